/*
 * Predicts the next maintenance for a car serviced every fixed distance and decides whether its
 * reminder should fire. predict() adds the stored interval to the last maintenance odometer to get
 * the target reading, projects a date from the fuel records and the recent average daily distance,
 * keeps both in shared fields and saves a PeriodicalMaintModel. hasGoneoff() first compares the
 * stored last maintenance reading with that target, then counts the days to the predicted date
 * against the reminder window. It and getAlarmIntent() read the fields that predict() sets.
 */
package com.calvomex.lorlalia.maintenance;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.calvomex.lorlalia.LorlaliaException;
import com.calvomex.lorlalia.R;

import java.util.Calendar;

public class PeriodicalMaintPredictor extends MaintPredictor {

	public static final String _TAG = "PeriodicalMaintPredictor";

	public PeriodicalMaintPredictor(Context _context) {
        super(_context);
    }

    /**
     * Sets the next maintenance odometer (last maintained odometer plus the maintenance distance)
     * and the next maintenance date, estimated from the recent average daily distance.
     * @return the predicted next maintenance date
     * @throws com.calvomex.lorlalia.LorlaliaException
     */
	public Calendar predict() throws LorlaliaException {
        loadCar();
        long carId = getSelectedCarId();

        // Only the by-distance flag is checked here; when absent it defaults to false and the
        // prediction stops.
        boolean bReminderSet = loadMaintByDistance(carId);
        if (!bReminderSet) {
            throw new LorlaliaException(mContext.getString(R.string.maintPredictor_msg_reminder_not_set));
        }

        // Both values default to -1 when unset. They are checked before they are summed.
        int lastMaintOdometer = loadLastMaintOdometer(carId);
        int maintPerDistance = loadMaintDistance(carId);
        if (lastMaintOdometer == -1 || maintPerDistance == -1) {
            throw new LorlaliaException(mContext.getString(R.string.maintPredictor_msg_reminder_not_set));
        }
        Cursor c = loadData();
        // Fewer than three records end the prediction before any field is set.
        if (c.getCount() < 3) {
            throw new LorlaliaException(mContext.getString(R.string.maintPredictor_msg_not_enough_oil_record));
        }

        // The last cursor row gives the reading and timestamp that the projection starts from.
        c.moveToLast();
        int lastOdometer = c.getInt(c.getColumnIndex("odometer"));
        long when = c.getLong(c.getColumnIndex("date"));

        // E.g. a last maintenance at 15000 with a 5000 interval gives a target of 20000.
        int distance2nextMaint = lastMaintOdometer +maintPerDistance;
        nextMaintOdometer = distance2nextMaint;

        int distanceLeft = nextMaintOdometer - lastOdometer;
        float avgDailyDistance = calculateRecentAvgDistance(c);
        // Float division rounded to whole days: a last reading of 18500 and 50.0 per day leave
        // 1500 / 50.0 = 30 days after the last record's date.
        int dayLeft = Math.round(distanceLeft / avgDailyDistance);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(when);
        nextMaintDate = (Calendar)today.clone();
        nextMaintDate.add(Calendar.DAY_OF_MONTH, dayLeft);

        Log.d(_TAG, "Recent Avg Distance: " + String.format("%.2f", avgDailyDistance));
        Log.d(_TAG, "Last Odometer: " + lastOdometer + "\tat\t" + toDateString(today));
        Log.d(_TAG, "Last maintained Odometer: " + lastMaintOdometer);
        Log.d(_TAG, "maintenance Odometer: " + nextMaintOdometer + "\tat\t" + toDateString(nextMaintDate));
        setPredicted(true);

        // Uses the same key as loadMaintReminderDays, so predict() and hasGoneoff() share one
        // window; it is -1 when unset.
        int maintReminderDays = mSharedPref.getInt(mContext.getString(R.string.ref_maintReminder_reminderDays) + carId, -1);

        MaintModelManager mmm = MaintModelManager.getInstance(mContext);
        // The model is saved only when a manager instance is returned; the date is returned either
        // way.
        if (mmm != null) {
            PeriodicalMaintModel periodicalMaintModel = new PeriodicalMaintModel(bReminderSet, lastOdometer, lastMaintOdometer, nextMaintOdometer, avgDailyDistance, nextMaintDate.getTimeInMillis(), maintReminderDays);
            mmm.savePeriodicalMaintModelForCar(periodicalMaintModel, carId);
        }
        return nextMaintDate;
	}

    private boolean loadMaintByDistance(long _selectedCarId) {
        boolean bMaintByDistance = mSharedPref.getBoolean(mContext.getString(R.string.ref_maintReminder_byDistance) + _selectedCarId, false);
        if (!bMaintByDistance) {
            Log.d(_TAG, "The maintenance reminder is not set or closed for car: " + _selectedCarId);
        }
        return bMaintByDistance;
    }

    public int loadLastMaintOdometer(long _selectedCarId) {
        int lastMaintOdometer = mSharedPref.getInt(mContext.getString(R.string.ref_maintReminder_last_maint_odometer) + _selectedCarId, -1);
        return lastMaintOdometer;
    }

    public int loadMaintDistance(long _selectedCarId) {
        int maintDistance = mSharedPref.getInt(mContext.getString(R.string.ref_maintReminder_distance) + _selectedCarId, -1);
        return maintDistance;
    }

    public int loadMaintReminderDays(long _selectedCarId) {
        int maintReminderDays = mSharedPref.getInt(mContext.getString(R.string.ref_maintReminder_reminderDays) + _selectedCarId, -1);
        return maintReminderDays;
    }

    /**
     * Reads the stored last maintenance reading afresh and compares it with the target from
     * predict(). If a maintenance was recorded exactly at the predicted reading, e.g. 20000, the
     * two match and the car counts as maintained.
     */
    private boolean hasMaintained() throws LorlaliaException {
        long carId = getSelectedCarId();

        int lastMaintOdometer = mSharedPref.getInt(mContext.getString(R.string.ref_maintReminder_last_maint_odometer) + carId, -1);
        int nextMaintOdometer = getNextMaintOdometer();

        boolean bMaintained = false;

        if (lastMaintOdometer == nextMaintOdometer) {
            Log.d(_TAG, "Car " + carId + " has been maintained in " + lastMaintOdometer + " km");
            bMaintained = true;
        } else {
            bMaintained = false;
        }
        return bMaintained;
    }

	/**
	 * Extras carry the predicted date in milliseconds, the car id, the car name and the target
	 * reading; FLAG_ACTIVITY_NEW_TASK allows the intent to start an activity from a non-activity
	 * context.
	 */
	public Intent getAlarmIntent() throws LorlaliaException {
        Intent alarmIntent = new Intent("com.calvomex.lorlalia.maintenance.PeriodicalMaintAlarmAct");
        alarmIntent.putExtra("nextMaintDate", getNextMaintDate().getTimeInMillis());
        alarmIntent.putExtra("carId", getSelectedCarId());
        alarmIntent.putExtra("carName", getSelectedCarName());
        alarmIntent.putExtra("nextMaintOdometer", getNextMaintOdometer());

        alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return alarmIntent;
    }

	public boolean hasGoneoff() throws LorlaliaException {
        boolean bGoneOff = false;
        // A maintained car never goes off; otherwise the check counts whole days to the predicted
        // date.
        if (hasMaintained() == false) {
            Calendar now = Calendar.getInstance();
            long ceiling = 3600 * 24;
            // Long division truncates toward zero, so 30.7 days ahead gives 30.
            long interval = (nextMaintDate.getTimeInMillis() - now.getTimeInMillis()) / 1000 / ceiling;
            long carId = getSelectedCarId();
            long reminderDays = loadMaintReminderDays(carId);
            // The reminder goes off once the days left are at or below the window; with 30 days
            // left and 14 reminder days it logs 16 days and returns false. With the window unset
            // (-1), it goes off only when interval is -1 or less, that is, at least a full day
            // past the date.
            if (reminderDays < interval) {
                Log.d(_TAG, "Reminder the maintenance for car " + carId + " in " + (interval - reminderDays) + " days.");
                bGoneOff = false;
            } else {
                bGoneOff = true;
            }
        }
        return bGoneOff;
    }

}
