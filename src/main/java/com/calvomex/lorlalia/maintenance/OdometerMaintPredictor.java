/*
 * Predicts when a car's odometer will reach a stored target reading and decides whether the
 * reminder for it is due. predict() checks the per-car preferences, reads the fuel records cursor,
 * projects a date from the recent average daily distance, stores the result in the shared
 * nextMaintOdometer and nextMaintDate fields and saves an OdometerMaintModel. getAlarmIntent() and
 * hasGoneoff() then read those fields, so they depend on predict() having run for the selected
 * car.
 */
package com.calvomex.lorlalia.maintenance;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.calvomex.lorlalia.LorlaliaException;
import com.calvomex.lorlalia.R;

import java.util.Calendar;

public class OdometerMaintPredictor extends MaintPredictor {

	public static final String _TAG = "OdometerMaintPredictor";

	public OdometerMaintPredictor(Context _context) {
        super(_context);
    }

	/**
	 * Throws LorlaliaException when the by-odometer reminder is off, no distance is stored (-1),
	 * or the cursor has fewer than three rows; only after these checks pass are the predicted
	 * fields set and marked predicted.
	 */
	public Calendar predict() throws LorlaliaException {
        loadCar();
        long carId = getSelectedCarId();

        boolean bReminderSet = loadMaintByOdometer(carId);
        if (!bReminderSet) {
            throw new LorlaliaException(mContext.getString(R.string.maintPredictor_msg_reminder_not_set));
        }

        int maintDistance = loadMaintDistance(carId);
        if (maintDistance == -1) {
            throw new LorlaliaException(mContext.getString(R.string.maintPredictor_msg_reminder_not_set));
        }
        Cursor c = loadData();
        if (c.getCount() < 3) {
            throw new LorlaliaException(mContext.getString(R.string.maintPredictor_msg_not_enough_oil_record));
        }

        // The last cursor row supplies the reading and timestamp that the projection starts from.
        c.moveToLast();
        int lastOdometer = c.getInt(c.getColumnIndex("odometer"));
        long when = c.getLong(c.getColumnIndex("date"));

        // The stored distance is used directly as the target odometer reading, with no
        // last-maintenance reading added to it.
        int distance2nextMaint = maintDistance;
        nextMaintOdometer = distance2nextMaint;

        int distanceLeft = nextMaintOdometer - lastOdometer;
        // The float average makes this a float division, rounded to whole days; e.g. a target of
        // 10000, a last reading of 9400 and 30.0 per day give 600 / 30.0 = 20 days after the last
        // record's date.
        float avgDailyDistance = calculateRecentAvgDistance(c);
        int dayLeft = Math.round(distanceLeft / avgDailyDistance);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(when);
        nextMaintDate = (Calendar) today.clone();
        nextMaintDate.add(Calendar.DAY_OF_MONTH, dayLeft);

        Log.v(_TAG, "Recent Avg Distance: " + String.format("%.2f", avgDailyDistance));
        Log.v(_TAG, "Last Odometer: " + lastOdometer + "\tat\t" + toDateString(today));
        Log.v(_TAG, "maintenance Odometer: " + nextMaintOdometer + "\tat\t" + toDateString(nextMaintDate));
        setPredicted(true);

        // Read with the same key as loadMaintReminderDays, so predict() and hasGoneoff() use one
        // window; it is -1 when unset.
        int maintReminderDays = mSharedPref.getInt(mContext.getString(R.string.ref_maintReminder_odometer_reminderDays) + carId, -1);

        MaintModelManager mmm = MaintModelManager.getInstance(mContext);
        // Without a manager instance the model is not saved, but the prediction is still returned.
        if (mmm != null) {
            OdometerMaintModel odometerMaintModel = new OdometerMaintModel(bReminderSet, lastOdometer, nextMaintOdometer, avgDailyDistance, nextMaintDate.getTimeInMillis(), maintReminderDays);
            mmm.saveOdometerMaintModelForCar(odometerMaintModel, carId);
        }
        return nextMaintDate;
    }

    private boolean loadMaintByOdometer(long _selectedCarId) {
        boolean bMaintByOdometer = mSharedPref.getBoolean(mContext.getString(R.string.ref_maintReminder_byOdometer) + _selectedCarId, false);
        if (!bMaintByOdometer) {
            Log.w(_TAG, "The maintenance reminder is not set or closed for car: " + _selectedCarId);
        }
        return bMaintByOdometer;
    }

    public int loadMaintDistance(long _selectedCarId) {
        int maintDistance = mSharedPref.getInt(mContext.getString(R.string.ref_maintReminder_odometer_distance) + _selectedCarId, -1);
        return maintDistance;
    }

    public int loadMaintReminderDays(long _selectedCarId) {
        int maintReminderDays = mSharedPref.getInt(mContext.getString(R.string.ref_maintReminder_odometer_reminderDays) + _selectedCarId, -1);
        return maintReminderDays;
    }

	/**
	 * Carries the predicted date in milliseconds, the car id, the car name and the target reading
	 * as extras; FLAG_ACTIVITY_NEW_TASK lets the intent start an activity from a non-activity
	 * context.
	 */
	public Intent getAlarmIntent() throws LorlaliaException {
        Intent alarmIntent = new Intent("com.calvomex.lorlalia.maintenance.OdometerMaintAlarmAct");
        alarmIntent.putExtra("nextMaintDate", getNextMaintDate().getTimeInMillis());
        alarmIntent.putExtra("carId", getSelectedCarId());
        alarmIntent.putExtra("carName", getSelectedCarName());
        alarmIntent.putExtra("nextMaintOdometer", getNextMaintOdometer());

        alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return alarmIntent;
    }

	public boolean hasGoneoff() throws LorlaliaException {
        boolean bGoneOff = false;
        Calendar now = Calendar.getInstance();
        long ceiling = 3600 * 24;
        // Counts whole days until the predicted date, truncated toward zero by long division, so
        // 20.5 days ahead gives 20 and half a day past gives 0.
        long interval = (nextMaintDate.getTimeInMillis() - now.getTimeInMillis()) / 1000 / ceiling;
        long carId = getSelectedCarId();
        long reminderDays = loadMaintReminderDays(carId);
        // The reminder is due once the days left are at or below the window; e.g. 20 days left
        // with 14 reminder days logs 6 days to wait and returns false.
        if (reminderDays < interval) {
            Log.v(_TAG, "Reminder the maintenance for car " + carId + " in " + (interval - reminderDays) + " days.");
            bGoneOff = false;
        } else {
            bGoneOff = true;
        }
        return bGoneOff;
    }

}
