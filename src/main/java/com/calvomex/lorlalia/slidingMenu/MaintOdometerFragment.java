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
import com.calvomex.lorlalia.maintenance.OdometerMaintPredictor;
import com.calvomex.lorlalia.util.TriadPreference;

import java.util.Calendar;

import org.json.JSONException;

/**
 * 
 * Class MaintOdometerFragment is the fragment of the setting of 
 * 	maintenance reminder by odometer on navigation drawer.
 */
public class MaintOdometerFragment extends MaintFragment  {
	
	private static final String TAG = MaintOdometerFragment.class.getSimpleName();


	private EditText etMaintDistance;	     	/* E.g. kilometer */
	private EditText etMaintReminderDays;		/* number of days before maintenance is due to start the reminder */
	
	private int maintDistance; 					/* Maintenance Distance (E.g. kilometer): 
												 *  between 1 and 999999 */
	private int maintReminderDays; 				/* number of days before due-day for starting a reminder */
	/**
	 * Set to true or false before anything is written, because saveSettings and cancelReminder
	 * persist this field; each restores the previous value if the write fails.
	 */
	private boolean maintByOdometer; 		 	/* whether maintenance reminder is set by odometer */

	/**
	 * Callback when shared preference is changed.
	 * Maintenance reminder settings are changed outside of the sliding menu
	 * This method listens to this change
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, 
			String key) {
		// Keys are the resource string followed by the car id, so a substring test matches this
		// flag for any car, while the reload reads only the selected car's values.
		if(key.indexOf(mContext.getString(R.string.ref_maintReminder_byOdometer)) >= 0){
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
		// With no selected car the fields keep whatever they held before, and only an error is
		// logged.
		if(mSelectedCarRecord != null){
			long carId = mSelectedCarRecord.getId();
			//load maintenance settings
			maintDistance = mSharedPref.getInt(
					mContext.getString(R.string.ref_maintReminder_odometer_distance) + carId, 
					5000);
			maintReminderDays = mSharedPref.getInt(
					mContext.getString(R.string.ref_maintReminder_odometer_reminderDays) + carId, 
					14);
			//load whether maintenance reminder by odometer is set
			maintByOdometer = mSharedPref.getBoolean(
					mContext.getString(R.string.ref_maintReminder_byOdometer) + carId, 
					false);
			Log.v(TAG, "Loaded odometer maintenance reminder settings: "
					+ maintDistance + " " + maintReminderDays + " "
					+ maintByOdometer);
		}
		else{
			Log.e(TAG, mContext.getString(R.string.maintReminder_msg_no_car_selected));
		}
	}

	/**
	 * Refresh this fragment view.
	 */
	@Override
	protected void refreshSelf(){
		tvMaintTitle.setText(mContext.getString(
				R.string.pref_maintenanceReminder_odometer_title));
		
		cbMaintSwitch.setChecked(maintByOdometer);
		
		if(maintByOdometer == false){
			//update summary to Off
			tvMaintSummary.setText(mContext.getString(
					R.string.pref_maintenanceReminder_odometer_summaryOff));
		}
		else{
			// summary1 is the fallback shown when prediction throws; on success it is replaced by
			// summary2, which adds the predicted date.
			String summary = mContext.getString(
					R.string.pref_maintenanceReminder_odometer_summary1, 
					maintDistance,  maintReminderDays);
			OdometerMaintPredictor odometerMaintPredictor = 
					new OdometerMaintPredictor(mContext);
			try {
				odometerMaintPredictor.predict();
				Calendar nextMaintDay = odometerMaintPredictor.getNextMaintDate();
				String maintDateStr = odometerMaintPredictor.toDateString(nextMaintDay);
				summary = mContext.getString(
						R.string.pref_maintenanceReminder_odometer_summary2, 
						maintDistance, maintDateStr, maintReminderDays);
			} catch (LorlaliaException e) {
				Log.e(TAG, e.getMessage());
			}
			//update summary to the setting value
			Log.v(TAG,"changed summary to : "+summary);
			tvMaintSummary.setText(summary);
		}
	}	
	
	/**
	 * Creates the dialog of choices
	 */
	@Override
	protected AlertDialog createSettingDialog(){
		AlertDialog.Builder builder
			= new AlertDialog.Builder(mContext);
		//create option view 
		View settingView = LayoutInflater.from(mContext).inflate(
				R.layout.maintenance_reminder_odometer_setting,
				null);
		builder.setView(settingView);
		//load maintenance reminder settings
		etMaintDistance = (EditText) settingView.findViewById(R.id.et_maintReminder_distance);
		// Filled from the in-memory fields, so the dialog shows the defaults 5000 and 14 when
		// nothing is stored for this car.
		etMaintDistance.setText(""+maintDistance);
		etMaintReminderDays = (EditText) settingView.findViewById(R.id.et_maintReminder_days);
		etMaintReminderDays.setText(""+maintReminderDays);
		// Not cancelable: the dialog closes only through Set or Cancel, and Cancel turns the
		// reminder off rather than just closing.
		builder.setCancelable(false)
			.setIcon(android.R.drawable.ic_popup_reminder)
			.setTitle(mContext.getString(
					R.string.pref_maintenanceReminder_odometer_title))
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
	 * Setup the maintenance reminder with current settings
	 * Save to shared preference.
	 */
	private boolean setupReminder(){
		boolean result = true;
		boolean oldStatus = maintByOdometer;
		maintByOdometer = true;
		if(!saveSettings()){
			maintByOdometer = oldStatus;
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
		if(mSelectedCarRecord == null){
			mToast.showMsgLong(R.string.maintReminder_msg_no_car_selected);
			return false;
		}
		long _carId = mSelectedCarRecord.getId();
		int _maintDistance;
		int _maintReminderDays;
		// Both inputs are parsed before any field changes, so one bad value leaves every field as
		// it was; the exception's localized message becomes the toast.
		try{
			_maintDistance = getInputOfMaintDistance();
			_maintReminderDays = getInputOfMaintDay();
		}catch(NumberFormatException e){
			mToast.showMsgLong(e.getMessage());
			e.printStackTrace();
			return false;
		}
		maintDistance = _maintDistance;
		maintReminderDays = _maintReminderDays;
		
		//update based on diff from current saved setting
		boolean savedMaintByOdometer = mSharedPref.getBoolean(
				mContext.getString(R.string.ref_maintReminder_byOdometer) + _carId,
				false);
		// Defaults of -1 never equal a validated input, since distance and days are at least 1, so
		// the first save for a car always writes.
		int savedMaintDistance = mSharedPref.getInt(
				mContext.getString(R.string.ref_maintReminder_odometer_distance) + _carId,
				-1);
		int savedMaintReminderDays = mSharedPref.getInt(
				mContext.getString(R.string.ref_maintReminder_odometer_reminderDays) + _carId,
				-1);
		boolean result = false;
		// When nothing differs, no write happens and no toast is shown.
		if(savedMaintByOdometer == maintByOdometer
				&& savedMaintDistance == maintDistance
				&& savedMaintReminderDays == maintReminderDays){
			result = true;
		}
		else {
			Log.v(TAG, "update maintenance setting for car : " + _carId);
			Log.v(TAG, "\tactive: "+maintByOdometer);
			Log.v(TAG, "\tdistance: "+maintDistance);
			Log.v(TAG, "\treminder days: "+maintReminderDays);
			boolean bUpdated = mSharedPref.edit()
					.putBoolean(
							mContext.getString(R.string.ref_maintReminder_byOdometer) + _carId, 
							maintByOdometer)
					.putInt(
							mContext.getString(R.string.ref_maintReminder_odometer_distance) + _carId,
							maintDistance)
					.putInt(
							mContext.getString(R.string.ref_maintReminder_odometer_reminderDays) + _carId,
							maintReminderDays)
					.commit();
			
			//also save the changes to the triad preference
			try {
				// Runs only after the SharedPreferences commit. A JSONException here is logged and
				// does not affect the result, which follows the commit alone.
				TriadPreference triadPref = TriadPreference.getInstance(mContext);
				triadPref.load();
				triadPref
                        .putBoolean(
                                mContext.getString(R.string.ref_maintReminder_byOdometer) + _carId, 
                                maintByOdometer)
                        .putInt(
                                mContext.getString(R.string.ref_maintReminder_odometer_distance) + _carId,
                                maintDistance)
                        .putInt(
                                mContext.getString(R.string.ref_maintReminder_odometer_reminderDays) + _carId,
                                maintReminderDays);
		      triadPref.save();
	      } catch (JSONException e) {
		      Log.e(TAG, "failed to save odometer maintenance preference");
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
		return result;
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
	 * Cancel the maintenance reminder by odometer.
	 */
	private boolean cancelReminder(){
		boolean result = true;
		if(mSelectedCarRecord == null){
			mToast.showMsgLong(R.string.maintReminder_msg_no_car_selected);
			return false;
		}
		boolean oldStatus = maintByOdometer;
		maintByOdometer = false;
		//check whether the setting is really modified
		long _carId = mSelectedCarRecord.getId();
		boolean savedMaintByOdometer = mSharedPref.getBoolean(
				mContext.getString(R.string.ref_maintReminder_byOdometer) + _carId,
				false);
		// Already off in preferences: nothing is written and the view only refreshes.
		if(savedMaintByOdometer == maintByOdometer){
			refreshSelf();
		}
		else{
			Log.v(TAG, "unset odometer maintenance reminder for car : " + _carId);
			boolean bUpdated = mSharedPref.edit()
					.putBoolean(
							mContext.getString(R.string.ref_maintReminder_byOdometer) + _carId, 
							maintByOdometer)
					.commit();
				if(bUpdated){
				mToast.show(R.string.maintReminder_msg_unset_successfully);
				refreshSelf();
			}
			else{
				mToast.showMsgLong(R.string.maintReminder_msg_unset_successfully);
			//no change to the maintenance setting
			maintByOdometer = oldStatus;
				refreshSelf();
				result = false;
			}
		}
		return result;
	}

}
