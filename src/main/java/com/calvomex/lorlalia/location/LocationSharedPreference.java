/*
 * Keeps the last detected province, city and district and the time of that detection. Each save
 * writes the value twice: into the shared TriadPreference, which is loaded, updated and saved, and
 * into the private SharedPreferences. Getters and isExpired() read only the SharedPreferences
 * copy, so a failed TriadPreference write does not change what this class returns. Keys come from
 * string resources.
 */
package com.calvomex.lorlalia.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.util.TriadPreference;

import java.util.Calendar;

import org.json.JSONException;

public class LocationSharedPreference {
    private final static String _TAG = LocationSharedPreference.class.getSimpleName();

    private final static int EXPIRED_TIME_IN_HOURS = 24;

    private Context mContext; // context of preference
    SharedPreferences mSharedPref;
    TriadPreference triadPref;

    public LocationSharedPreference(Context cntx) {
        mContext = cntx;
        mSharedPref = mContext.getSharedPreferences(mContext.getString(R.string.shared_preference_name), Context.MODE_PRIVATE);
        triadPref = TriadPreference.getInstance(mContext);
    }

    public String getProvince() {
        return mSharedPref.getString(mContext.getString(R.string.ref_location_province), "");
    }

    public String getCity() {
        return mSharedPref.getString(mContext.getString(R.string.ref_location_city), "");
    }

    public String getDistrict() {
        return mSharedPref.getString(mContext.getString(R.string.ref_location_district), "");
    }

    public boolean saveProvince(String _province) {
        // A null is stored as "", so getProvince() returns "" both when nothing was detected and
        // when the detected value was null.
        if (_province == null) {
            _province = "";
        }

        try {
            // Loading first means the put lands on the current stored contents rather than a stale
            // copy; a JSONException skips only the TriadPreference copy.
            triadPref.load();
            triadPref.putString(mContext.getString(R.string.ref_location_province), _province);
            triadPref.save();
        } catch (JSONException ex) {
            Log.e(_TAG, "failed to save LOC preference P");
            ex.printStackTrace();
        }
        // The result reflects only this synchronous SharedPreferences commit, not the
        // TriadPreference save.
        return mSharedPref.edit().putString(mContext.getString(R.string.ref_location_province), _province).commit();
    }

    public boolean saveCity(String _city) {
        if (_city == null) {
            _city = "";
        }

        try {
            triadPref.load();
            triadPref.putString(mContext.getString(R.string.ref_location_city), _city);
            triadPref.save();
        } catch (JSONException ex) {
            Log.e(_TAG, "failed to save LOC preference C");
            ex.printStackTrace();
        }
        return mSharedPref.edit().putString(mContext.getString(R.string.ref_location_city), _city).commit();
    }

    public boolean saveDistrict(String _district) {
        if (_district == null) {
            _district = "";
        }

        try {
            triadPref.load();
            triadPref.putString(mContext.getString(R.string.ref_location_district), _district);
            triadPref.save();
        } catch (JSONException ex) {
            Log.e(_TAG, "failed to save LOC preference D");
            ex.printStackTrace();
        }
        return mSharedPref.edit().putString(mContext.getString(R.string.ref_location_district), _district).commit();
    }

    public boolean resetTimeFlag() {
        // One Calendar instance gives both stores the same millisecond value.
        Calendar now = Calendar.getInstance();

        try {
            triadPref.load();
            triadPref.putLong(mContext.getString(R.string.ref_location_time_flag), now.getTimeInMillis());
            triadPref.save();
        } catch (JSONException ex) {
            Log.e(_TAG, "failed to save LOC preference T");
            ex.printStackTrace();
        }
        return mSharedPref.edit().putLong(mContext.getString(R.string.ref_location_time_flag), now.getTimeInMillis()).commit();
    }

    /**
     * Check if more than 24 hours have passed since the time flag was last reset
     *
     * @return if it expired
     */
    public boolean isExpired() {
        Calendar now = Calendar.getInstance();
        // The default of 0 means a flag that was never set reads as expired, so the first detect()
        // starts the client.
        long lastTimeInMillis = mSharedPref.getLong(mContext.getString(R.string.ref_location_time_flag), 0);
        // 24 × 60 × 60 × 1000 = 86400000 ms, which fits in an int; exactly 24 hours is not yet
        // expired.
        return (now.getTimeInMillis() - lastTimeInMillis) > (24 * 60 * 60 * 1000);
    }
}
