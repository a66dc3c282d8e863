/*
 * Picks the branch of Scheduler.toggle that applies: REPEAT fires on a minute interval, DELAY at a
 * day, hour and minute.
 */
package fr.galdedex.znexus.scheduler;

public enum SchedulerType {

    REPEAT,
    DELAY;

}
