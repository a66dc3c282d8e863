/*
 * Pairs a player string with a damage amount as a value object that does not change after
 * construction.
 */
package fr.galdedex.znexus.zcore.utils;

public class DamageUtils {

    private final String player;
    private final double damage;

    public DamageUtils(String player, double damage){
        this.player = player;
        this.damage = damage;
    }

    /**
     * @return the player
     */
    public String getPlayer() {
        return player;
    }

    /**
     * @return the damage
     */
    public double getDamage() {
        return damage;
    }

    @Override
    public String toString() {
        // For player p1 and damage 4.5 this yields DamageUtils [player=p1, damage=4.5].
        return new StringBuilder("DamageUtils [player=").append(this.player).append(", damage=").append(this.damage)
                .append("]").toString();
    }

}
