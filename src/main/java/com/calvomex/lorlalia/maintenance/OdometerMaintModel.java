/*
 * Holds one car's odometer-based maintenance values and writes them as JSON keys at construction,
 * so MaintModelManager can nest the object in the car's stored JSON.
 */
package com.calvomex.lorlalia.maintenance;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class OdometerMaintModel extends JSONObject {

	@SuppressWarnings("unused")
	private static final String TAG = OdometerMaintModel.class.getSimpleName();

	/**
	 * These fields are read only by putAll, so the JSON entries are the only way the values leave
	 * the object.
	 */
	private boolean 	on;

	private int 		lastOdometer;

	private int 		nextMaintOdometer;

	private float		avgDailyDistance;

	private long 		nextMaintDate;

	private int 		reminderDays;

	public OdometerMaintModel(boolean _on, int _lastOdometer,
			int _nextMaintOdometer, float _avgDailyDistance, long _nextMaintDate,
			int _reminderDays) {
		this.on 				= _on;
		this.lastOdometer 		= _lastOdometer;
		this.nextMaintOdometer 	= _nextMaintOdometer;
		this.avgDailyDistance 	= _avgDailyDistance;
		this.nextMaintDate 		= _nextMaintDate;
		this.reminderDays 		= _reminderDays;

		// Runs after all fields are assigned, since putAll reads them.
		putAll();		
	}

	private void putAll() {
		try {
			put("on"				, on);
			put("lastOdometer"		, lastOdometer);
			put("nextMaintOdometer"	, nextMaintOdometer);
			put("avgDailyDistance"	, avgDailyDistance);
			put("nextMaintDate"		, nextMaintDate);
			put("reminderDays"		, reminderDays);
		} catch (JSONException e) {
			Log.w(TAG, "Interval error: unepected json data");
			e.printStackTrace();
		}
		
	}

}
