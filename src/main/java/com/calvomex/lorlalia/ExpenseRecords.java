/*
 * Sums expense rows from a cursor into monthly and yearly totals and offers derived figures. The
 * constructor runs calculate once. It reads each row's date and yuan columns and adds the amount
 * under a year-month key and under a year key in two sorted maps. It also tracks the largest
 * monthly and yearly totals. The first and last dates read from the rows bound the range that the
 * per-month and per-year averages divide over.
 */
package com.calvomex.lorlalia;

import android.database.Cursor;

import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

// For getting data from the expense records.
public class ExpenseRecords {
    private TreeMap<Integer, Float> mExpenseTable;
    private TreeMap<Integer, Float> mExpenseYearlyTable;
    private float mLargestExpense;
    private float mLargestExpenseYearly;

    private Calendar mFirstDate;
    private Calendar mLastDate;

    /**
     * Package-private; a null cursor leaves both maps empty and both dates null.
     */
    ExpenseRecords(Cursor records) {
        mExpenseTable = new TreeMap<Integer, Float>();
        mExpenseYearlyTable = new TreeMap<Integer, Float>();
        mLargestExpense = 0F;
        mLargestExpenseYearly = 0F;

        mFirstDate = null;
        mLastDate = null;

        mExpenseTable.clear();
        mExpenseYearlyTable.clear();

        calculate(records);
    }

    public boolean hasRecord() {
        return !mExpenseTable.isEmpty();
    }

    // Get the nearest year-month to today.
    public Calendar getNearestTime() {
        // Returns a copy of the last date so callers can move it without changing the stored one;
        // with no records the result is the current time.
        return hasRecord() ? (Calendar) mLastDate.clone() : Calendar
                .getInstance();
    }

    private void calculate(Cursor cursor) {
        if (cursor == null) {
            return;
        }

        // Both dates start at the current time, so an empty cursor leaves them there.
        mLastDate = Calendar.getInstance();
        mFirstDate = Calendar.getInstance();

        // The first row sets mLastDate and every row overwrites mFirstDate, so the range is right
        // only when rows come newest first; the last row read becomes the first date.
        if (cursor.moveToFirst()) {
            long date = cursor.getLong(cursor
                    .getColumnIndex("date"));
            mLastDate.setTimeInMillis(date);

            do {
                date = cursor.getLong(cursor
                        .getColumnIndex("date"));
                mFirstDate.setTimeInMillis(date);
                int year = mFirstDate.get(Calendar.YEAR);
                int month = mFirstDate.get(Calendar.MONTH);
                float yuan = cursor.getFloat(cursor
                        .getColumnIndex("yuan"));
                Integer key = generateKey(year, month);
                Float expense = mExpenseTable.get(key);
                Float e = (expense == null ? yuan : expense + yuan);

                mExpenseTable.put(key, e);

                // Compared against the running total after each addition, so the maximum reflects
                // whole-month sums rather than single rows.
                if (e > mLargestExpense) {
                    mLargestExpense = e;
                }

                // For yearly summary information.
                key = year;
                expense = mExpenseYearlyTable.get(key);
                e = (expense == null ? yuan : expense + yuan);

                mExpenseYearlyTable.put(key, e);

                if (e > mLargestExpenseYearly) {
                    mLargestExpenseYearly = e;
                }
            } while (cursor.moveToNext());
        }
    }

    private Integer generateKey(int year, int month) {
        // Month is Calendar's zero-based value, so month index 11 of year Y gives Y*100+11; keys
        // sort in time order because the month stays below 100.
        return year * 100 + month;
    }

    public float getExpense(int year, int month) {
        Integer key = generateKey(year, month);
        Float expense = mExpenseTable.get(key);
        return expense == null ? 0F : expense.floatValue();
    }

    public float getExpenseYearly(int year) {
        Integer key = year;
        Float expense = mExpenseYearlyTable.get(key);
        return expense == null ? 0F : expense.floatValue();
    }

    public float getLargestExpense() {
        return mLargestExpense;
    }

    /**
     * Adds up the monthly totals, which together equal the sum of every row's yuan.
     */
    private float getTotalYuan() {
        float totalYuan = 0F;
        if (!mExpenseTable.isEmpty()) {
            Set<Map.Entry<Integer, Float>> entries = mExpenseTable
                    .entrySet();
            for (Map.Entry<Integer, Float> e : entries) {
                totalYuan += e.getValue();
            }
        }

        return totalYuan;
    }

    public float getExpensePerMonth() {
        // Months are counted inclusively from the first date's month to now: a first date in month
        // index 10 of year Y with now in month index 1 of year Y+1 gives 12Y+11 and 12Y+14, so the
        // total is divided by 4.
        int mon1 = mFirstDate.get(Calendar.YEAR) * 12
                + mFirstDate.get(Calendar.MONTH) + 1;
        Calendar now = Calendar.getInstance();
        int mon2 = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;

        return getTotalYuan() / (mon2 - mon1 + 1);
    }

    public float getExpensePerYear() {
        int year1 = mFirstDate.get(Calendar.YEAR);
        Calendar now = Calendar.getInstance();
        int year2 = now.get(Calendar.YEAR);

        // Years are counted inclusively too, so records that all fall in the current year divide
        // by 1.
        return getTotalYuan() / (year2 - year1 + 1);
    }

    public Calendar getFirstDate() {
        return mFirstDate;
    }

    public Calendar getLastDate() {
        return mLastDate;
    }

    public int getFirstYear() {
        return mFirstDate.get(Calendar.YEAR);
    }

    public int getLastYear() {
        return mLastDate.get(Calendar.YEAR);
    }

    public float getLargestExpenseYearly() {
        return mLargestExpenseYearly;
    }
}
