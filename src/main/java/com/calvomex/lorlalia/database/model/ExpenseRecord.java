/*
 * One expense entry with an amount, a type id, a description and a car id, and its date held as
 * epoch milliseconds. Both constructors go through init, and getExpDate rebuilds a Calendar from
 * the stored millis on each call.
 */
package com.calvomex.lorlalia.database.model;

import java.util.Calendar;

public class ExpenseRecord {
    /**
     * The id and the car id carry the runtime-retained Ignore marker; the other fields do not.
     */
    @Ignore
    private long mId = -1;
    @Ignore
    private long carId = 0;
    /**
     * Epoch milliseconds; read from outside only through getExpDate and toString.
     */
    private long date;
    private float expense = 0.0f;
    private long type = -1;
    private String description = "";

    public ExpenseRecord(long id, long date, float exp, long type, String description, long carId) {
        init(id, date, exp, type, description, carId);
    }

    /**
     * Keeps only the Calendar's instant, so later changes to the caller's Calendar do not reach
     * the record; a null Calendar throws NullPointerException.
     */
    public ExpenseRecord(long id, Calendar date, float exp, long type, String description, long carId) {
        init(id, date.getTimeInMillis(), exp, type, description, carId);
    }

    private void init(long id, long date, float exp, long type, String description, long carId) {
        this.mId = id;
        this.date = date;
        this.expense = exp;
        this.type = type;
        this.description = description;
        this.carId = carId;
    }

    public long getCarId() {
        return carId;
    }

    public Calendar getExpDate() {
        // A new Calendar is built on every call, so callers may change it without altering this
        // record.
        Calendar dt = Calendar.getInstance();
        dt.setTimeInMillis(date);
        return dt;
    }

    public String getExpDesc() {
        return description;
    }

    public long getExpType() {
        return type;
    }

    public float getExpense() {
        return expense;
    }

    public long getId() {
        return mId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public void setExpType(long type) {
        this.type = type;
    }

    @Override
    public String toString() {
        Calendar ds = Calendar.getInstance();
        ds.setTimeInMillis(date);
        // Comma-separated line. MONTH is zero-based in Calendar, so 1 is added and January prints
        // as 1.
        return String.valueOf(mId)
                + "," + ds.get(Calendar.YEAR)
                + "-" + (ds.get(Calendar.MONTH) + 1)
                + "-" + ds.get(Calendar.DATE)
                + " " + ds.get(Calendar.HOUR)
                + ":" + ds.get(Calendar.MINUTE)
                + ":" + ds.get(Calendar.SECOND)
                + "," + type + "," + expense + "," + description + "," + carId;
    }
}
