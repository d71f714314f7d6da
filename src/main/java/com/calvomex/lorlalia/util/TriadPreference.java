/*
 * Keeps a typed copy of app settings as one JSON object, saves it to a private text file and can
 * push it back into Android shared preferences. Each setting is stored under its key as an object
 * holding a numeric type tag and the value; for example, putInt("x", 3) gives
 * {"x":{"value":3,"type":4}}. One shared instance holds the object, and getInstance must supply a
 * context before load, save or restore touch the file or preferences. Saving goes through
 * toString, which adds a version entry, while restore parses incoming JSON, saves it, then replays
 * its entries into shared preferences.
 */
package com.calvomex.lorlalia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.calvomex.lorlalia.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TriadPreference {
    private final static String TAG = "TriadPreference";
	/**
	 * The tags are distinct bit values, but the restore switch compares them as whole numbers, so
	 * a stored tag must equal exactly one of them.
	 */
	protected final static int TYPE_BOOLEAN = 1;
	protected final static int TYPE_FLOAT = 2;
	protected final static int TYPE_INT = 4;
	protected final static int TYPE_LONG = 8;
	protected final static int TYPE_STRING = 16;

	/**
	 * Created eagerly, so getInstance never returns null.
	 */
	private static TriadPreference instance = new TriadPreference();
	private Context mContext;
	private JSONObject mJSONObj;

	private static String FILE_NAME = "TriadPreference.json";

	private final static String TYPE_KEY="type";
	private final static String VALUE_KEY="value";

	private final static String VERSION_KEY="version";
	
	private TriadPreference(){
		
	}

	/**
	 * The context is replaced on every call, so later file and preference access uses whichever
	 * context was passed last.
	 */
	public static TriadPreference getInstance(Context context){
		instance.mContext = context;
		return instance;
	}
	
	public boolean load(){
		boolean ret = false;
		if(instance!=null){
			String jsonString;
			try {
				jsonString = SoftwareUtil.readPrivateTextFile(mContext, FILE_NAME);
			} catch (FileNotFoundException e) {
				Log.d(TAG, "Triad preference file not found. assume it has not been created yet.");
				// A missing file counts as success but leaves the held object as it was, possibly
				// null; the put methods and toString create it when needed.
				return true;// thinks it is done here.
			} catch (IOException e) {
				Log.e(TAG, "Failed to read triad preference file");
				e.printStackTrace();
				return ret;
			}
			// An empty file resets the held object to an empty one, while a parse failure returns
			// false and keeps the previous object.
			if(jsonString!=null && jsonString.length()>0){
				try {
					mJSONObj = new JSONObject(jsonString);
					ret = true;
				} catch (JSONException e) {
					Log.e(TAG, "failed to parse triad preference file");
					e.printStackTrace();
				}			
			}
			else{
				Log.d(TAG, "Triad preference file is empty. assume it has not been created yet.");
				mJSONObj = new JSONObject();
				ret = true;
			}
		}
		return ret;
	}
	
	public boolean save(){
		if(instance == null){
			return false;
		}
		else{
			// The written text includes the version entry that toString adds.
			return SoftwareUtil.writePrivateTextFile(mContext, FILE_NAME, this.toString());
		}
	}
	
	/**
	 * Returns the held object itself, so a caller's changes alter what is saved; when nothing is
	 * held, a fresh empty object is returned and not kept.
	 */
	public JSONObject toJsonObj(){
		if(mJSONObj == null){
			return new JSONObject();
		}
		else{
			return mJSONObj;
		}
	}
	
	@Override
	public String toString(){
		if(mJSONObj==null){
			mJSONObj = new JSONObject();
		}

		JSONObject jtemp = new JSONObject();
		try {
			jtemp.put(TYPE_KEY, TYPE_INT);
			jtemp.put(VALUE_KEY, SoftwareUtil.getClientVersionNumber(mContext));
			// The version entry uses the same type/value shape as the settings, so restore writes
			// it into shared preferences as an int under the key "version".
			mJSONObj.put(VERSION_KEY,  jtemp);
		} catch (JSONException e) {
			Log.e(TAG, "failed to add the version to exported string of Triad Preference");
			e.printStackTrace();
		}
		
		return mJSONObj.toString();
	}
	
	public boolean restore(String data) throws JSONException{
		boolean ret = false;
		mJSONObj = new JSONObject(data);
		// Saving first leaves shared preferences untouched when the file cannot be written.
		if (this.save()==false){
			return ret;
		}
		
		ret = restore2SharedPref();
		
		return ret;
	}
	
	private boolean restore2SharedPref() throws JSONException{
		boolean ret = false;
		SharedPreferences sharedPref = mContext.getSharedPreferences(mContext.getString(R.string.shared_preference_name), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		
		Iterator<?> keys = mJSONObj.keys();
		while( keys.hasNext() ) {
			String key = keys.next().toString();
			// Each top-level value must be an object with an int type tag; otherwise a
			// JSONException propagates before commit, so nothing reaches shared preferences.
			JSONObject jTemp = mJSONObj.getJSONObject(key);
			if(jTemp!=null){
				switch(jTemp.getInt(TYPE_KEY)){
				case TYPE_BOOLEAN:
					editor.putBoolean(key, jTemp.getBoolean(VALUE_KEY));
					break;
				case TYPE_FLOAT:
					// JSON keeps numbers as doubles, so the value is narrowed back to float.
					editor.putFloat(key, (float) jTemp.getDouble(VALUE_KEY));
					break;
				case TYPE_INT:
					editor.putInt(key, jTemp.getInt(VALUE_KEY));
					break;
				case TYPE_LONG:
					editor.putLong(key, jTemp.getLong(VALUE_KEY));
					break;
				case TYPE_STRING:
					editor.putString(key, jTemp.getString(VALUE_KEY));
					break;
				default:
					// Entries with an unrecognised tag are logged and skipped while the rest are
					// still written.
					Log.e(TAG, "Unknown triad type:"+jTemp.getInt(TYPE_KEY));
				}
			}
		}
		// commit writes synchronously and reports failure as false, which becomes this method's
		// result.
		if (editor.commit() == false) {
			Log.e(TAG, "failed to restore the Triad preference back to shared preference");
		}
		else{
			ret = true;
		}
		return ret;
	}
	
	/**
	 * A put replaces any earlier entry under the same key, whatever its type, and the change stays
	 * in memory until save is called.
	 */
	public TriadPreference putBoolean(String key, boolean value) throws JSONException {
		if(mJSONObj==null){
			mJSONObj = new JSONObject();
		}
		
		JSONObject jTemp = new JSONObject();
		jTemp.put(VALUE_KEY, value);
		jTemp.put(TYPE_KEY, TYPE_BOOLEAN);
		mJSONObj.put(key, jTemp);
		return this;
	}
	
	public TriadPreference putFloat(String key, float value) throws JSONException {
		if(mJSONObj==null){
			mJSONObj = new JSONObject();
		}
		
		JSONObject jTemp = new JSONObject();
		jTemp.put(VALUE_KEY, value);
		jTemp.put(TYPE_KEY, TYPE_FLOAT);
		mJSONObj.put(key, jTemp);
		return this;
	}

	public TriadPreference putInt(String key, int value) throws JSONException {
		if(mJSONObj==null){
			mJSONObj = new JSONObject();
		}
		
		JSONObject jTemp = new JSONObject();
		jTemp.put(VALUE_KEY, value);
		jTemp.put(TYPE_KEY, TYPE_INT);
		mJSONObj.put(key, jTemp);
		return this;
	}
	
	public TriadPreference putLong(String key, long value) throws JSONException {
		if(mJSONObj==null){
			mJSONObj = new JSONObject();
		}
		
		JSONObject jTemp = new JSONObject();
		jTemp.put(VALUE_KEY, value);
		jTemp.put(TYPE_KEY, TYPE_LONG);
		mJSONObj.put(key, jTemp);
		return this;
	}

	public TriadPreference putString(String key, String value) throws JSONException {
		if(mJSONObj==null){
			mJSONObj = new JSONObject();
		}
		
		JSONObject jTemp = new JSONObject();
		jTemp.put(VALUE_KEY, value);
		jTemp.put(TYPE_KEY, TYPE_STRING);
		mJSONObj.put(key, jTemp);
		return this;
	}

}
