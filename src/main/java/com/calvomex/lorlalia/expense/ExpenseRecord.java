/*
 * Holds one expense row: record id, date as a Calendar, amount, type id, description and car id.
 * One constructor builds a new Calendar from epoch milliseconds, the other keeps the Calendar it
 * is given. Only the type and car id can be changed after construction, and toString writes all
 * fields as one comma-separated line.
 */
package com.calvomex.lorlalia.expense;

import java.util.Calendar;

/**
 * A wrapper class for one expense record to encapsulate mechanic details
 */
public class ExpenseRecord {

	public ExpenseRecord(long _id, long _expDate, float _expense, long _expType, String _expDesc, long _carId)
	{
		mId = _id;
		
		mExpDate = Calendar.getInstance();
		mExpDate.setTimeInMillis(_expDate);
		
		mExpense = _expense;
		mExpType = _expType;
		mExpDesc = _expDesc;
		
		mCarId = _carId;
	}

	/**
	 * Stores the caller's Calendar reference rather than a copy, so later changes to that object
	 * show up in this record.
	 */
	public ExpenseRecord(long _id, Calendar _expDate, float _expense, long _expType, String _expDesc, long _carId)
	{
		mId = _id;
		
		mExpDate = _expDate;
		
		mExpense = _expense;
		mExpType = _expType;
		mExpDesc = _expDesc;
		
		mCarId = _carId;
	}
	
	public long getId() { return mId; }
	
	/**
	 * Returns the internal Calendar itself; ExpenseInputAct reads its fields directly from it.
	 */
	public Calendar getExpDate() { return mExpDate; }
	
	public void setExpType(long typeId) { mExpType = typeId; }
	public long getExpType() { return mExpType; }
	
	public String getExpDesc() { return mExpDesc; }
	
	public float getExpense() { return mExpense; }
	
	public long getCarId() { return mCarId; }
	public void setCarId(long carId) { mCarId = carId; }

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(mId).append(",");
		sb.append(mExpDate.get(Calendar.YEAR)+"-"+(mExpDate.get(Calendar.MONTH)+1)+"-"+mExpDate.get(Calendar.DAY_OF_MONTH)).append(" ");
		// Calendar.HOUR is the 12-hour field and no padding is applied, so 15:05:09 prints as
		// "3:5:9" with no AM/PM.
		sb.append(mExpDate.get(Calendar.HOUR)+":"+mExpDate.get(Calendar.MINUTE)+":"+mExpDate.get(Calendar.SECOND)).append(",");
		sb.append(mExpType).append(",");
		sb.append(mExpense).append(",");
		sb.append(mExpDesc).append(",");
		sb.append(mCarId);
		
		return sb.toString();
	}

	private long mId = -1; // Id of this record in table
	
	private Calendar mExpDate = null;
	
	private float mExpense = 0;	// yuan
	
	private long mExpType = -1;
	
	private String mExpDesc = "";

	private long mCarId = 0;
}
