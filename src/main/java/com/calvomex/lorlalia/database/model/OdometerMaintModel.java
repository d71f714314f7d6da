/*
 * Settings for a reminder driven by distance: an on flag, the last recorded odometer reading, the
 * reading at which the next service is due, an average daily distance, a next due date and days of
 * advance notice. The no-arg constructor keeps the defaults, and the setters store values without
 * checks.
 */
package com.calvomex.lorlalia.database.model;

public class OdometerMaintModel {
    /**
     * Defaults: off, last reading 0, next service due at 5000, 50 per day, no date (-1) and 14
     * days' notice.
     */
    private boolean on = false;
    private int lastOdometer = 0;
    private int nextMaintOdometer = 5000;
    private float avgDailyDistance = 50;
    /**
     * Stored as a long separate from the odometer figures; nothing in this class derives it from
     * them.
     */
    private long nextMaintDate = -1;
    private int reminderDays = 14;

    public OdometerMaintModel() {
    }

    public OdometerMaintModel(boolean on, int lastOdometer, int nextMaintOdometer, float avgDailyDistance, long nextMaintDate, int reminderDays) {
        this.on = on;
        this.lastOdometer = lastOdometer;
        this.nextMaintOdometer = nextMaintOdometer;
        this.avgDailyDistance = avgDailyDistance;
        this.nextMaintDate = nextMaintDate;
        this.reminderDays = reminderDays;
    }

    public float getAvgDailyDistance() {
        return avgDailyDistance;
    }

    public int getLastOdometer() {
        return lastOdometer;
    }

    public long getNextMaintDate() {
        return nextMaintDate;
    }

    public int getNextMaintOdometer() {
        return nextMaintOdometer;
    }

    public int getReminderDays() {
        return reminderDays;
    }

    public boolean isOn() {
        return on;
    }

    public void setAvgDailyDistance(float avgDailyDistance) {
        this.avgDailyDistance = avgDailyDistance;
    }

    public void setLastOdometer(int lastOdometer) {
        this.lastOdometer = lastOdometer;
    }

    public void setNextMaintDate(long nextMaintDate) {
        this.nextMaintDate = nextMaintDate;
    }

    public void setNextMaintOdometer(int nextMaintOdometer) {
        this.nextMaintOdometer = nextMaintOdometer;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public void setReminderDays(int reminderDays) {
        this.reminderDays = reminderDays;
    }
}
