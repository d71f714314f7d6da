/*
 * Computes a car's next date-based maintenance from per-car preferences and decides whether its
 * reminder window has opened. predict loads the selected car, reads the last maintenance date,
 * interval in months and reminder days, saves the result as a DateMaintModel through
 * MaintModelManager, and caches the car and next date in fields. hasGoneoff, getAlarmIntent and
 * the car getters read that cached state, so predict must succeed before they are called.
 */
package com.calvomex.lorlalia.maintenance;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.calvomex.lorlalia.LorlaliaException;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.CarDB;

import java.util.Calendar;

public class DateMaintPredictor {
	private static final String _TAG = "DateMaintPredictor";

	private Context mContext;

	protected SharedPreferences mSharedPref;

	protected CarRecord selectedCarRecord;

	private int maintMonth;

	protected Calendar nextMaintDate;

	DateMaintPredictor(Context _context) {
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

	/**
	 * Each preference key is a resource string with the car id appended; the defaults are 0 for
	 * the last date, 6 months and 14 reminder days. Throws when no car is selected or the date
	 * reminder is off for that car.
	 */
	public Calendar predict() throws LorlaliaException {
		loadCar();

		long carId = selectedCarRecord.getId();

		boolean maintByDate = mSharedPref.getBoolean(
				mContext.getString(R.string.ref_maintReminder_byDate) + carId,
				false);
		if (!maintByDate) {
			throw new LorlaliaException(
					mContext.getString(R.string.maintPredictor_msg_reminder_not_set));
		}

		long lastMaintDateInMillis = mSharedPref.getLong(
				mContext.getString(R.string.ref_maintReminder_byDate_last_maint_date) + carId, 0);

		maintMonth = mSharedPref.getInt(
				mContext.getString(R.string.ref_maintReminder_byDate_month) + carId, 6);

		Calendar _maintDate = Calendar.getInstance();
		_maintDate.setTimeInMillis(lastMaintDateInMillis);
	
		// Calendar.add keeps the day of month where it can and clamps it otherwise, so a last date
		// on the 31st plus 1 month lands on the last day of a 30-day month.
		_maintDate.add(Calendar.MONTH, maintMonth);
		nextMaintDate = (Calendar)_maintDate.clone();
		
		int maintReminderDays = mSharedPref.getInt(
				mContext.getString(R.string.ref_maintReminder_byDate_reminderDays) + carId, 14);
		
		MaintModelManager modelMgr = MaintModelManager.getInstance(mContext);
		if (modelMgr != null)
		{
			DateMaintModel model = new DateMaintModel(maintByDate
					, maintMonth
					, maintReminderDays
					, lastMaintDateInMillis
					, nextMaintDate.getTimeInMillis()
					);
			modelMgr.saveDateMaintModelForCar(model, carId);
		}
		
		return nextMaintDate;
	}

	public boolean hasGoneoff() throws LorlaliaException {
		boolean bGoneOff = true;

		Calendar today = Calendar.getInstance();
		long distanceInMillis = nextMaintDate.getTimeInMillis()
				- today.getTimeInMillis();
		// Whole days by integer division, truncated toward zero: 20.5 days ahead gives 20, and an
		// overdue date gives zero or a negative number.
		long dayOffset = distanceInMillis / 1000 / 3600 / 24;

		int maintReminderDays;
		long carId = getSelectedCarId();

		maintReminderDays = mSharedPref
				.getInt(mContext.getString(R.string.ref_maintReminder_byDate_reminderDays) + carId, 14);

		// With 14 reminder days, 20 days ahead logs 6 days to go and returns false, while 14 or
		// fewer days ahead returns true.
		if (maintReminderDays < dayOffset) {// not going off
			Log.d(_TAG, "Reminder the maintenance for car " + carId + " in "
					+ (dayOffset - maintReminderDays) + " days.");
			bGoneOff = false;
		}

		return bGoneOff;
	}

	public Intent getAlarmIntent() throws LorlaliaException {
		Intent intent = new Intent(
				"com.calvomex.lorlalia.maintenance.DateMaintAlarmAct");
		intent.putExtra("nextMaintDate", getNextMaintDate().getTimeInMillis());
		intent.putExtra("carId", getSelectedCarId());
		intent.putExtra("carName", getSelectedCarName());
		intent.putExtra("maintMonth", maintMonth);
		// FLAG_ACTIVITY_NEW_TASK lets the intent start an activity from a context that is not an
		// Activity; maintMonth is whatever the last predict call read.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	public Calendar getNextMaintDate() {
		return nextMaintDate;
	}

	public CharSequence getSelectedCarName() throws LorlaliaException {
		if (selectedCarRecord == null) {
			throw new LorlaliaException(
					mContext.getString(R.string.maintReminder_msg_no_car_selected));
		}
		return selectedCarRecord.getName();
	}
	
	public long getSelectedCarId() throws LorlaliaException {
		if (selectedCarRecord == null) {
			throw new LorlaliaException(
					mContext.getString(R.string.maintReminder_msg_no_car_selected));
		}
		return selectedCarRecord.getId();
	}

}
