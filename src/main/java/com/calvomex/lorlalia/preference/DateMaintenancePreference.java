/*
 * Lets the user turn a date-based maintenance reminder on or off for the currently selected car
 * and shows the next due date in the checkbox summary. Settings are stored per car in
 * SharedPreferences under resource-string keys with the car id appended, and they are mirrored
 * into TriadPreference on each save. Clicking opens a dialog whose Set button validates and saves
 * the input, while its Cancel button turns the reminder off. Every change in state ends in
 * refreshSelf, which posts a message so the checked state and summary are updated through the
 * handler. A car-selected broadcast and SharedPreferences changes both reload the fields, and both
 * listeners are unregistered in onPrepareForRemoval.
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

import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.MyToast;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.CarDB;
import com.calvomex.lorlalia.util.TriadPreference;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

import org.json.JSONException;

public class DateMaintenancePreference extends CheckBoxPreference implements SharedPreferences.OnSharedPreferenceChangeListener {

	private static final String TAG = "DateMaintenancePreference";
	private Context mContext;
	private CarRecord mSelectedCarRecord;
	/**
	 * Opened in init and kept for the lifetime of the preference; every read and write below goes
	 * through this one instance.
	 */
	SharedPreferences mSharedPref;
	/**
	 * The three last-maintenance fields hold -1 when no date is stored. Otherwise they hold
	 * Calendar values, so the month is 0-based (0 to 11) while the dialog shows and accepts 1 to
	 * 12.
	 */
	private int lastMaintYear;
	private int lastMaintMonth;
	private int lastMaintDate;
	private int maintMonth;
	private int maintReminderDays;
	private boolean maintByDate;
	/**
	 * These five fields are assigned only in createSettingDialog, so the getInputOf methods that
	 * read them work only after a dialog has been built.
	 */
	private EditText etLastMaintYear;
	private EditText etLastMaintMonth;
	private EditText etLastMaintDate;
	private EditText etMaintMonth;
	private EditText etMaintReminderDays;
	private CarSelectedBroadcastReceiver carSelectedBroadcastReceiver;
	private MyToast mToast;

	/**
	 * Handler(Callback) binds to the Looper of the thread that builds the preference. Posting
	 * through it defers the checkbox and summary update to that thread's message queue instead of
	 * running it inside the caller.
	 */
	private Handler updateHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// The checked state always mirrors maintByDate. The summary is rebuilt only when the
			// reminder is active, because setSummaryOn is what shows while checked.
			DateMaintenancePreference.this.setChecked(maintByDate);
			if(maintByDate) {
				String summary = mContext.getString(R.string.pref_maintenanceReminder_date_summary,
						maintMonth, getNextMaintDateStr(), maintReminderDays);
				Log.v(TAG, "changed summary to : " + summary);
				setSummaryOn(summary);
			}
			// Returning false lets the Handler fall through to its own handleMessage, which does
			// nothing here.
			return false;
		}

	});

	public DateMaintenancePreference(Context context) {
		super(context);
		mContext = context;
		mToast = new MyToast(mContext);
		init();
	}

	public DateMaintenancePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mToast = new MyToast(mContext);
		init();
	}

	public DateMaintenancePreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mToast = new MyToast(mContext);
		init();
	}

	private void init() {
		mSelectedCarRecord = CarDB.getSelectedCarRecord(mContext);
		// With no car selected the preference is disabled, but the listeners below are still
		// registered so that a later car-selected broadcast can enable it again.
		if(null == mSelectedCarRecord) {
			mToast.showMsgLong(R.string.maintReminder_msg_no_car_selected);
			this.setEnabled(false);
		}
		mSharedPref = mContext.getSharedPreferences(mContext.getString(R.string.shared_preference_name),
			      Context.MODE_PRIVATE);
		mSharedPref.registerOnSharedPreferenceChangeListener(this);
	   
		// Fields are loaded before refreshSelf so that the first posted update already sees the
		// stored values.
		loadPreference();
		refreshSelf();
		
		// listen for car selecting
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
		// Both registrations from init are undone here; the receiver must be registered exactly
		// once, so this should run once per init.
		mContext.unregisterReceiver(carSelectedBroadcastReceiver);
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// indexOf matches any key that contains the last-maintenance-date key, so a change for any
		// car id triggers a reload. Because saveSettings writes that key on every save, each save
		// reaches this branch.
		if(0 <= key.indexOf(mContext.getString(R.string.ref_maintReminder_byDate_last_maint_date))) {
			// refresh summary in my option screen
			loadPreference();
			refreshSelf();
		}
	}
	
	public void loadPreference() {
		// Without a car there are no per-car keys to read, so the fields keep whatever they held
		// before.
		if(null == mSelectedCarRecord) {
			return;
		}
		
		long carId = mSelectedCarRecord.getId();
    	long lastMaintDateInMillis = mSharedPref.getLong(
				mContext.getString(R.string.ref_maintReminder_byDate_last_maint_date) + carId, 0);
    	// A stored value of 0 (or no value) means no maintenance date was ever set. The -1 values
    	// make getNextMaintDateStr show placeholders and keep the dialog fields empty.
    	if(0 == lastMaintDateInMillis) {
    		lastMaintYear = -1;
    		lastMaintMonth = -1;
    		lastMaintDate = -1;
    	} else {
    		Calendar maintDate = Calendar.getInstance();
    		maintDate.setTimeInMillis(lastMaintDateInMillis);
    		lastMaintYear = maintDate.get(Calendar.YEAR);
    		lastMaintMonth = maintDate.get(Calendar.MONTH);
    		lastMaintDate = maintDate.get(Calendar.DATE);
    	}
				
    	// Defaults when nothing is stored: a 6-month interval, a reminder 14 days ahead, and
    	// reminder inactive.
    	maintMonth = mSharedPref.getInt(mContext.getString(R.string.ref_maintReminder_byDate_month) + carId, 6);
    	maintReminderDays = mSharedPref.getInt(mContext.getString(R.string.ref_maintReminder_byDate_reminderDays) + carId, 14);
    	maintByDate = mSharedPref.getBoolean(mContext.getString(R.string.ref_maintReminder_byDate) + carId, false);
    	
    	Log.v(TAG, "load period maintenance reminder settings: "+
				lastMaintYear+"-"+lastMaintMonth+"-"+lastMaintDate + " " +
				maintMonth + " " + maintReminderDays + " " + maintByDate);
	}
	
	public void refreshSelf() {
		updateHandler.sendEmptyMessage(1);
    }
	
	/**
	 * Adds maintMonth to the last maintenance date with Calendar.add, which carries into the year.
	 * For example, month index 9 plus 6 gives month index 3 of the next year, which is shown as 4
	 * because of the +1 below. If the day does not exist in the target month, Calendar.add moves
	 * it back to that month's last day.
	 */
	private String getNextMaintDateStr() {
		String maintDateStr = "";
		if(lastMaintYear >= 0 && lastMaintMonth >= 0 && lastMaintDate >= 0) {
	    	Calendar nextMaintCalendar = Calendar.getInstance();
	    	nextMaintCalendar.set(Calendar.YEAR, lastMaintYear);
	    	nextMaintCalendar.set(Calendar.MONTH, lastMaintMonth);
	    	nextMaintCalendar.set(Calendar.DATE, lastMaintDate);
	    	nextMaintCalendar.add(Calendar.MONTH, maintMonth);
	    	int nextMaintYear = nextMaintCalendar.get(Calendar.YEAR);
	    	int nextMaintMonth = nextMaintCalendar.get(Calendar.MONTH);
	    	int nextMaintDate = nextMaintCalendar.get(Calendar.DATE);
	    	maintDateStr = (new StringBuilder()).append(nextMaintYear).append(mContext.getString(R.string.year_str)).
	    			append(nextMaintMonth+1).append(mContext.getString(R.string.month_str)).
	    			append(nextMaintDate).append(mContext.getString(R.string.day_str)).toString();
		} else {
			// Used whenever any part of the last date is still the -1 sentinel.
			maintDateStr = "????"+mContext.getString(R.string.year_str)+"??"+mContext.getString(R.string.month_str)+
					"??"+mContext.getString(R.string.day_str);
		}
		
		return maintDateStr;
	}
	
	@Override
	protected void onClick() {
		
		// Reloading first makes the dialog show the latest stored values rather than whatever an
		// earlier dialog left in memory. The CheckBoxPreference onClick is not called, so a tap
		// never toggles the checkbox directly; only the handler sets it.
		loadPreference();
		
        // create the setting dialog
        AlertDialog alertDialog = createSettingDialog();
        alertDialog.show();
        
        // record this user action with umeng analytics
        MobclickAgent.onEvent(mContext, "click-DateMaintenancePreference");
	}
	
	private AlertDialog createSettingDialog() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    	// get layout for dialog content view
        LayoutInflater factory = LayoutInflater.from(mContext);
        final View settingView = factory.inflate(R.layout.maintenance_reminder_date_setting, null);
        builder.setView(settingView);
        
        // init content of the layout
        etLastMaintYear = (EditText)settingView.findViewById(R.id.et_maintReminder_last_maintained_year);
        // A year or day of 0 or less, including the -1 sentinel, leaves the field blank. The month
        // can be 0 for the first month, so it is tested with >= 0 and shown +1.
        if(lastMaintYear > 0) {
        	etLastMaintYear.setText(""+lastMaintYear);
        }
        
        etLastMaintMonth = (EditText)settingView.findViewById(R.id.et_maintReminder_last_maintained_month);
        if(lastMaintMonth >= 0) {
        	etLastMaintMonth.setText(""+(lastMaintMonth+1));
        }

        etLastMaintDate = (EditText)settingView.findViewById(R.id.et_maintReminder_last_maintained_date);
        if(lastMaintDate > 0) {
        	etLastMaintDate.setText(""+lastMaintDate);
        }

        etMaintMonth = (EditText)settingView.findViewById(R.id.et_maintReminder_month);
        etMaintMonth.setText("" + maintMonth);
        
        etMaintReminderDays = (EditText)settingView.findViewById(R.id.et_maintReminder_days);
        etMaintReminderDays.setText(""+maintReminderDays);
        
        // setting for dialog
        builder.setCancelable(false)
               .setIcon(android.R.drawable.ic_popup_reminder)
               .setTitle(mContext.getString(R.string.pref_maintenanceReminder_date_title))
               .setPositiveButton(R.string.pref_maintenanceReminder_set, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The dialog cannot be cancelled, so it closes only through one of these
						// two buttons: Set goes through setupReminder, and Cancel turns the
						// reminder off through cancelReminder.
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
	
	private boolean setupReminder() {
		boolean result = true;
		// maintByDate is set to true before saving so that saveSettings compares and writes the
		// active state. If saving fails, the previous state is restored.
		boolean oldStatus = maintByDate;
		
		// 1.set it to active 
		maintByDate = true;
		
		// 2.save settings
		if(!saveSettings()) {
			maintByDate = oldStatus;
			result = false;
		} else {
			refreshSelf();
		}
		return result;
	}
	
	private boolean cancelReminder() {
		// Returns false when no car is selected, and in that case nothing changes.
		boolean result = false;
		if(null != mSelectedCarRecord) {
			long carId = mSelectedCarRecord.getId();
			boolean oldStatus = maintByDate;
			// 1.set to inactive
			maintByDate = false;
			boolean savedMaintByDate = mSharedPref.getBoolean(mContext.getString(R.string.ref_maintReminder_byDate)+carId, false);
			// If the stored flag is already false, nothing is written; only the in-memory state is
			// updated and the display refreshed.
			if(!savedMaintByDate) {
				// change in memory directly
				refreshSelf();
				
				result = true;
			} else {
				Log.v(TAG, "unset date maintenance reminder for car : "+ carId);
				// write the inactive state to shared preferences
		        boolean bUpdated = mSharedPref.edit()
		        	.putBoolean(mContext.getString(R.string.ref_maintReminder_byDate)+carId, false)
		        	.commit();
		        
		        if(bUpdated) {
		        	// show toast of unset successfully
					mToast.show(R.string.maintReminder_msg_unset_successfully);
					
					// change in memory
					refreshSelf();
					
					result = true;
				} else {
					// show toast of unset successfully
					mToast.showMsgLong(R.string.maintReminder_msg_unset_successfully);
					
					// If the commit fails, the in-memory state is rolled back so the checkbox
					// still matches what is stored.
					maintByDate = oldStatus;
					
					refreshSelf();
				}
			}
		}
		return result;
	}
	
	/**
	 * Read input in dialog and save into shared preferences
	 * @return true, save successfully; false otherwise
	 */
	private boolean saveSettings() {
		boolean result = false;
		
		if(null == mSelectedCarRecord) {
			// Without a car there is no key suffix to save under.
			return result;
		}
		long carId = mSelectedCarRecord.getId();
		
		// 1.check the validation of value in each control
		Calendar inputLastMaintDate = Calendar.getInstance();
		int inputMaintMonth = 0;
		int inputMaintReminderDays = 0;
		try {
			// If any of the three parsers throws, the exception message is a user-facing resource
			// string shown in the toast. The fields are not touched in that case, because they are
			// assigned only after the try block.
			inputLastMaintDate = getInputOfLastMaintDate();
			inputMaintMonth = getInputOfMaintMonth();
			inputMaintReminderDays = getInputOfMaintReminderDay();
		} catch (NumberFormatException e) {
			// show reminder
			mToast.showMsgLong(e.getMessage());
			e.printStackTrace();
			return false;
		}
		// From here on the in-memory fields hold the parsed input even if the commit below fails.
		lastMaintYear = inputLastMaintDate.get(Calendar.YEAR);
		lastMaintMonth = inputLastMaintDate.get(Calendar.MONTH);
		lastMaintDate = inputLastMaintDate.get(Calendar.DATE);
		maintMonth = inputMaintMonth;
		maintReminderDays = inputMaintReminderDays;
		
		// 2.check whether there is record in memory and different with value in dialog
		boolean savedMaintByDate = mSharedPref.getBoolean(mContext.getString(R.string.ref_maintReminder_byDate)+carId, false);
		// The -1 defaults cannot match valid input: -1 ms converts to a year near 1970, outside
		// the accepted range of 2000 to 2030, and -1 lies outside the month and day ranges. So the
		// first save for a car always writes.
		long savedLastMaintDateInMilli = mSharedPref.getLong(
				mContext.getString(R.string.ref_maintReminder_byDate_last_maint_date) + carId, -1);
		int savedMaintMonth = mSharedPref.getInt(
				mContext.getString(R.string.ref_maintReminder_byDate_month) + carId, -1);
		int savedMaintReminderDays = mSharedPref.getInt(
				mContext.getString(R.string.ref_maintReminder_byDate_reminderDays) + carId, -1);
		int savedLastMaintYear;
		int savedLastMaintMonth;
		int savedLastMaintDate;
		Calendar savedMaintDate = Calendar.getInstance();
		// Only year, month and day are compared. The time-of-day part of the stored millis, which
		// comes from Calendar.getInstance at input time, is ignored.
		savedMaintDate.setTimeInMillis(savedLastMaintDateInMilli);
		savedLastMaintYear = savedMaintDate.get(Calendar.YEAR);
		savedLastMaintMonth = savedMaintDate.get(Calendar.MONTH);
		savedLastMaintDate = savedMaintDate.get(Calendar.DATE);
		
		// compare saved preference with the input values
		if(savedMaintByDate  != maintByDate ||
			savedLastMaintYear != lastMaintYear ||
			savedLastMaintMonth != lastMaintMonth ||
			savedLastMaintDate != lastMaintDate ||
			savedMaintMonth != maintMonth ||
			savedMaintReminderDays != maintReminderDays ) {
			// 3.save to shared preferences
			Log.v(TAG, "update maintenance setting for car : "+ carId);
			Log.v(TAG, "\tactive: " + maintByDate);
			Log.v(TAG, "\tlast: " + lastMaintYear + "-" + lastMaintMonth + "-" + lastMaintDate);
			Log.v(TAG, "\tmonthes: "+ maintMonth);
			Log.v(TAG, "\treminder days: "+ maintReminderDays);
			        
	        // write settings to shared preferences
	        boolean bUpdated = mSharedPref.edit()
	        	.putBoolean(mContext.getString(R.string.ref_maintReminder_byDate)+carId, maintByDate)
	        	.putLong(mContext.getString(R.string.ref_maintReminder_byDate_last_maint_date)+carId, inputLastMaintDate.getTimeInMillis())
	        	.putInt(mContext.getString(R.string.ref_maintReminder_byDate_month) + carId, maintMonth)
	        	.putInt(mContext.getString(R.string.ref_maintReminder_byDate_reminderDays) + carId, maintReminderDays)
	        	.commit();
			
	        // save to triad preference
			try {
				// TriadPreference is loaded before the puts so that entries already in it are kept
				// when it is saved. A JSONException is only logged and does not change the result,
				// which depends only on the SharedPreferences commit.
				TriadPreference triadPref = TriadPreference.getInstance(mContext);
				triadPref.load();

				triadPref.putBoolean(mContext.getString(R.string.ref_maintReminder_byDate) + carId,
						maintByDate).
						putLong(mContext.getString(R.string.ref_maintReminder_byDate_last_maint_date) + carId,
								inputLastMaintDate.getTimeInMillis()).
						putInt(mContext.getString(R.string.ref_maintReminder_byDate_month) + carId,
								maintMonth).
						putInt(mContext.getString(R.string.ref_maintReminder_byDate_reminderDays) + carId,
								maintReminderDays);
				
				triadPref.save();
			} catch(JSONException jException) {
				Log.e(TAG, "failed to save periodical maintenance preference");
				jException.printStackTrace();
			}

	        if(bUpdated) {
	        	// show toast of saving successfully
				mToast.show(R.string.maintReminder_msg_save_successfully);
				
				result = true;
			} else {
				// show toast of saving successfully
				mToast.showMsgLong(R.string.maintReminder_msg_save_successfully);
				
				result = false;
			}
		} else {
			// Nothing differs from what is stored, so there is nothing to write, and this counts
			// as success.
			result = true;
		}
		
		return result;
	}
	
	private Calendar getInputOfLastMaintDate() throws NumberFormatException {
		// One exception, carrying the user-facing message, is prepared up front and thrown for
		// every kind of failure. Range failures inside the try are caught by the catch below,
		// logged, and then thrown again at the end.
		NumberFormatException nfException = new NumberFormatException(mContext.getString(R.string.maintReminder_msg_invalid_last_maint_date));
		String lastMaintYearStr = etLastMaintYear.getText().toString();
		String  lastMaintMonthStr = etLastMaintMonth.getText().toString();
		String lastMaintDateStr = etLastMaintDate.getText().toString();
		
		try {
			int inputYear = Integer.parseInt(lastMaintYearStr);
			// Accepted ranges are years 2000 to 2030, months 1 to 12 and days 1 to 31. The day is
			// not checked against the length of the chosen month.
			if(inputYear < 2000 || inputYear > 2030) {
				throw nfException;
			}
			int inputMonth = Integer.parseInt(lastMaintMonthStr);
			if(inputMonth < 1 || inputMonth > 12) {
				throw nfException;
			}
			int inputDate = Integer.parseInt(lastMaintDateStr);
			if(inputDate < 1 || inputDate > 31) {
				throw nfException;
			}
			
			Calendar lastMaintDate = Calendar.getInstance();
			lastMaintDate.set(Calendar.YEAR, inputYear);
			// The 1-based input month becomes Calendar's 0-based month, so 1 becomes 0.
			lastMaintDate.set(Calendar.MONTH, inputMonth-1);
			lastMaintDate.set(Calendar.DATE, inputDate);
			return lastMaintDate;
		} catch (NumberFormatException e) {
			Log.w(TAG, "Invalid number format for last maintainance year: " + lastMaintYearStr);
		}
		throw nfException;
	}
	
	private int getInputOfMaintMonth() throws NumberFormatException {
		String  maintMonthStr = etMaintMonth.getText().toString();
		try {
			int inputMonth = Integer.parseInt(maintMonthStr);
			// The interval in months must be between 1 and 12; empty or non-numeric text fails
			// parseInt and ends at the same throw.
			if(inputMonth >= 1 && inputMonth <= 12) {
				return inputMonth;
			}
		} catch (NumberFormatException e) {
			Log.w(TAG, "Invalid number format for maintenance month: " + maintMonthStr);
		}
		NumberFormatException nfException = new NumberFormatException(mContext.getString(R.string.maintReminder_msg_invalid_maint_month));
		throw nfException;
	}
	
	private int getInputOfMaintReminderDay() throws NumberFormatException {
		String  maintReminderDaysStr = etMaintReminderDays.getText().toString();
		try {
			int inputDays = Integer.parseInt(maintReminderDaysStr);
			// Accepts 1 to 366 days.
			if(inputDays > 0 && inputDays < 367) {
				return inputDays;
			}
		} catch (NumberFormatException e) {
			Log.w(TAG, "Invalid number format for maintenance distance: " + maintReminderDaysStr);
		}
		NumberFormatException nfException = new NumberFormatException(
				mContext.getString(R.string.maintReminder_msg_invalid_reminder_day));
		throw nfException;
	}
	
	private class CarSelectedBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The action compared here is the same one used in the filter registered in init. On a
			// car change, the preference is enabled only if a car is now selected, and then the
			// reminder settings for that car are reloaded and shown.
			if(intent.getAction().equalsIgnoreCase("com.calvomex.lorlalia.broadcast.carselected")) {
				mSelectedCarRecord = CarDB.getSelectedCarRecord(mContext);
				setEnabled(mSelectedCarRecord != null);
				loadPreference();
				refreshSelf();
			}
		}
		
	}
}
