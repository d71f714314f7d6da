/*
 * Stores a car's maintenance models as one JSON string in the app's shared preferences, under
 * PREF_NAME, an underscore and the car id, for example maintModels_7 for car 7. Each model kind
 * sits under its own field name inside that object, so saving one kind keeps the others.
 * getInstance returns one shared instance, but the Context it uses is the one passed to the latest
 * getInstance call.
 */
package com.calvomex.lorlalia.maintenance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.calvomex.lorlalia.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is a singleton.
 * @see com.calvomex.lorlalia.maintenance.DateMaintModel
 * @see com.calvomex.lorlalia.maintenance.OdometerMaintModel
 * @see com.calvomex.lorlalia.maintenance.PeriodicalMaintModel
 * 
 * call {@code getInstance()} to get an instance.
 *
 */
@SuppressLint("CommitPrefEdits")
public class MaintModelManager {
	
	private static final String TAG = MaintModelManager.class.getSimpleName();

	private static final String OBJ_DATE_MAINT = "dateMaint";
	private static final String OBJ_ODOMETER_MAINT = "odometerMaint";
	private static final String OBJ_PERIODICAL_MAINT = "periodicalMaint";

	/**
	 * The name of the preference which is dedicated to define all the
	 * 	 maintenance model data using key/value pair
	 */
	private static final String PREF_NAME = "maintModels";

	private static final Object _instanceSync = new Object();

	private static MaintModelManager _instance = null;

	@SuppressLint("StaticFieldLeak")
	private static Context mContext = null;

	protected MaintModelManager() {
	}

	/**
	 * 
	 * @param context
	 * @return null - when the {@code context} is invalid
	 */
	public static MaintModelManager getInstance(Context context) {
		if (context == null) {
			return null;
		}

		synchronized (_instanceSync) {
			// The context is replaced on every call, even when the instance already exists, so all
			// later reads and writes use the most recent one.
			mContext = context;
			if (_instance != null) {
				return _instance;
			}

			_instance = new MaintModelManager();
			return _instance;
		}

	}

	public boolean saveDateMaintModelForCar(DateMaintModel model, long carId) {
		return saveModelForCar(OBJ_DATE_MAINT, model, carId);
	}
	
	public boolean saveOdometerMaintModelForCar(OdometerMaintModel model, long carId) {
		return saveModelForCar(OBJ_ODOMETER_MAINT, model, carId);
	}
	
	public boolean savePeriodicalMaintModelForCar(PeriodicalMaintModel model, long carId) {
		return saveModelForCar(OBJ_PERIODICAL_MAINT, model, carId);
	}
	
	/**
	 * Read-modify-write: loads the car's current object, puts the model under name, replacing any
	 * earlier model of the same kind, and writes the whole string back; returns true only if the
	 * commit succeeded.
	 */
	private boolean saveModelForCar(String name, JSONObject model, long carId) {

		boolean bSaved = false;
		
		if (mContext == null)
		{
			Log.w(TAG, "Failed to save maintance model data because conext is invalid");
		}
		else
		{
			JSONObject modelObjOfCar = getModelObjectFromPreferencesForCar(carId);
			try {
				modelObjOfCar.put(name, model);
				bSaved = putModelStringToPreferences(modelObjOfCar.toString(), carId);
			} catch (JSONException e) {
				Log.w(TAG, "Failed to save a maintainence model");
				e.printStackTrace();
			}
			
		}
		
		return bSaved;
		
	}
		
	public JSONObject getModelObjectFromPreferencesForCar(long carId)
	{
		JSONObject obj = null;
		String modelString = getModelStringFromPreferencesForCar(carId);
		try {
			if (modelString == null) {
				obj = new JSONObject();
			} else {
				obj = new JSONObject(modelString);
			}
		} catch (JSONException e) {
			Log.w(TAG, "Failed to save a maintainence model");
			e.printStackTrace();
			// Unparseable stored text yields an empty object, so the next save replaces the stored
			// string with one holding only the new model.
			obj = new JSONObject();
		}
		
		return obj;
		
	}
	
	public boolean putModelStringToPreferences(String objString, long carId)
	{
		boolean bPut = false;

		if (objString != null) {
			SharedPreferences sharedPref = mContext.getSharedPreferences(
					mContext.getString(R.string.shared_preference_name),
					Context.MODE_PRIVATE);
			
			// commit writes synchronously and reports success; a null string skips the write and
			// returns false.
			bPut = (sharedPref.edit().putString(PREF_NAME + "_"+  carId, objString)).commit();
		}

		return bPut;		
	}
	
	public String getModelStringFromPreferencesForCar(long carId)
	{
		
		SharedPreferences sharedPref = mContext.getSharedPreferences(
				mContext.getString(R.string.shared_preference_name),
				Context.MODE_PRIVATE);
		// Returns null when nothing has been saved for this car, which
		// getModelObjectFromPreferencesForCar turns into an empty object.
		return sharedPref.getString(PREF_NAME + "_"+  carId, null);
	}

}
