/*
 * Totals expense amounts per type id over a time range, with gasoline held under key 0, and
 * derives averages per day, month, year and kilometre. loadExpense and loadGasExpense first clear
 * all state, then walk records that must be sorted newest first. They add up amounts between
 * fromDate and toDate and leave mFirstDate at the oldest date included. loadGasUsedTime does not
 * clear and relies on mFirstDate and mToDate from an earlier load to total odometer distance and
 * days. add merges another instance, so gasoline and other expense results can be combined into
 * one object.
 */
package com.calvomex.lorlalia.expense;

import android.content.Context;
import android.graphics.Color;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.Record;
import com.calvomex.lorlalia.util.SoftwareUtil;

import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ExpenseStatistics {
	private static final String _TAG = "ExpenseStatistics";

	/**
	 * Maps type id to the summed amount; being a TreeMap, types iterate in ascending id order.
	 */
	private TreeMap<Long, Float> mExpList = null;

	private long mToDate = -1;
	private long mFirstDate = -1;
	
	private CharSequence mChartTitle = "";
	
	private int mTotalOdometerCounted = -1;
	private float mTotalGasUsedDay = 0;
	
	public ExpenseStatistics() {
		mExpList = new TreeMap<Long, Float>();
	}
	
	public void loadExpense(final ExpenseRecord[] expRecords, long fromDate, long toDate)
	{
		clear();
		
		if (expRecords == null || expRecords.length == 0)
			return;
		
		// An invalid or empty range leaves the object in its cleared state.
		if (fromDate < 0 || toDate < 0 || fromDate >= toDate)
			return;
		
		mToDate = toDate;
		
		int cnt = expRecords.length;
		for (int i=0; i<cnt; i++) {
			long date = expRecords[i].getExpDate().getTimeInMillis();
			// Records newer than toDate are skipped, and the first one older than fromDate ends
			// the loop. For example, with fromDate 50, toDate 100 and dates 120, 90, 60, 40: 120
			// is skipped, 90 and 60 are summed, the loop stops at 40, and mFirstDate ends at 60.
			if (date <= toDate) {
				if (date >= fromDate) {
					mFirstDate = date;
				} else {
					// NOTE: The first time when date < fromDate, we can ensure we gather all records in time interval.
					//       This is because the list from db is sorted descend by date
					break;
				}
				
				long type = expRecords[i].getExpType();
				float v = expRecords[i].getExpense();
				
				Float exp = mExpList.get(type);
				if (exp == null)
					exp = v;
				else
					exp += v;
				
				mExpList.put(type, exp);
			}
		}
	}

	public void loadGasExpense(final Record[] records, long fromDate, long toDate) {
		clear();
		
		if (records == null || records.length == 0)
			return;
		
		if (fromDate < 0 || toDate < 0 || fromDate >= toDate)
			return;
		
		mToDate = toDate;
		
		float v = 0;
		int cnt = records.length;
		for (int i=0; i<cnt; i++) {
			long date = records[i].getWhen().getTimeInMillis();
			if (date <= toDate) {
				if (date >= fromDate) {
					mFirstDate = date;
				} else {
					// NOTE: The first time when date < fromDate, we can ensure we gather all records in time interval.
					//       This is because the list from db is sorted descend by date
					break;
				}
				
				v += records[i].getYuan();
			}
		}
		
		// The gas total is stored even when no record fell in the range, so a 0 entry exists and
		// hasRecord returns true.
		mExpList.put((long)0, v); // the id of gas is 0
	}
	
	/**
	 * Walks from the last array element back to the first, which is oldest to newest for the
	 * descending list. Records before mFirstDate are skipped and the first one after mToDate stops
	 * the walk.
	 */
	public void loadGasUsedTime(final Record[] records) {
		if (records == null || records.length == 0)
			return;
		
		long perTime = 0;
		int last_odometer = 0;

		mTotalGasUsedDay = 0;
		mTotalOdometerCounted = 0;
		
		int cnt = records.length;
		for (int i=cnt-1; i>=0; i--) {
			long when = records[i].getWhen().getTimeInMillis();
			
			if (when >= mFirstDate) {
				if (when <= mToDate) {
					int odometer = records[i].getOdometer();
					boolean forget = records[i].isForgetLastTime();
					
					// The first counted record, or one flagged isForgetLastTime, adds one day and
					// no distance and only resets the baseline. Otherwise both the odometer
					// difference and the difference in whole DAY_TIME units are added; for
					// example, odometer 1000 at unit 10 followed by 1300 at unit 13 adds 300 and
					// 3.
					if (perTime > 0 && !forget) {
						// This is an simple algorithm for calculating total used time
						mTotalOdometerCounted += Math.abs(odometer-last_odometer);
						mTotalGasUsedDay += Math.abs(when/SoftwareUtil.DAY_TIME-perTime/SoftwareUtil.DAY_TIME);
					} else {
						mTotalGasUsedDay += 1;
					}
					
					last_odometer = odometer;
					perTime = when;
				} else {
					break;
				}
			}
		}
	}
	
	public Set<Long> getTypes() {
		return mExpList.keySet();
	}
	
	public int getTypeCount() {
		return mExpList.size();
	}
	
	public void clear() {
		mExpList.clear();

		mTotalOdometerCounted = -1;
		
		mFirstDate = mToDate = -1;
		
		mTotalGasUsedDay = -1;
	}
	
	public boolean hasRecord() {
		return mExpList != null && mExpList.size() > 0;		
	}
	
	public void add(ExpenseStatistics data) {
		// Keeps the earliest positive first date and the latest positive end date of the two
		// objects.
		if (mFirstDate < 0 || (data.mFirstDate > 0 && data.mFirstDate < mFirstDate)) {
			mFirstDate = data.mFirstDate;
		}
		
		if (mToDate < 0 || (data.mToDate > 0 && data.mToDate > mToDate)) {
			mToDate = data.mToDate;
		}
		
		// Only types missing here are copied in; a type already present keeps its own amount and
		// is not summed.
		for (Map.Entry<Long, Float> e : data.mExpList.entrySet()) {
			if (!mExpList.containsKey(e.getKey())) {
				mExpList.put(e.getKey(), e.getValue());
			}
		}
		
		// Distance and day totals are taken from the other object only when they are positive.
		if (data.mTotalOdometerCounted > 0)
			mTotalOdometerCounted = data.mTotalOdometerCounted;
		if (data.mTotalGasUsedDay > 0)
			mTotalGasUsedDay = data.mTotalGasUsedDay;
	}
	
	private long getDayPassed() {
		long dayPassed = -1;
		
		if (mFirstDate < 0 || mToDate < 0 || mToDate < mFirstDate)
			return dayPassed;
		
		// Inclusive count in DAY_TIME units: a span of 2.5 units gives 2 + 1 = 3, and two dates
		// within one unit give 1.
		dayPassed = (mToDate - mFirstDate)/SoftwareUtil.DAY_TIME+1;
		
		return dayPassed;
	}
	
	public CharSequence getTypeName(Context cntx, long type) {
		// Type id 0 is reserved for gasoline, which has its own name string and color instead of
		// an ExpenseTypes entry.
		if (0 == type) {
			return cntx.getString(R.string.gasoline_expense_str);
		} else {
			ExpenseType t = ExpenseTypes.getExpenseTypeById(type);
			return (t != null) ? t.getName() : "";
		}
	}

	public int getTypeColor(long type) {
		if (0 == type) {
			return ExpenseTypeColorManager.getGasExpenseColor();
		} else {
			ExpenseType t = ExpenseTypes.getExpenseTypeById(type);
			return (t != null) ? t.getColor() : Color.WHITE;
		}
	}
	
	public float getExpense(long type) {		
		Float v = mExpList.get(type);
		return (v == null) ? 0 : v;
	}
	
	public float getExpenseSum() {
		float sum = 0;
		for (Map.Entry<Long, Float> entry : mExpList.entrySet()) {
			sum += entry.getValue();
		}
		
		return sum;
	}
	
	public float getAvgYuanPerDay() {
		long dayPassed = getDayPassed();
		
		// Returns -1 when the range is invalid; otherwise, for example, a sum of 300 over 3 days
		// gives 100.
		return (dayPassed <= 0) ? -1 : dayPassed < 1 ? getExpenseSum() : (getExpenseSum()/dayPassed);
	}
	
	public float getAvgYuanPerMonth() {
		long dayPassed = getDayPassed();
		
		if (dayPassed <= 0)
			return -1;
		
		// Months are counted as 30 days, and spans under one month return the whole sum: 15 days
		// with a sum of 200 gives 200, while 60 days gives 200 / 2 = 100.
		float monPassed = (1.0f*dayPassed)/30;
		return (monPassed < 1) ? getExpenseSum() : (getExpenseSum()/monPassed);
	}

	public float getAvgYuanPerYear()
	{
		long dayPassed = getDayPassed();
		
		if (dayPassed <= 0)
			return -1;
		
		// Years are counted as 365 days; spans under a year return the whole sum rather than
		// scaling it up.
		float yearPassed = (1.0f*dayPassed)/365;
		return (yearPassed < 1.0f) ? getExpenseSum() : (getExpenseSum()/yearPassed);
	}
	
	public Calendar  getDateOfFirstRecord() {
		if (mFirstDate < 0)
			return null;
		
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(mFirstDate);
		return c;
	}
	
	public void setChartTitle(CharSequence chartTitle) {
		mChartTitle = chartTitle;
	}
	public CharSequence getChartTitle() {
		return mChartTitle;
	}
	
	/** Get the average cost per km */
	public float getAvgCostYuanPerKm() {
		// Returns -1 when no distance was counted, either after clear (which sets -1) or when
		// loadGasUsedTime found no pair of consecutive records.
		return (mTotalOdometerCounted > 0) ? getExpenseSum()/mTotalOdometerCounted : -1;
	}
}
