/*
 * Provides loading of the selected car and its oil records ordered by date, two ways to derive km
 * per day from those records, and holders for a predicted date and odometer. The getters for the
 * predicted values throw until setPredicted(true) has been called.
 */
package com.calvomex.lorlalia.maintenance;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import com.calvomex.lorlalia.LorlaliaException;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.Record;
import com.calvomex.lorlalia.database.CarDB;
import com.calvomex.lorlalia.database.OilDB;

import java.util.Calendar;

public class MaintPredictor {
	public static final String _TAG = "MaintPredictor";

	/**
	 * Caps how many recent records or intervals the two averages look at.
	 */
	private static final int MAX_COUNTED_RECORD_NUM = 10;

	protected Context mContext;

	protected SharedPreferences mSharedPref;

	protected CarRecord selectedCarRecord;

	protected Calendar nextMaintDate;

	protected int nextMaintOdometer;

	private boolean bPredicted = false;

	protected MaintPredictor(Context _context) {
		mContext = _context;

		mSharedPref = mContext.getSharedPreferences(
				mContext.getString(R.string.shared_preference_name),
				Context.MODE_PRIVATE);

	}

	protected CarRecord loadCar() throws LorlaliaException {
		selectedCarRecord = CarDB.getSelectedCarRecord(mContext);

		if (selectedCarRecord == null) {
			throw new LorlaliaException(
					mContext.getString(R.string.maintReminder_msg_no_car_selected));
		}

		return selectedCarRecord;
	}

	protected Cursor loadData() throws LorlaliaException {
		// Ascending date order is required, because both averages treat the last row as the newest
		// record.
		Cursor c = OilDB.getRecordsOfSelectedCar(mContext, "date ASC");

		if (c == null) {
			throw new LorlaliaException(
					mContext.getString(R.string.maintPredictor_msg_no_oil_record));

		}

		return c;
	}

	/**
	 * Reads the car cached by loadCar, which must have run first.
	 */
	public CharSequence getSelectedCarName() throws LorlaliaException {
		return selectedCarRecord.getName();
	}

	public long getSelectedCarId() throws LorlaliaException {
		return selectedCarRecord.getId();
	}

	public String toDateString(Calendar calendar) {
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to print a month value 0 as 1; each number
		// is then joined with its localized unit string.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		String yearStr = mContext.getString(R.string.year_str);
		String monStr = mContext.getString(R.string.month_str);
		String dayStr = mContext.getString(R.string.day_str);
		return "" + year + yearStr + month + monStr + day + dayStr;
	}

	/**
	 * Weighted average of km per day over the newest intervals between consecutive records, at
	 * most MAX_COUNTED_RECORD_NUM of them, with the newest weighted most. With 4 records there are
	 * 3 intervals weighted 3/6, 2/6 and 1/6 from newest back; with 11 or more, 10 intervals are
	 * used; a single record gives no intervals and returns 0.
	 */
	protected float calculateRecentAvgSpeed(Record[] records)
			throws LorlaliaException {
		
		if (records == null || records.length == 0) {
			throw new LorlaliaException(
					mContext.getString(R.string.maintPredictor_msg_no_oil_record));
		}

		float avgDistance = 0; // km / day

		int recordNum = records.length;
		int countedRecordNum = recordNum < (MAX_COUNTED_RECORD_NUM + 1) ? (recordNum - 1)
				: MAX_COUNTED_RECORD_NUM;

		Log.v(_TAG, recordNum + " oil records. Count in " + countedRecordNum);

		int weight = generateWeight(countedRecordNum);
		for (int i = 0, idx = recordNum - 1; i < countedRecordNum; i++, idx--) {

			// One day is added so records on the same day do not divide by zero; records 36 hours
			// apart count as 2 days.
			long daysPassed = (records[idx].getWhen().getTimeInMillis() - records[idx - 1]
					.getWhen().getTimeInMillis())
					/ (1000 * 3600 * 24) + 1;
			long distanceRun = records[idx].getOdometer()
					- records[idx - 1].getOdometer();
			float percent = (countedRecordNum - i) * 1.0f / weight;
			float avgDist = distanceRun * 1.0f / daysPassed;

			avgDistance += avgDist * percent;

			Log.v(_TAG, "Recent record " + (i + 1) + " - odometer: "
					+ records[idx].getOdometer() + "\tdistance: "
					+ distanceRun + "\tdays: " + daysPassed + "\tavg: "
					+ avgDist + "\tpercent: " + String.format("%.2f", percent)
					+ "\tAVG: " + avgDistance);
		}

		return avgDistance;
	}

	/*
	 * 根据最近一定记录，计算出平均日行速度，公里/天
	 */
	protected float calculateRecentAvgDistance(Cursor records)
			throws LorlaliaException {
		float avgSpeed = 0; // 公里/天
		// Unlike the weighted method, this takes the plain ratio of distance to days between the
		// first counted row and the last row, counting rows rather than intervals: with 15 rows it
		// spans positions 5 through 14.
		int recordNum = records.getCount();
		// The caller's cursor position is saved here and restored before returning.
		int pos = records.getPosition();

		int countedRecordNum = 0;
		if (recordNum < MAX_COUNTED_RECORD_NUM) {
			countedRecordNum = recordNum;
		} else {
			countedRecordNum = MAX_COUNTED_RECORD_NUM;
		}
		Log.v(_TAG, recordNum + " oil records. Count in " + countedRecordNum);

		records.moveToLast();
		int last_odometer = records.getInt(records
				.getColumnIndex("odometer"));
		long last_when = records.getLong(records.getColumnIndex("date"));

		records.moveToPosition(recordNum - countedRecordNum);
		int first_odometer = records.getInt(records
				.getColumnIndex("odometer"));
		long first_when = records.getLong(records.getColumnIndex("date"));

		long daysPassed = (last_when - first_when) / (1000 * 3600 * 24) + 1;
		long distanceRun = last_odometer - first_odometer;
		avgSpeed = distanceRun * 1.0f / daysPassed;

		Log.v(_TAG, "Run " + distanceRun + " KM " + "in " + daysPassed
				+ " days. " + "avg speed: " + avgSpeed + "KM/day");

		records.moveToPosition(pos);

		return avgSpeed;
	}

	/*
	 * if countedRecordNum = 3, generateWeight should return (3+2+1)
	 */
	private int generateWeight(int countedRecordNum) {
		int weight = 0;
		// With zero counted records the sum is 0, but the caller's loop then never runs, so
		// nothing is divided by it.
		for (int i = 1; i <= countedRecordNum; i++) {
			weight += i;
		}
		return weight;
	}

	public Calendar getNextMaintDate() throws LorlaliaException {
		if (hasPredicted()) {
			return nextMaintDate;
		}
		
		throw new LorlaliaException(mContext.getString(R.string.maintReminder_msg_not_predicted));
	}

	public void setNextMaintDate(Calendar nextMaintDate) {
		this.nextMaintDate = nextMaintDate;
	}

	public boolean hasPredicted() {
		
		return this.bPredicted;
	}

	/**
	 * Must be set after the date and odometer are stored, since both getters check it.
	 */
	public void setPredicted(boolean predicted) {
		this.bPredicted = predicted;
	}

	public int getNextMaintOdometer() throws LorlaliaException {
		
		if (hasPredicted()) {
			return this.nextMaintOdometer;
		}
		
		throw new LorlaliaException(mContext.getString(R.string.maintReminder_msg_not_predicted));
	}

	public void setNextMaintOdometer(int nextMaintOdometer) {
		this.nextMaintOdometer = nextMaintOdometer;
	}

}
