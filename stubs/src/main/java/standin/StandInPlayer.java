// Stand-in (stubs/): a player of the stand-in server; what it is sent is printed "[to NAME] ...".
package standin;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import standin.entity.CraftPlayer;

public class StandInPlayer extends StandInEntity implements Player, CraftPlayer {

	private final StandInServer server;
	private final String name;
	private ItemStack hand = new ItemStack(Material.AIR);
	private final EntityPlayer handle;

	StandInPlayer(StandInServer server, StandInWorld world, String name, Location location) {
		super(world, EntityType.PLAYER, location);
		this.server = server;
		this.name = name;
		this.handle = new EntityPlayer(new PlayerConnection(server, name));
	}

	@Override
	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public boolean isOnline() {
		return server.getPlayer(name) == this;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		server.print("[to " + name + "] " + message);
	}

	@Override
	public boolean isOp() {
		return server.isOperator(name);
	}

	/** No permissions are set up, so only operators hold any, as by Bukkit's default. */
	@Override
	public boolean hasPermission(String permission) {
		return isOp();
	}

	@Override
	public ItemStack getItemInHand() {
		return hand;
	}

	void setItemInHand(ItemStack item) {
		this.hand = item;
	}

	@Override
	public Spigot spigot() {
		return new Spigot() {

			@Override
			public void sendMessage(BaseComponent... components) {
				// Flattens the components to legacy text and appends their click and hover values
				// as plain text, where Spigot sends the components to the client with their
				// events.
				StringBuilder line = new StringBuilder(BaseComponent.toLegacyText(components));
				for (BaseComponent component : components) {
					if (component.getClickEvent() != null)
						line.append(" [click: ").append(component.getClickEvent().getValue()).append(']');
					if (component.getHoverEvent() != null)
						line.append(" [hover: ").append(BaseComponent.toLegacyText(component.getHoverEvent().getValue())).append(']');
				}
				StandInPlayer.this.sendMessage(line.toString());
			}
		};
	}

	@Override
	public String toString() {
		return name;
	}
}
