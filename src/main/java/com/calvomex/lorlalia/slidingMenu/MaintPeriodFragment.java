package com.calvomex.lorlalia.slidingMenu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.calvomex.lorlalia.LorlaliaException;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.CarDB;
import com.calvomex.lorlalia.maintenance.PeriodicalMaintPredictor;
import com.calvomex.lorlalia.util.TriadPreference;

import java.util.Calendar;

import org.json.JSONException;

/**
 * 
 * Class MaintPeriodFragment is the fragment of the setting of 
 * 	maintenance reminder by distance period on navigation drawer.
 */
public class MaintPeriodFragment extends MaintFragment  {
	
	private static final String TAG = MaintPeriodFragment.class.getSimpleName();


	private EditText etLastMaintOdometer;
	private EditText etMaintDistance;	     	/* distance in Kilometer */
	private EditText etMaintReminderDays;		/* number of days before maintenance is due to start the reminder */
	
	private int lastMaintOdometer;			 	/* last maintained odometer was done at this odometer */
	private int maintDistance; 					/* e.g. maintenance every 5,000 KM */
	private int maintReminderDays; 				/* e.g. Enter reminder 14 days before the period expires. */
	/**
	 * Set before anything is written, because saveSettings and cancelReminder persist this field;
	 * each restores the previous value if the write fails.
	 */
	private boolean maintByDistance; 		 	/* whether maintenance reminder by distance is set?  */

	/**
	 * Callback when shared preference is changed.
	 * Maintenance reminder settings are changed outside of the sliding menu
	 * This method listens to this change
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, 
			String key) {
		// Only keys containing the last-maintained-odometer name trigger a reload. Matching is by
		// substring because each key ends with a car id, so a change for any car matches.
		if(key.indexOf(mContext.getString(R.string.ref_maintReminder_last_maint_odometer)) >= 0){
			Log.v(TAG, "Maintainence setting changed: " + key);
			//load maintenance reminder settings for the selected car
			loadPreference();
			//refresh the view
			refreshSelf();
		}
	}

	/**
	 * Loads maintenance reminder settings for the selected car
	 */
	@Override
	protected void loadPreference(){
		//get selected car id
		mSelectedCarRecord = CarDB.getSelectedCarRecord(mContext);
		// With no selected car the fields keep their previous values, and only an error is logged.
		if(mSelectedCarRecord != null){
			long carId = mSelectedCarRecord.getId();
			//load maintenance settings
			lastMaintOdometer = mSharedPref.getInt(
					mContext.getString(R.string.ref_maintReminder_last_maint_odometer) + carId, 
					0);
			maintDistance = mSharedPref.getInt(
					mContext.getString(R.string.ref_maintReminder_distance) + carId, 
					5000);
			maintReminderDays = mSharedPref.getInt(
					mContext.getString(R.string.ref_maintReminder_reminderDays) + carId, 
					14);
			//load whether maintenance reminder by distance is set
			maintByDistance = mSharedPref.getBoolean(
					mContext.getString(R.string.ref_maintReminder_byDistance) + carId, 
					false);
			Log.v(TAG, "Loaded period maintenance reminder settings: "
					+ lastMaintOdometer + " " + maintDistance + " " +  maintReminderDays + " "
					+ maintByDistance);
		} else {
			Log.e(TAG, mContext.getString(R.string.maintReminder_msg_no_car_selected));
		}
	}

	/**
	 * Refresh this fragment view.
	 */
	@Override
	protected void refreshSelf() {
		tvMaintTitle.setText(mContext.getString(
				R.string.pref_maintenanceReminder_period_title));
		
		cbMaintSwitch.setChecked(maintByDistance);
		
		if(maintByDistance == false){
			//update reminder period summary to Off
			tvMaintSummary.setText(mContext.getString(
					R.string.pref_maintenanceReminder_period_summaryOff));
		} else {
			// summary1 is the fallback shown when prediction throws; on success it is replaced by
			// summary2, which adds the predicted date.
			String summary = mContext.getString(
					R.string.pref_maintenanceReminder_period_summary1, 
					maintDistance,  maintReminderDays);
			PeriodicalMaintPredictor periodicalMaintPredictor = 
					new PeriodicalMaintPredictor(mContext);
			try {
				periodicalMaintPredictor.predict();
				Calendar nextMaintDay = periodicalMaintPredictor.getNextMaintDate();
				String maintDateStr = periodicalMaintPredictor.toDateString(nextMaintDay);
				summary = mContext.getString(
						R.string.pref_maintenanceReminder_period_summary2, 
						maintDistance, maintDateStr, maintReminderDays);
			} catch (LorlaliaException e) {
				Log.e(TAG, e.getMessage());
			}
			//update reminder period summary to the setting value
			Log.v(TAG,"Changed summary to : "+summary);
			tvMaintSummary.setText(summary);
		}
	}	
	
	/**
	 * Creates the dialog of choices
	 */
	@Override
	protected AlertDialog createSettingDialog(){
		AlertDialog.Builder builder
			= new AlertDialog.Builder(getActivity());
		//create option view 
		View settingView = LayoutInflater.from(getActivity()).inflate(
				R.layout.maintenance_reminder_period_setting,
				null);
		builder.setView(settingView);
		//load maintenance reminder settings
		etLastMaintOdometer = (EditText) settingView.findViewById(R.id.et_maintReminder_last_maintained_distance);
		// Filled from the in-memory fields, so the dialog shows 0, 5000 and 14 when nothing is
		// stored for this car.
		etLastMaintOdometer.setText(""+lastMaintOdometer);
		etMaintDistance = (EditText) settingView.findViewById(R.id.et_maintReminder_distance);
		etMaintDistance.setText(""+maintDistance);
		etMaintReminderDays = (EditText) settingView.findViewById(R.id.et_maintReminder_days);
		etMaintReminderDays.setText(""+maintReminderDays);
		// Not cancelable: the dialog closes only through Set or Cancel, and Cancel turns the
		// reminder off rather than just closing.
		builder.setCancelable(false)
			.setIcon(android.R.drawable.ic_popup_reminder)
			.setTitle(mContext.getString(
					R.string.pref_maintenanceReminder_period_title))
			.setPositiveButton(R.string.pref_maintenanceReminder_set,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//save to shared preference
							setupReminder();
							dialog.dismiss();
						}
					})
			.setNegativeButton(R.string.pref_maintenanceReminder_cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							cancelReminder();
							dialog.dismiss();
						}
					});
		return builder.create();
	}
	
	/**
	 * Setup the reminder with current settings
	 * Save to shared preference.
	 */
	private boolean setupReminder(){
		boolean result = true;
		boolean oldStatus = maintByDistance;
		maintByDistance = true;
		if(!saveSettings()){
			maintByDistance = oldStatus;
			result = false;
		}
		else{
			//update the summary
			refreshSelf();
		}
		return result;
	}
	
	/**
	 * Save maintenance reminder settings to shared preference.
	 * @return true if the finally the settings are saved or 
	 *         they keep the same values 
	 */
	private boolean saveSettings(){
		boolean result;
		// No selected car: nothing is parsed or written, and failure is reported so setupReminder
		// restores the flag.
		if(mSelectedCarRecord == null){
			result = false;
		}
		else {
			long _carId = mSelectedCarRecord.getId();
			int _lastMaintOdometer;
			int _maintDistance;
			int _maintReminderDays;
			// All three inputs are parsed before any field changes, so one bad value leaves every
			// field as it was; the exception's localized message becomes the toast.
			try{
				_lastMaintOdometer = getInputOfLastMaintDistance();
				_maintDistance = getInputOfMaintDistance();
				_maintReminderDays = getInputOfMaintDay();
			}catch(NumberFormatException e){
				mToast.showMsgLong(e.getMessage());
				e.printStackTrace();
				return false;
			}
			lastMaintOdometer = _lastMaintOdometer;
			maintDistance = _maintDistance;
			maintReminderDays = _maintReminderDays;
			
			//update based on diff from current saved setting
			boolean savedMaintByDistance = mSharedPref.getBoolean(
					mContext.getString(R.string.ref_maintReminder_byDistance) + _carId,
					false);
			// Defaults of -1 never equal a validated input, since the last odometer is at least 0
			// and distance and days at least 1, so the first save for a car always writes.
			int savedLastMaintOdometer = mSharedPref.getInt(
					mContext.getString(R.string.ref_maintReminder_last_maint_odometer) + _carId,
					-1);
			int savedMaintDistance = mSharedPref.getInt(
					mContext.getString(R.string.ref_maintReminder_distance) + _carId,
					-1);
			int savedMaintReminderDays = mSharedPref.getInt(
					mContext.getString(R.string.ref_maintReminder_reminderDays) + _carId,
					-1);
			
			// When nothing differs, no write happens and no toast is shown.
			if(savedMaintByDistance == maintByDistance
					&& savedLastMaintOdometer == lastMaintOdometer 
					&& savedMaintDistance == maintDistance
					&& savedMaintReminderDays == maintReminderDays
					){
				result = true;
			}
			else {
				Log.v(TAG, "update maintenance setting for car : " + _carId);
				Log.v(TAG, "\tactive: "+maintByDistance);
				Log.v(TAG, "\tlast: "+lastMaintOdometer);
				Log.v(TAG, "\tdistance: "+maintDistance);
				Log.v(TAG, "\treminder days: "+maintReminderDays);
				boolean bUpdated = mSharedPref.edit()
						.putBoolean(
								mContext.getString(R.string.ref_maintReminder_byDistance) + _carId, 
								maintByDistance)
						.putInt(
								mContext.getString(R.string.ref_maintReminder_last_maint_odometer) + _carId,
								lastMaintOdometer)
						.putInt(
								mContext.getString(R.string.ref_maintReminder_distance) + _carId,
								maintDistance)
						.putInt(
								mContext.getString(R.string.ref_maintReminder_reminderDays) + _carId,
								maintReminderDays)
						.commit();

				//also save the changes to the triad preference
				try {
					// Runs only after the SharedPreferences commit. A JSONException here is logged
					// and does not affect the result, which follows the commit alone.
					TriadPreference triadPref = TriadPreference.getInstance(mContext);
					triadPref.load();
					triadPref
                            .putBoolean(
                                    mContext.getString(R.string.ref_maintReminder_byDistance) + _carId, 
                                    maintByDistance)
                            .putInt(
                                    mContext.getString(R.string.ref_maintReminder_last_maint_odometer) + _carId,
                                    lastMaintOdometer)
                            .putInt(
                                    mContext.getString(R.string.ref_maintReminder_distance) + _carId,
                                    maintDistance)
                            .putInt(
                                    mContext.getString(R.string.ref_maintReminder_reminderDays) + _carId,
                                    maintReminderDays);
			      triadPref.save();
		      } catch (JSONException e) {
			      Log.e(TAG, "failed to save periodical maintenance preference");
			      e.printStackTrace();
		      }
				
				if(bUpdated){
					mToast.show(R.string.maintReminder_msg_save_successfully);
					result = true;
				}
				else{
					mToast.showMsgLong(R.string.maintReminder_msg_save_successfully);
					result = false;
				}
			}
		}
		return result;
	}

	/**
	 * @return the setting input of Last-Maintenance Distance. 
	 * E.g. kilometer
	 * @throws NumberFormatException when the input is invalid
	 */
	private int getInputOfLastMaintDistance() throws NumberFormatException{
		String lastMaintOdometerStr = etLastMaintOdometer.getText().toString();
		try{
			int _lastMaintOdometer = Integer.parseInt(lastMaintOdometerStr);
			// Accepts 0 to 10000000 inclusive. Unlike the other inputs, 0 is valid, for a last
			// maintenance at the start of the odometer.
			if(_lastMaintOdometer >= 0 && _lastMaintOdometer < 10000001){
				return _lastMaintOdometer;
			}
		}catch(NumberFormatException e){
			Log.w(TAG, "Invalid number format for last maintained odometer: " + lastMaintOdometerStr);
		}
		NumberFormatException nfException = new NumberFormatException(
				mContext.getString(R.string.maintReminder_msg_invalid_last_maint_odometer));
		throw nfException;
	}
	
	/**
	 * @return the setting input of Maintenance Distance. 
	 * E.g. kilometer
	 * @throws NumberFormatException when the input is invalid
	 */
	private int getInputOfMaintDistance() throws NumberFormatException{
		String maintMileageStr = etMaintDistance.getText().toString();
		try{
			int _maintDistance = Integer.parseInt(maintMileageStr);
			// Accepts 1 to 999999, so "0" and "1000000" fail the same way as empty or non-numeric
			// text, with one message.
			if(_maintDistance > 0 && _maintDistance < 1000000){
				return _maintDistance;
			}
		}catch(NumberFormatException e){
			Log.w(TAG, "Invalid number format for maintenance distance: " + maintMileageStr);
		}
		NumberFormatException nfException = new NumberFormatException(
				mContext.getString(R.string.maintReminder_msg_invalid_maint_distance));
		throw nfException;
	}

	/**
	 * @return the setting input of Maintenance Day. 
	 * @throws NumberFormatException when the input is invalid
	 */
	private int getInputOfMaintDay() throws NumberFormatException{
		String maintReminderDaysStr = etMaintReminderDays.getText().toString();
		try{
			int _maintReminderDays = Integer.parseInt(maintReminderDaysStr);
			// Accepts 1 to 366: "366" passes, "367" fails.
			if(_maintReminderDays > 0 && _maintReminderDays < 367){
				return _maintReminderDays;
			}
		}catch(NumberFormatException e){
			Log.w(TAG, "Invalid number format for maintenance distance: " + maintReminderDaysStr);
		}
		NumberFormatException nfException = new NumberFormatException(
				mContext.getString(R.string.maintReminder_msg_invalid_reminder_day));
		throw nfException;
	}
	
	/**
	 * Cancel the maintenance reminder by distance.
	 */
	private boolean cancelReminder(){
		boolean result = false;
		// With no selected car nothing changes and false is returned.
		if(mSelectedCarRecord != null){
			long _carId = mSelectedCarRecord.getId();
			//check whether the setting is really modified
			boolean oldStatus = maintByDistance;
			maintByDistance = false;
			// Only the flag is written; the last odometer, distance and days stay stored and
			// reappear when the reminder is set again.
			boolean savedMaintByDistance = mSharedPref.getBoolean(
					mContext.getString(R.string.ref_maintReminder_byDistance) + _carId,
					false);
			// Already off in preferences: nothing is written, the view only refreshes, and the
			// result is still true.
			if(savedMaintByDistance == maintByDistance){
				refreshSelf();
				result = true;
			} else {
				Log.v(TAG, "unset periodical maintenance reminder for car : " + _carId);
				boolean bUpdated = mSharedPref.edit()
						.putBoolean(
								mContext.getString(R.string.ref_maintReminder_byDistance) + _carId, 
								maintByDistance)
						.commit();
				if(bUpdated){
					mToast.show(R.string.maintReminder_msg_unset_successfully);
					refreshSelf();
					result = true;
				} else {
					mToast.showMsgLong(R.string.maintReminder_msg_unset_successfully);
					//no change to the maintenance setting
					maintByDistance = oldStatus;
					refreshSelf();
					result = false;
				}
			}
		}
		return result;
	}

}
