/*
 * Reduces a cursor of fill-up rows to summary figures in one pass at construction. After that, the
 * getters only read stored fields, except the per-day averages, which divide at call time. Row
 * order is inferred from the odometers of the first and last rows, so the cursor may be sorted
 * either way. With a null cursor every figure stays at -1 and the count at 0.
 */
package com.calvomex.lorlalia;

import android.database.Cursor;

import java.util.Calendar;

public class SimpleRecords {
	/**
	 * -1 marks a figure that was never computed, which is the case for a null cursor.
	 */
	private int mTotalOdometer = -1;
	private int mTotalDistance = -1;
	private int mTotalOdometerCounted = -1;
	
	private long mTotalTime = -1;
	private long mFirstDate = -1;
	
	private float mTotalExpense = -1;
	private float mTotalLiter = -1;
	private float mMaxPrice = -1;
	private float mMinPrice = -1;
	private float mLastPrice = -1;
	private float mAvgYuanKm = -1;
	
	private int mRecordCount = 0;
	
	public SimpleRecords(Cursor cursor){
		calculate(cursor);
	}
	
	private void calculate(Cursor cursor){
		if (cursor == null) {
			return;
		}
		mRecordCount = cursor.getCount();
		
		cursor.moveToFirst();
		int f_odometer = cursor.getInt(cursor.getColumnIndex("odometer"));
		long f_date = cursor.getLong(cursor.getColumnIndex("date"));
		float f_price = cursor.getFloat(cursor.getColumnIndex("price"));
		cursor.moveToLast();
		int l_odometer = cursor.getInt(cursor.getColumnIndex("odometer"));
		long l_date = cursor.getLong(cursor.getColumnIndex("date"));
		float l_price = cursor.getFloat(cursor.getColumnIndex("price"));
		
		// The end with the higher odometer is taken as newest: it gives the total and the last
		// price, and the other end gives the first date. E.g. 5000 then 12000 gives a distance of
		// 7000.
		if (f_odometer < l_odometer) {
			mTotalOdometer = l_odometer;
			mFirstDate = f_date;
			mLastPrice = l_price;
			mTotalDistance = l_odometer - f_odometer;
			mTotalTime = l_date - f_date;
		}
		else{
			mTotalOdometer = f_odometer;
			mFirstDate = l_date;
			mLastPrice = f_price;
			mTotalDistance = f_odometer - l_odometer;
			mTotalTime = f_date - l_date;
		}
		
		mTotalExpense = 0;
		mTotalLiter = 0;
		mTotalOdometerCounted = 0;
		// The large start lets the first row's price replace it.
		mMinPrice = 1000000000;
		int last_odometer = -1;
		float expense_this_time = 0;
		float expense_before_time = 0;
		float last_expense = 0;
		// When descending, the cursor is already on the last row, so the loop starts there and
		// steps backward, still oldest to newest.
		boolean ascending = f_odometer < l_odometer;
		if (ascending) {
			cursor.moveToFirst();
		}
		// walk from the oldest row to the newest; the previous row's expense is
		// counted against the distance driven up to the current row
		do {
			expense_this_time = cursor.getFloat(cursor.getColumnIndex("yuan"));
			float price = cursor.getFloat(cursor.getColumnIndex("price"));
			int odometer = cursor.getInt(cursor.getColumnIndex("odometer"));
			boolean forget = cursor.getInt(cursor.getColumnIndex("forget")) == 1;
			
			if(mMinPrice > price){
				mMinPrice = price;
			}
			if(mMaxPrice < price){
				mMaxPrice = price;
			}
			
			// last_odometer > 0 skips the first row. A row flagged forget adds neither its
			// distance nor the previous expense, e.g. rows 1000 (200 yuan) then 1400 give 400 km
			// and 200 yuan.
			if (last_odometer > 0 && !forget) {
				mTotalOdometerCounted += odometer - last_odometer;
				expense_before_time += last_expense;
			}
			last_odometer = odometer;
			last_expense = expense_this_time;
			
			mTotalExpense += expense_this_time;
			// Liters are derived per row as expense divided by price.
			mTotalLiter += expense_this_time/price;
					
		} while (ascending ? cursor.moveToNext() : cursor.moveToPrevious());
		
		// Using the example above, 200/400 = 0.5 per km; it is 0 when no distance was counted.
		mAvgYuanKm = mTotalOdometerCounted > 0 ? expense_before_time/mTotalOdometerCounted : 0;
	}
	
	public int getTotalDistance(){
		return mTotalDistance;
	}
	public int getTotalOdometer(){
		return mTotalOdometer;
	}
	public int getTotalOdometerCounted(){
		return mTotalOdometerCounted;
	}
	public float getTotalYuan(){
		return mTotalExpense;
	}
	public float getTotalLiter(){
		return mTotalLiter;
	}
	public float getAvgOdometer(){
		// Counts whole days between the first and last rows, e.g. 7000 km over 70 days gives 100;
		// spans under one day give 0.
		long days = mTotalTime/(1000*60*60*24);
		return days < 1 ? 0 : mTotalDistance * 1.0f / days;
	}
	public float getAvgYuanPerDay(){
		// days from the first record through today, today included
		long days1 = mFirstDate/(1000*60*60*24);
		// Epoch millis divided by the day length give UTC day numbers, and the +1 counts today,
		// e.g. first day 100 and today 109 give 10 days.
		long days2 = Calendar.getInstance().getTimeInMillis()/(1000*60*60*24)+1;
		long days = days2 - days1;
		return days <= 0 ? 0 : mTotalExpense/days;
	}
	public float getAvgPrice(){
		// A volume-weighted average, since total expense is divided by total liters.
		return mTotalExpense/mTotalLiter;
	}
	public float getAvgYuanPerKm(){
		return mAvgYuanKm;
	}
	public float getHighestPrice(){
		return mMaxPrice;
	}
	public float getLowestPrice(){
		return mMinPrice;
	}
	public float getLastPrice(){
		return mLastPrice;
	}
	public int getRecordNum(){
		return mRecordCount;
	}
}
