/*
 * A checkbox preference that shows and edits a periodical maintenance reminder for the currently
 * selected car, stored in SharedPreferences under keys built from a string resource plus the car
 * id. On construction it loads the four settings of the selected car and starts listening for
 * preference changes and for the "carselected" broadcast, both of which reload the settings and
 * redraw. Clicking opens a dialog with three number fields: the positive button validates and
 * writes them with the enabled flag set (mirroring them into TriadPreference), and the negative
 * button writes only the flag as false. Redraws go through a Handler whose callback sets the
 * checkbox and the summary, and the listeners registered in init are released in
 * onPrepareForRemoval.
 */
package com.calvomex.lorlalia.preference;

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
import com.calvomex.lorlalia.maintenance.PeriodicalMaintPredictor;
import com.calvomex.lorlalia.util.TriadPreference;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import org.json.JSONException;

public class PeriodicalMaintenancePreference extends CheckBoxPreference implements SharedPreferences.OnSharedPreferenceChangeListener {
	private static final String TAG = "PeriodicalMaintenancePreference";
	private Context mContext;
	private MyToast mToast;
	private CarRecord mSelectedCarRecord;
	SharedPreferences mSharedPref;
	private CarSelectedBroadcastReceiver carSelectedBroadcastReceiver;
	//保存的设置项
	private int lastMaintOdometer;
	private int maintDistance;
	private int maintReminderDays;
	/**
	 * Enabled flag of the reminder; it sets the checkbox state and decides whether a
	 * next-maintenance summary is computed.
	 */
	private boolean maintByDistance;
	// for input
	private EditText etLastMaintOdometer;
	/**
	 * Set each time the dialog is built and read by the getInputOf methods, so those methods only
	 * work after createSettingDialog has run.
	 */
	private EditText etMaintDistance;
	private EditText etMaintReminderDays;

	public PeriodicalMaintenancePreference(Context context) {
		super(context);
		mContext = context;
		mToast = new MyToast(mContext);
		init();
	}

	public PeriodicalMaintenancePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mToast = new MyToast(mContext);
		init();
	}

	public PeriodicalMaintenancePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mToast = new MyToast(mContext);
		init();
	}
	
	/**
	 * Java runs field initializers after super() and before the rest of the constructor body, so
	 * updateHandler already exists when refreshSelf is called here. With no car selected the
	 * preference is disabled, loadPreference leaves the defaults of the fields, and the listeners
	 * are still registered.
	 */
	private void init() {
		mSelectedCarRecord = CarDB.getSelectedCarRecord(mContext);
		if (mSelectedCarRecord == null) {
			mToast.showMsgLong(R.string.maintReminder_msg_no_car_selected);
			this.setEnabled(false);
		}
		// Mode 0 is Context.MODE_PRIVATE; the same file name resource is used for every read and
		// write in this class.
		mSharedPref = mContext.getSharedPreferences(mContext.getString(R.string.shared_preference_name), 0);
        mSharedPref.registerOnSharedPreferenceChangeListener(this);
        
        loadPreference();
        refreshSelf();
        
        carSelectedBroadcastReceiver = new CarSelectedBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.calvomex.lorlalia.broadcast.carselected");
        // Each constructor registers once, so each instance must reach onPrepareForRemoval exactly
        // once to balance this registration.
        mContext.registerReceiver(carSelectedBroadcastReceiver, filter);
	}

	@Override
	protected void onPrepareForRemoval() {
		super.onPrepareForRemoval();
		// the settings screen is closing: stop listening for car selecting and preference changes
		mSharedPref.unregisterOnSharedPreferenceChangeListener(this);
		mContext.unregisterReceiver(carSelectedBroadcastReceiver);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// A substring match, so the key of any car, e.g. the resource name followed by "3",
		// triggers a reload of the currently selected car.
		if(key.indexOf(mContext.getString(R.string.ref_maintReminder_last_maint_odometer)) >= 0) {
			loadPreference();
			refreshSelf();
		}
	}
    
	private void loadPreference() {
		if(mSelectedCarRecord != null) {
			long carId = mSelectedCarRecord.getId();
			// Keys are the resource string with the car id appended; missing keys fall back to
			// odometer 0, distance 5000, 14 reminder days and disabled.
			lastMaintOdometer = mSharedPref.getInt(mContext.getString(R.string.ref_maintReminder_last_maint_odometer) + carId, 0);
			maintDistance = mSharedPref.getInt(mContext.getString(R.string.ref_maintReminder_distance) + carId, 5000);
			maintReminderDays = mSharedPref.getInt(mContext.getString(R.string.ref_maintReminder_reminderDays) + carId, 14);
			maintByDistance = mSharedPref.getBoolean(mContext.getString(R.string.ref_maintReminder_byDistance) + carId, false);
			Log.v(TAG, "load period maintenance reminder settings: " 
					+ lastMaintOdometer + " " + maintDistance 
					+  " " + maintReminderDays + " " + maintByDistance);
		}
	}
	
	private void refreshSelf() {
		// The message code is ignored by the callback; the update runs on the looper of the thread
		// that created the preference.
		updateHandler.sendEmptyMessage(1);
	}
	private Handler updateHandler = new Handler(new Handler.Callback(){

		@Override
		public boolean handleMessage(Message msg) {	
			setChecked(maintByDistance);
			if(maintByDistance) {
				// Summary for the case where prediction succeeds is replaced below; if predict
				// throws, the method returns before setSummaryOn, so the previous summary stays on
				// screen.
				String summary = mContext.getString(R.string.pref_maintenanceReminder_period_summary1, maintDistance, maintReminderDays);
				PeriodicalMaintPredictor predictor = new PeriodicalMaintPredictor(mContext);
				try {
					predictor.predict();
					Calendar nextMaintDay = predictor.getNextMaintDate();
					String nextMaintDayStr = predictor.toDateString(nextMaintDay);
					summary = mContext.getString(R.string.pref_maintenanceReminder_period_summary2, maintDistance, nextMaintDayStr, maintReminderDays);
				} catch (LorlaliaException e) {
					Log.e(TAG, e.getMessage());
					return false;
				}
				Log.v(TAG, "changed summary to : " + summary);
				// CheckBoxPreference shows summaryOn only while checked, so an unchecked
				// preference keeps its summaryOff.
				setSummaryOn(summary);
			}
			
			return false;
		}
		
	}
	);
	
	// click to open the periodical maintenance setting dialog
	@Override
	protected void onClick() {
		// Reloading first makes the fields show the stored values rather than in-memory values
		// left by an earlier failed save.
		loadPreference();
		createSettingDialog().show();
		MobclickAgent.onEvent(mContext, "click-PeriodicalMaintenancePreference");
	}

	private AlertDialog createSettingDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		
		View settingView = LayoutInflater.from(mContext).inflate(R.layout.maintenance_reminder_period_setting, null);
		builder.setView(settingView);
		
		etLastMaintOdometer = (EditText)settingView.findViewById(R.id.et_maintReminder_last_maintained_distance);
		etLastMaintOdometer.setText("" + lastMaintOdometer);
		etMaintDistance = (EditText)settingView.findViewById(R.id.et_maintReminder_distance);
		etMaintDistance.setText("" + maintDistance);
		
		etMaintReminderDays = (EditText)settingView.findViewById(R.id.et_maintReminder_days);
		etMaintReminderDays.setText("" + maintReminderDays);
		
		// Not cancelable, so the back key cannot dismiss the dialog; choosing cancel actively
		// turns the reminder off.
		builder.setCancelable(false)
		.setIcon(android.R.drawable.ic_popup_reminder)
		.setTitle(mContext.getString(R.string.pref_maintenanceReminder_period_title))
		.setPositiveButton(R.string.pref_maintenanceReminder_set, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The boolean result is ignored; the dialog closes either way and a validation
				// error is reported only by the toast from saveSettings.
				setupReminder();
				
			}
		})
		.setNegativeButton(R.string.pref_maintenanceReminder_cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				cancelReminder();				
			}
		});
		
		return builder.create();
	}
	
	/**
	 * The flag is set before saving so saveSettings compares and writes true; if saving fails it
	 * is restored so the checkbox does not show an unsaved state.
	 */
	private boolean setupReminder() {
		boolean result = true;
		boolean oldStatus = maintByDistance;
		maintByDistance = true;
		if(saveSettings()) {
			// success
			// update handler will update the view
			refreshSelf();
		} else {
			maintByDistance = oldStatus;
			result = false;
		}
		return result;
	}
	
	/**
	 * Writes only the flag for the current car, leaving odometer, distance and days stored for
	 * later. Returns false when no car is selected; if the stored flag is already false nothing is
	 * written and the view is just redrawn.
	 */
	private boolean cancelReminder() {
		boolean result = false;
		if(mSelectedCarRecord != null) {
			long _carId = mSelectedCarRecord.getId();
			boolean oldStatus = maintByDistance;
			maintByDistance = false;
			boolean savedMaintByDistance = mSharedPref.getBoolean(mContext.getString(R.string.ref_maintReminder_byDistance) + _carId, false);
			if(savedMaintByDistance ==  maintByDistance) {
				refreshSelf();
				result = true;
			} else {
				Log.v(TAG, "unset periodical maintenance reminder for car : " + _carId);
				boolean bUpdated = mSharedPref.edit().putBoolean(mContext.getString(R.string.ref_maintReminder_byDistance) + _carId, maintByDistance).commit();
				if(bUpdated) {
					// success
					mToast.show(R.string.maintReminder_msg_unset_successfully);
					refreshSelf();
					result = true;
				} else {
					// failed
					mToast.showMsgLong(R.string.maintReminder_msg_unset_successfully);
					// The commit failed, so the in-memory flag goes back to match storage before
					// redrawing.
					maintByDistance = oldStatus;
					refreshSelf();
				}
			}
		}

		return result;
	}
	
	/**
	 * Validates the three fields in order odometer, distance, days; the first failure throws, its
	 * localized message is toasted and nothing is stored. Returns true when storage already
	 * matches or the commit succeeds.
	 */
	private boolean saveSettings() {
		boolean result = false;
		if(mSelectedCarRecord == null) return false;
		
		long _carId = mSelectedCarRecord.getId();
		
		// validate inputs
		int _lastMaintOdometer = 0; // 上次保养时的行驶里程(km)
		int _maintDistance = 0; // 需要保养的最大里程(km)
		int _maintReminderDays = 0; // 保养之前多少天提醒
		try {
			_lastMaintOdometer = getInputOfLastMaintDistance();
			_maintDistance = getInputOfMaintDistance();
			_maintReminderDays = getInputOfMaintDay();
			
		} catch(NumberFormatException nfException) {
			mToast.showMsgLong(nfException.getMessage());
			nfException.printStackTrace();
			return false;
		}
		
		// Fields are updated before comparing with storage, so they hold the new input even if the
		// commit below fails.
		lastMaintOdometer = _lastMaintOdometer;
		maintDistance = _maintDistance;
		maintReminderDays = _maintReminderDays;
		
		boolean savedMaintByDistance = mSharedPref.getBoolean(mContext.getString(R.string.ref_maintReminder_byDistance) + _carId, false);
		// The -1 defaults can never equal validated input (odometer at least 0, distance and days
		// at least 1), so a car with no stored values always gets written on its first save.
		int savedLastMaintOdometer = mSharedPref.getInt(mContext.getString(R.string.ref_maintReminder_last_maint_odometer) + _carId, -1);
		int savedMaintDistance = mSharedPref.getInt(mContext.getString(R.string.ref_maintReminder_distance) + _carId, -1);
		int savedMaintReminderDays = mSharedPref.getInt(mContext.getString(R.string.ref_maintReminder_reminderDays) + _carId, -1);
		
		// Skips writing when nothing changed; this also avoids firing the change listener.
		if((savedMaintByDistance == maintByDistance) 
			&& (savedLastMaintOdometer == lastMaintOdometer) 
			&& (savedMaintDistance == maintDistance) 
			&& (savedMaintReminderDays == maintReminderDays)
		  )
		{
			// 不需要保存
			result = true;
		} else {
			Log.v(TAG, "update maintenance setting for car : " + _carId);
			Log.v(TAG, "\tactive: " + maintByDistance);
			Log.v(TAG, "\tlast: " + lastMaintOdometer);
			Log.v(TAG, "\tdistance: " + maintDistance);
			Log.v(TAG, "\treminder days: " + maintReminderDays);
			
			// commit is synchronous and its boolean alone decides the result.
			boolean bUpdated = mSharedPref.edit()
					.putBoolean(mContext.getString(R.string.ref_maintReminder_byDistance) + _carId, maintByDistance)
					.putInt(mContext.getString(R.string.ref_maintReminder_last_maint_odometer) + _carId, lastMaintOdometer)
					.putInt(mContext.getString(R.string.ref_maintReminder_distance) + _carId, maintDistance)
					.putInt(mContext.getString(R.string.ref_maintReminder_reminderDays) + _carId, maintReminderDays)
					.commit();
			
			// The TriadPreference copy is best effort: a JSON failure is only logged and does not
			// change the result.
			try {
				TriadPreference triadPref = TriadPreference.getInstance(mContext);
				triadPref.load();
				triadPref
					.putBoolean(mContext.getString(R.string.ref_maintReminder_byDistance) + _carId, maintByDistance)
					.putInt(mContext.getString(R.string.ref_maintReminder_last_maint_odometer) + _carId, lastMaintOdometer)
					.putInt(mContext.getString(R.string.ref_maintReminder_distance) + _carId, maintDistance)
					.putInt(mContext.getString(R.string.ref_maintReminder_reminderDays) + _carId, maintReminderDays);
				triadPref.save();
			} catch (JSONException e) {
				Log.e(TAG, "failed to save periodical maintenance preference");
				e.printStackTrace();
			}
			
			
			if(bUpdated) {
				// success
				mToast.show(R.string.maintReminder_msg_save_successfully);
				result = true;
			} else {
				// failed
				mToast.showMsgLong(R.string.maintReminder_msg_save_successfully);
				result = false;
			}
		}
		return result;
	}
	
	/**
	 * Accepts 0 to 10000000 inclusive; "abc", "" and "-5" all end in the same
	 * NumberFormatException carrying the localized message shown to the user.
	 */
	private int getInputOfLastMaintDistance() throws NumberFormatException {
		int maintMileage = 0;
		String maintMileageStr = etLastMaintOdometer.getText().toString();
		boolean bInvalid = false;
		try {
			maintMileage = Integer.parseInt(maintMileageStr);
			if(maintMileage < 0 || maintMileage > 10000000) {
				bInvalid = true;
			}
		} catch (NumberFormatException e) {
			Log.w(TAG, "Invalid number format for last maintained odometer: " + maintMileageStr);
			bInvalid = true;
		}
		
		if(bInvalid) {
			NumberFormatException nfException = new NumberFormatException(mContext.getString(R.string.maintReminder_msg_invalid_last_maint_odometer));
			throw nfException;
		}
		
		return maintMileage;
	}
	
	/**
	 * Accepts 1 to 999999; e.g. "0" and "1000000" are both rejected.
	 */
	private int getInputOfMaintDistance() throws NumberFormatException {
		int maintMileage = 0;
		String maintMileageStr = etMaintDistance.getText().toString();
		boolean bInvalid = false;
		try {
			maintMileage = Integer.parseInt(maintMileageStr);
			if(maintMileage <= 0 || maintMileage >= 1000000) {
				bInvalid = true;
			}
		} catch (NumberFormatException e) {
			Log.w(TAG, "Invalid number format for maintenance distance: " + maintMileageStr);
			bInvalid = true;
		}
		
		if(bInvalid) {
			NumberFormatException nfException = new NumberFormatException(mContext.getString(R.string.maintReminder_msg_invalid_maint_distance));
			throw nfException;
		}
		
		return maintMileage;
	}
	
	/**
	 * Accepts 1 to 366 days, so at most a year ahead.
	 */
	private int getInputOfMaintDay() throws NumberFormatException {
		int maintDay = 0;
		String maintReminderDaysStr = etMaintReminderDays.getText().toString();
		
		boolean bInvalid = false;
		try {
			maintDay = Integer.parseInt(maintReminderDaysStr);
			if(maintDay <= 0 || maintDay >= 367) {
				bInvalid = true;
			}
		} catch (NumberFormatException e) {
			Log.w(TAG, "Invalid number format for maintenance distance: " + maintReminderDaysStr);
			bInvalid = true;
		}
		
		if(bInvalid) {
			NumberFormatException nfException = new NumberFormatException(mContext.getString(R.string.maintReminder_msg_invalid_reminder_day));
			throw nfException;
		}
		
		return maintDay;
	}
	
	/**
	 * Re-reads the selected car on each "carselected" broadcast and redraws for it.
	 */
	private class CarSelectedBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equalsIgnoreCase("com.calvomex.lorlalia.broadcast.carselected")) {
				// The newly selected car may be null. In that case loadPreference leaves the
				// previous car's values in place and the preference is disabled.
				mSelectedCarRecord = CarDB.getSelectedCarRecord(mContext);
				// Disabled when no car is selected, so the dialog cannot be opened for a missing
				// car.
				setEnabled(mSelectedCarRecord != null);
				loadPreference();
				refreshSelf();
			}
		}

		
	}
}
