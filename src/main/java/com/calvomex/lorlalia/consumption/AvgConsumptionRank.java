/*
 * Stores a per-user, per-displacement ranking (total, position, message) in shared preferences. It
 * also keeps whether the rank rose, a timestamp for a 24-hour expiry, and the last consumption per
 * user and model. Keys are a prefix plus uuid, "_", and the displacement or model. setRank runs
 * setIncrease first because it compares the new values with the stored old total and position
 * before they are overwritten.
 */
package com.calvomex.lorlalia.consumption;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvomex.lorlalia.R;

import java.util.Calendar;

public class AvgConsumptionRank {
	public static final String SER_KEY = "com.calvomex.lorlalia.consumptin.AvgConsumptionRank";
	
	private static String KEY_PREFIX_TOTAL = "AvgConsumptionRank_Total_";
	private static String KEY_PREFIX_POSITION = "AvgConsumptionRank_position_";
	private static String KEY_PREFIX_MSG = "AvgConsumptionRank_msg_";
	private static String KEY_PREFIX_INCREASE = "AvgConsumptionRank_Increase_";
	private static String KEY_PREFIX_UPDATE_AT = "AvgConsumptionRank_update_at_";
	private static String KEY_PREFIX_LAST_CONSUMPTION = "AvgConsumptionRank_last_consumption_";

	private static int EXPIRE_HOURS = 24;
	private SharedPreferences sharedPref = null;
	
	public AvgConsumptionRank(Context context) {
		sharedPref = context.getSharedPreferences(
				context.getString(R.string.shared_preference_name), 
				Context.MODE_PRIVATE);
	}
	
	/**
	 * The order matters: moving setIncrease after setTotal and setPosition would always compare
	 * against the new values. The four commit results are dropped.
	 */
	public void setRank(long uuid, String displacement, int total, int pos, String msg) {
		setIncrease(uuid, displacement, total, pos);
		setTotal(uuid, displacement, total);
		setPosition(uuid, displacement, pos);
		setMsg(uuid, displacement, msg);
	}
	public int getTotal(long uuid, String displacement) {
		return sharedPref.getInt(KEY_PREFIX_TOTAL + uuid + "_" + displacement, 0);
	}
	public boolean setTotal(long uuid, String displacement, int total) {
		return sharedPref
				.edit()
				.putInt(KEY_PREFIX_TOTAL + uuid + "_" + displacement, total)
				.commit();
	}
	public int getPosition(long uuid, String displacement) {
		return sharedPref.getInt(KEY_PREFIX_POSITION + uuid + "_" + displacement, 0);
	}
	public String getMsg(long uuid, String displacement) {
		return sharedPref.getString(KEY_PREFIX_MSG + uuid + "_" + displacement, "");
	}
	public boolean setMsg(long uuid, String displacement, String msg) {
		return sharedPref
				.edit()
				.putString(KEY_PREFIX_MSG + uuid + "_" + displacement, msg)
				.commit();
	}
	public boolean setPosition(long uuid, String displacement, int pos) {
		return sharedPref
				.edit()
				.putInt(KEY_PREFIX_POSITION + uuid + "_" + displacement, pos)
				.commit();
	}
	public boolean setIncrease(long uuid, String displacement, int total, int pos) {
		int lastTotal = getTotal(uuid, displacement);
		int lastPos = getPosition(uuid, displacement);
		
		// An unchanged rank keeps the previously stored increase flag.
		if ( total == lastTotal && pos == lastPos ) {
			return true;
		}
		
		boolean increased = false;
		// With no earlier total, the change counts as an increase.
		if ( lastTotal <= 0 ) {
			increased = true;
		} else if ( total > 0 && ((float) pos / total) > ((float) lastPos / lastTotal) ) {
			increased = true;
		}
		
		return sharedPref
				.edit()
				.putBoolean(KEY_PREFIX_INCREASE + uuid + "_" + displacement, increased)
				.commit();
	}
	public boolean isIncreased(long uuid, String displacement) {
		// Reads true until a value is stored.
		return sharedPref.getBoolean(KEY_PREFIX_INCREASE + uuid + "_" + displacement, true);
	}
	public boolean setUpdateTimeFlag(long uuid, String displacement) {
		long nowTime = Calendar.getInstance().getTimeInMillis();
		
		return sharedPref
				.edit()
				.putLong(KEY_PREFIX_UPDATE_AT + uuid + "_" + displacement, nowTime)
				.commit();
	}
	
	public boolean isExpired(long uuid, String displacement) {
		// A missing timestamp reads as -1, so the difference is large and the entry counts as
		// expired.
		long lastTime = sharedPref.getLong(KEY_PREFIX_UPDATE_AT + uuid + "_" + displacement, -1);
		long nowTime = Calendar.getInstance().getTimeInMillis();
		
		// 24*60*60*1000 = 86,400,000 ms, which still fits in an int.
		return (nowTime - lastTime) > EXPIRE_HOURS*60*60*1000;
	}
	
	public boolean setLastConsumption(long uuid, long model, float consumption) {
		// Stored in hundredths and truncated, so 7.456 becomes 745, and 7.451 and 7.459 are both
		// 745.
		int lastCspt = (int)(consumption*100);
		return sharedPref
				.edit()
				.putInt(KEY_PREFIX_LAST_CONSUMPTION + uuid + "_" + model, lastCspt)
				.commit();
	}
	public boolean isConsumptionChanged(long uuid, long model, float consumption) {
		// A missing value reads as -1, so a consumption that was never stored usually counts as
		// changed.
		int lastCspt = sharedPref.getInt(KEY_PREFIX_LAST_CONSUMPTION + uuid + "_" + model, -1);
		int thisCspt = (int)(consumption*100);
		return lastCspt != thisCspt;
	}
}
