/*
 * A preference row whose checkbox shows whether an odometer-based maintenance reminder is on for
 * the currently selected car, and whose click opens a dialog that edits it. Settings live in
 * SharedPreferences under keys built from a string resource plus the car id, so each car has its
 * own triple of flag, distance and reminder days. Reading goes through loadPreference into cached
 * fields, and display goes through refreshSelf into a Handler that sets the checked state and
 * summary. Writes happen in setupReminder or cancelReminder from the dialog buttons, and a
 * car-selection broadcast switches the cached car and reloads.
 */
package com.calvomex.lorlalia.preference;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.calvomex.lorlalia.LorlaliaException;
import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.MyToast;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.CarDB;
import com.calvomex.lorlalia.maintenance.OdometerMaintPredictor;
import com.calvomex.lorlalia.util.TriadPreference;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import org.json.JSONException;

/**
 * This is a custom CheckBoxPreference to let user set the maintenance reminder
 * by means of odometer for the selected car. The settings are stored in
 * SharedPreferences per car.
 */
public class OdometerMaintenancePreference extends CheckBoxPreference implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	private static final String TAG = "OdometerMaintenancePreference";

	/**
	 * Registered in init and unregistered in onPrepareForRemoval, so both calls must stay paired
	 * on the same mContext.
	 */
	private CarSelectedBroadcastReceiver carSelectedBroadcastReceiver;

	// Instance of SharePreferences
	SharedPreferences mSharedPref;

	private Context mContext;

	private MyToast mToast;

	/**
	 * Cached copies of the stored settings for mSelectedCarRecord, refreshed by loadPreference and
	 * overwritten by dialog input in saveSettings.
	 */
	private int maintDistance;
	private int maintReminderDays;
	private boolean maintByOdometer;

	/**
	 * Reassigned each time createSettingDialog builds a dialog, so the getInput methods read from
	 * the most recently built dialog.
	 */
	private EditText etMaintDistance;
	private EditText etMaintReminderDays;

	// current selected car
	private CarRecord mSelectedCarRecord;

	/**
	 * Each constructor sets mContext and mToast before init, because init uses both.
	 */
	public OdometerMaintenancePreference(Context context) {
		super(context);
		mContext = context;
		mToast = new MyToast(mContext);
		init();
	}

	public OdometerMaintenancePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mToast = new MyToast(mContext);
		init();
	}

	public OdometerMaintenancePreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mToast = new MyToast(mContext);
		init();
	}

	/**
	 * Disables the row when no car is selected, so the dialog and its writes, which dereference
	 * mSelectedCarRecord, cannot be reached in that state.
	 */
	private void init() {

		mSelectedCarRecord = CarDB.getSelectedCarRecord(mContext);

		if (mSelectedCarRecord == null) {
			mToast.showMsgLong(R.string.maintReminder_msg_no_car_selected);
			setEnabled(false);
		}

		mSharedPref = mContext.getSharedPreferences(mContext
				.getString(R.string.shared_preference_name),
				Context.MODE_PRIVATE);
		// Registered before the first load, so a later commit of the flag key reloads and redraws
		// this row.
		mSharedPref.registerOnSharedPreferenceChangeListener(this);
		loadPreference();
		refreshSelf();

		carSelectedBroadcastReceiver = new CarSelectedBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.calvomex.lorlalia.broadcast.carselected");

		mContext.registerReceiver(carSelectedBroadcastReceiver, filter);

	}

	@Override
	protected void onPrepareForRemoval() {
		super.onPrepareForRemoval();
		// the settings screen is closing: stop listening for car selecting and preference changes
		mSharedPref.unregisterOnSharedPreferenceChangeListener(this);
		mContext.unregisterReceiver(carSelectedBroadcastReceiver);
	}

	// listen to preference changing
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// A substring match, so a change to the flag key of any car, such as base plus "7",
		// triggers a reload of the currently selected car.
		if (key.indexOf(mContext
				.getString(R.string.ref_maintReminder_byOdometer)) >= 0) {
			loadPreference();
			refreshSelf();
		}

	}

	private void loadPreference() {
		// no car selected, nothing to load
		if (mSelectedCarRecord == null) {
			return;
		}
		// Keys are the resource string with the id appended, e.g. car 7 reads the distance from
		// the distance base plus "7". Defaults are 5000 km and 14 days, with the reminder off.
		final long carId = mSelectedCarRecord.getId();

		maintDistance = mSharedPref.getInt(mContext
				.getString(R.string.ref_maintReminder_odometer_distance)
				+ carId, 5000);

		maintReminderDays = mSharedPref.getInt(mContext
				.getString(R.string.ref_maintReminder_odometer_reminderDays)
				+ carId, 14);

		maintByOdometer = mSharedPref.getBoolean(mContext
				.getString(R.string.ref_maintReminder_byOdometer)
				+ carId, false);

		Log.v(TAG, "load period maintenance reminder settings: "
				+ maintDistance + " " + maintReminderDays + " "
				+ maintByOdometer);
	}

	@SuppressLint("HandlerLeak")
	private Handler updateHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			setChecked(maintByOdometer);
			if (maintByOdometer) {
				String summary = mContext.getString(
						R.string.pref_maintenanceReminder_odometer_summary1,
						maintDistance, maintReminderDays);
				OdometerMaintPredictor predictor = new OdometerMaintPredictor(
						mContext);
				try {
					// The predictor is constructed from the context alone and must be run before
					// getNextMaintDate. The result is formatted as the date shown in summary2.
					predictor.predict();
					Calendar calendar;
					String nextMaintDate;

					calendar = predictor.getNextMaintDate();
					nextMaintDate = predictor.toDateString(calendar);

					summary = mContext.getString(
							R.string.pref_maintenanceReminder_odometer_summary2,
							maintDistance, nextMaintDate, maintReminderDays);
				} catch (LorlaliaException e) {
					Log.e(TAG, e.getMessage());
					return false;
				}
				Log.v(TAG, "changed summary to : " + summary);
				setSummaryOn(summary);
			}

			return false;
		}
	});

	// update UI
	private void refreshSelf() {
		updateHandler.sendEmptyMessage(1);
	}

	@Override
	protected void onClick() {
		// I needn't refresh here since we always set summaries
		// correspond to renewed isChecked
		loadPreference();
		createSettingDialog().show();
		com.umeng.analytics.MobclickAgent.onEvent(mContext,
				"click-OdometerMaintenancePreference");
	}

	// Create a setting dialog with all elements like range etc
	private AlertDialog createSettingDialog() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View settingView = LayoutInflater.from(mContext).inflate(
				R.layout.maintenance_reminder_odometer_setting, null);
		builder.setView(settingView);

		etMaintDistance = (EditText) settingView
				.findViewById(R.id.et_maintReminder_distance);

		etMaintDistance.setText("" + maintDistance);

		etMaintReminderDays = (EditText) settingView
				.findViewById(R.id.et_maintReminder_days);

		etMaintReminderDays.setText("" + maintReminderDays);

		// With the dialog not cancelable, it can only be closed by Set or Cancel. Cancel does more
		// than dismiss: it turns the reminder off.
		builder.setCancelable(false)
				.setIcon(android.R.drawable.ic_popup_reminder)
				.setTitle(
						mContext.getString(R.string.pref_maintenanceReminder_odometer_title))
				.setPositiveButton(R.string.pref_maintenanceReminder_set,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								setupReminder();
							}
						})
				.setNegativeButton(R.string.pref_maintenanceReminder_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								cancelReminder();
							}
						});
		return builder.create();
	}

	/**
	 * Store input
	 */
	private boolean setupReminder() {

		boolean result = false;

		final boolean oldStatus = maintByOdometer;
		// The flag is set before saveSettings so that the comparison and the write both treat the
		// reminder as on. If saving fails, the previous value is restored.
		maintByOdometer = true;

		boolean savedResult = saveSettings();

		if (savedResult == false) {
			// Fails to save new settings, set it back
			maintByOdometer = oldStatus;
		} else {
			refreshSelf();
			result = true;
		}

		return result;
	}

	private boolean cancelReminder() {
		boolean result = false;

		final boolean oldStatus = maintByOdometer;
		maintByOdometer = false;
		// Relies on a selected car, which holds because the row is disabled otherwise.
		final long carId = mSelectedCarRecord.getId();
		final boolean savedMaintByOdometer = mSharedPref.getBoolean(mContext
				.getString(R.string.ref_maintReminder_byOdometer) + carId,
				false);

		// If the flag is already stored as false, nothing is written and the row is just redrawn.
		if (savedMaintByOdometer == maintByOdometer) {
			// It's the same with current settings!
			refreshSelf();
			result = true;
		} else {

			String log = "unset odometer maintenance reminder for car : "
					+ carId;
			Log.v(TAG, log);

			// Only the flag is cleared. The stored distance and reminder days stay, so re-enabling
			// offers them again.
			boolean bUpdated = mSharedPref
					.edit()
					.putBoolean(
							mContext.getString(R.string.ref_maintReminder_byOdometer)
									+ carId, maintByOdometer).commit();

			if (bUpdated) {
				mToast.show(R.string.maintReminder_msg_unset_successfully);
				refreshSelf();
				result = true;
			} else {
				mToast.showMsgLong(R.string.maintReminder_msg_unset_successfully);
				maintByOdometer = oldStatus;
				refreshSelf();
			}
		}

		return result;
	}

	private boolean saveSettings() {
		boolean result = false;

		final long carId = mSelectedCarRecord.getId();

		int inputDistance = 0;
		int inputReminderDays = 0;

		// Both inputs are validated before any field changes, so invalid input leaves the cached
		// values untouched and shows the validation message.
		try {
			inputDistance = getInputOfMaintDistance();
			inputReminderDays = getInputOfMaintDay();
		} catch (NumberFormatException e) {
			mToast.showMsgLong(e.getMessage());
			e.printStackTrace();
			return false;
		}

		maintDistance = inputDistance;
		maintReminderDays = inputReminderDays;

		final boolean savedMaintByOdometer = mSharedPref.getBoolean(mContext
				.getString(R.string.ref_maintReminder_byOdometer) + carId,
				false);
		// The -1 default means a car with no stored values never matches valid input (at least 1),
		// so its first save always writes.
		final int savedMaintDistance = mSharedPref.getInt(mContext
				.getString(R.string.ref_maintReminder_odometer_distance)
				+ carId, -1);
		final int savedMaintReminderDays = mSharedPref.getInt(mContext
				.getString(R.string.ref_maintReminder_odometer_reminderDays)
				+ carId, -1);

		if (savedMaintByOdometer == maintByOdometer
				&& savedMaintDistance == maintDistance
				&& savedMaintReminderDays == maintReminderDays) {
			// It's the same with current settings!
			result = true;
		} else {

			String log = "update maintenance setting for car : " + carId;
			Log.v(TAG, log);

			log = "\tactive: " + maintByOdometer;
			Log.v(TAG, log);
			log = "\tdistance: " + maintDistance;
			Log.v(TAG, log);
			log = "\treminder days: " + maintReminderDays;
			Log.v(TAG, log);

			// A synchronous commit of all three keys. Its boolean result alone decides the return
			// value.
			boolean bUpdated = mSharedPref
					.edit()
					.putBoolean(
							mContext.getString(R.string.ref_maintReminder_byOdometer)
									+ carId, maintByOdometer)
					.putInt(mContext
							.getString(R.string.ref_maintReminder_odometer_distance)
							+ carId, maintDistance)
					.putInt(mContext
							.getString(R.string.ref_maintReminder_odometer_reminderDays)
							+ carId, maintReminderDays).commit();

			try {
				// The same three keys are mirrored into TriadPreference, which is loaded, updated
				// and saved. A JSONException there is only logged and does not change the result.
				TriadPreference tp = TriadPreference.getInstance(mContext);
				tp.load();
				tp.putBoolean(
								mContext.getString(R.string.ref_maintReminder_byOdometer)
										+ carId, maintByOdometer)
						.putInt(mContext
								.getString(R.string.ref_maintReminder_odometer_distance)
								+ carId, maintDistance)
						.putInt(mContext
								.getString(R.string.ref_maintReminder_odometer_reminderDays)
								+ carId, maintReminderDays);
				tp.save();
			} catch (JSONException e) {
				Log.e(TAG, "failed to save odometer maintenance preference");
				e.printStackTrace();
			}
			
			if (bUpdated) {
				mToast.show(R.string.maintReminder_msg_save_successfully);
				result = true;
			} else {
				mToast.showMsgLong(R.string.maintReminder_msg_save_successfully);
				// TODO: restore old values
				result = false;
			}

		}

		return result;
	}

	private class CarSelectedBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The action is checked again even though the filter only admits this action. A
			// missing car disables the row, and loadPreference then keeps the previous cached
			// values.
			if (intent.getAction().equalsIgnoreCase(
					"com.calvomex.lorlalia.broadcast.carselected")) {
				mSelectedCarRecord = CarDB.getSelectedCarRecord(mContext);
				setEnabled(mSelectedCarRecord != null);
				loadPreference();
				refreshSelf();
			}
		}
	}

	/**
	 * Get and verify the distance
	 * 
	 * @throws NumberFormatException
	 */
	private int getInputOfMaintDistance() throws NumberFormatException {
		// Verfiry the maintenance distance
		String maintMileageStr = etMaintDistance.getText().toString();
		// Accepts 1 to 999999. For example, "0", "1000000", an empty string or "abc" all end at
		// the throw below, carrying the localized invalid-distance message.
		int distance = 0;

		try {
			distance = Integer.parseInt(maintMileageStr);
			if (0 < distance && distance < 1000000) {
				return distance;
			}
		} catch (NumberFormatException e) {
			Log.w(TAG, "Invalid number format for maintenance distance: "
					+ maintMileageStr);
		}

		final NumberFormatException nfException = new NumberFormatException(
				mContext
						.getString(R.string.maintReminder_msg_invalid_maint_distance));
		throw nfException;
	}

	/**
	 * @return the days if validation pass
	 * @throws NumberFormatException
	 */
	private int getInputOfMaintDay() throws NumberFormatException {
		// Verify the days of reminder in turn
		String maintReminderDaysStr = etMaintReminderDays.getText().toString();
		// Accepts 1 to 366, so "366" passes and "367" or "0" reaches the throw with the
		// invalid-reminder-day message.
		int reminderDays = 0;

		try {
			reminderDays = Integer.parseInt(maintReminderDaysStr);

			if (0 < reminderDays && reminderDays < 367) {
				return reminderDays;
			}

		} catch (NumberFormatException e) {
			Log.w(TAG, "Invalid number format for maintenance distance: "
					+ maintReminderDaysStr);
		}

		final NumberFormatException nfException = new NumberFormatException(
				mContext
						.getString(R.string.maintReminder_msg_invalid_reminder_day));
		throw nfException;
	}

}
