/*
 * Loads a car specification stored as a JSON string in the app's private SharedPreferences and
 * turns it into a CarSpec. The constructor opens the preference file named by a string resource.
 * getCarSpec builds the key from a prefix plus the chexing id, parses the stored text and returns
 * null when there is nothing usable.
 */
package com.calvomex.lorlalia.consumption;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.calvomex.lorlalia.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CarSpecPreference {

	private static final String _TAG = "CarSpecPreference";
	
	final static String PREF_CHEXING_LIST_OF_CHEXI = "pref_chexing_list_of_chexi_";
	final static String PREF_CHEXI_LIST_OF_PINPAI = "pref_chexi_list_of_pinpai_";
	
	//
	// chexing spec
	//
	final static String PREF_SPEC_OF_CHEXING = "pref_spec_of_chexing_";  // json object
	/**
	 * Opened once in the constructor and only read afterwards.
	 */
	private SharedPreferences sharedPref = null;
	
	private Context mContext;
	public CarSpecPreference(Context _context){
		mContext = _context;
		sharedPref = mContext.getSharedPreferences(mContext.getString(R.string.shared_preference_name), 
				Context.MODE_PRIVATE);
	}
	public CarSpec getCarSpec(long chexingId){
		CarSpec spec ;
		
		// -1 returns null without touching preferences.
		if (-1 == chexingId) {
			spec = null;
		} else {
			// For id 42 the key is "pref_spec_of_chexing_42".
			String key = CarSpecPreference.PREF_SPEC_OF_CHEXING + Long.toString(chexingId);
			String defVal = "";
			// A missing key returns the empty default, which the JSON parse rejects, so control
			// ends in the catch and the result is null.
			String jsonValue = sharedPref.getString(key, defVal);
			try {
				JSONObject jsonObj = new JSONObject( jsonValue);
				// Each typed getter throws JSONException if its field is absent or has the wrong
				// type, so one bad field discards the whole spec.
				long   id = jsonObj.getLong("id");
				long   chexi = jsonObj.getLong("chexi");
				long   pinpai = jsonObj.getLong("pinpai");

				String nianshi = jsonObj.getString("name");
				String pailiang = jsonObj.getString("displacement");
				String zhuanhuanfangshi = jsonObj.getString("engine");					
				String bianshuqi = jsonObj.getString("gearbox");
				int youxiangrongji = jsonObj.getInt("tank");

				spec = new CarSpec(id, chexi, pinpai, nianshi, pailiang, zhuanhuanfangshi, bianshuqi, youxiangrongji);
			} catch (JSONException e) {
				Log.w(_TAG, "Unable to load specification json object from preference value: [" + jsonValue +"]");
				e.printStackTrace();
				spec = null;
			}
		}
		
		return spec;
	}
	
}
