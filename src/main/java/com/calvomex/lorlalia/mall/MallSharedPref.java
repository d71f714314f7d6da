package com.calvomex.lorlalia.mall;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvomex.lorlalia.R;

import java.util.Calendar;

public class MallSharedPref {

	private static final String PREF_KEY_UPDATE_TIME = "pref_key_mall_update_time";
	private static final String PREF_KEY_AD_ID = "pref_key_mall_adid";
	private static final String PREF_KEY_READ = "pref_key_mall_read";// user has read
	private static final String PREF_KEY_NTF_ID = "pref_key_mall_ntfid";

	// if time interval since the last query is bigger than following value,
	// AD updating will be triggered
	private static int EXPIRE_HOURS = 4;

	private SharedPreferences sharedPref = null;
	protected Context mContext;

	public MallSharedPref(Context context) {
		mContext = context;
		sharedPref = context.getSharedPreferences(
				context.getString(R.string.shared_preference_name),
				Context.MODE_PRIVATE);
	}

	/** Call this to update the update timestamp */
	public boolean setUpdateTimeFlag() {
		long nowTime = Calendar.getInstance().getTimeInMillis();
		return sharedPref.edit().putLong(PREF_KEY_UPDATE_TIME, nowTime)
				.commit();
	}

	/**
	 * If the expiration time passed from the last query, a new query check
	 * should be triggered
	 */
	public boolean isTime2QueryADUpdate() {
		long lastTime = sharedPref.getLong(PREF_KEY_UPDATE_TIME, -1);

		long nowTime = Calendar.getInstance().getTimeInMillis();

		return (nowTime - lastTime) > EXPIRE_HOURS * 60 * 60 * 1000;
	}

	/**
	 * Stores the latest mall ADID; a returned ADID bigger than the local
	 * value means there is a newer update.
	 */
	public boolean setADID(long adid) {
		return sharedPref.edit().putLong(PREF_KEY_AD_ID, adid).commit();
	}

	public long getADID() {
		return sharedPref.getLong(PREF_KEY_AD_ID, -1l);
	}

	/** true, if user has already read the recommendation */
	public boolean setReadFlag(boolean read) {
		return sharedPref.edit().putBoolean(PREF_KEY_READ, read).commit();
	}

	/** true, if user has already read the recommendation */
	public boolean getReadFlag() {
		return sharedPref.getBoolean(PREF_KEY_READ, false);
	}

	/** get the last stored notification ID */
	public long getNotifyId() {
		return sharedPref.getLong(PREF_KEY_NTF_ID, 0l);
	}

	public boolean setNotifyId(long ntfid) {
		return sharedPref.edit().putLong(PREF_KEY_NTF_ID, ntfid).commit();
	}

}
