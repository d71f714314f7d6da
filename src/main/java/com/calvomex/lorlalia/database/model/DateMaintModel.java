/*
 * Settings for a reminder based on elapsed time: an on flag, an interval count, days of advance
 * notice, and the last and next maintenance dates as longs. The no-arg constructor keeps the
 * defaults below, and the setters store values without range checks.
 */
package com.calvomex.lorlalia.database.model;

public class DateMaintModel {
    /**
     * Defaults: off, interval 6, 14 reminder days, and both dates -1 until they are set.
     */
    private boolean on = false;
    private int monInterval = 6;
    private int reminderDays = 14;
    private long lastMaintDate = -1;
    private long nextMaintDate = -1;

    public DateMaintModel() {
    }

    public DateMaintModel(boolean on, int monInterval, int reminderDays, long lastMaintDate, long nextMaintDate) {
        this.on = on;
        this.monInterval = monInterval;
        this.reminderDays = reminderDays;
        this.lastMaintDate = lastMaintDate;
        this.nextMaintDate = nextMaintDate;
    }

    public long getLastMaintDate() {
        return lastMaintDate;
    }

    public int getMonInterval() {
        return monInterval;
    }

    public long getNextMaintDate() {
        return nextMaintDate;
    }

    public int getReminderDays() {
        return reminderDays;
    }

    public boolean isOn() {
        return on;
    }

    public void setLastMaintDate(long lastMaintDate) {
        this.lastMaintDate = lastMaintDate;
    }

    public void setMonInterval(int monInterval) {
        this.monInterval = monInterval;
    }

    public void setNextMaintDate(long nextMaintDate) {
        this.nextMaintDate = nextMaintDate;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public void setReminderDays(int reminderDays) {
        this.reminderDays = reminderDays;
    }
}
