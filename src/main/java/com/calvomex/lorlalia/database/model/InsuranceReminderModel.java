/*
 * Settings for an insurance-purchase reminder: an on flag, days of advance notice (default 14),
 * and the next purchase date, which stays -1 until it is set. The setters store values without
 * checks.
 */
package com.calvomex.lorlalia.database.model;

public class InsuranceReminderModel {
    private boolean on = false;
    private int reminderDays = 14;
    private long nextBuyDate = -1;

    public long getNextBuyDate() {
        return nextBuyDate;
    }

    public int getReminderDays() {
        return reminderDays;
    }

    public boolean isOn() {
        return on;
    }

    public void setNextBuyDate(long nextBuyDate) {
        this.nextBuyDate = nextBuyDate;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public void setReminderDays(int reminderDays) {
        this.reminderDays = reminderDays;
    }
}
