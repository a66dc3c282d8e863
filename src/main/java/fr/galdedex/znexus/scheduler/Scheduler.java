/*
 * Holds one nexus schedule and decides, each time toggle is polled with a Calendar, whether it
 * should fire. DELAY entries fire when the calendar's hour and minute equal the stored ones and
 * the inherited ZUtils day matches ignoring case. REPEAT entries fire once the clock passes
 * lastCreate, then move that deadline forward.
 */
package fr.galdedex.znexus.scheduler;

import fr.galdedex.znexus.zcore.utils.ZUtils;

import java.util.Calendar;

public class Scheduler extends ZUtils {

    private final SchedulerType type;
    private final String day;
    private final int hour;
    private int minutes;
    private final String nexusName;
    /**
     * Epoch millis of the next REPEAT firing; 0 keeps a REPEAT entry from ever firing in toggle,
     * and the five-argument constructor never sets it.
     */
    private long lastCreate;

    public Scheduler(SchedulerType type, String day, int hour, int minutes, String nexusName) {
        this.type = type;
        this.day = day;
        this.hour = hour;
        this.minutes = minutes;
        this.nexusName = nexusName;
    }

    public Scheduler(SchedulerType type, int minute, String nexusName) {
        this(type, null, 0, minute, nexusName);
        // The first firing is one interval away, e.g. minute 5 gives now plus 300000 ms.
        this.lastCreate = System.currentTimeMillis() + (minute * 60_000);
    }

    public long getLastCreate() {
        return lastCreate;
    }

    public void setLastCreate(long lastCreate) {
        this.lastCreate = lastCreate;
    }

    public String getNexusName() {
        return nexusName;
    }

    public SchedulerType getType() {
        return type;
    }

    @Override
    public String getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinutes() {
        return minutes;
    }

    public boolean toggle(Calendar calendar) {

        switch (this.type) {
            case DELAY:
                // Calls super.getDay, the ZUtils version, not the override above that returns
                // this.day.
                if (calendar.get(Calendar.HOUR_OF_DAY) == this.hour && calendar.get(Calendar.MINUTE) == this.minutes && super.getDay().equalsIgnoreCase(this.day)) return true;
                break;

            case REPEAT:
                if (lastCreate != 0 && System.currentTimeMillis() > this.lastCreate) {
                    // Reschedules from the moment of firing rather than from the old deadline, so
                    // a late poll also delays every later firing.
                    this.lastCreate = System.currentTimeMillis() + (this.minutes * 60_000);
                    return true;
                }
                break;
        }

        return false;
    }
}
