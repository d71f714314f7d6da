/*
 * Holds a snapshot of a distance-based maintenance prediction as a JSON object. The constructor
 * stores each value in a field and then writes it under a key of the same name, so the object can
 * be handed on as JSON.
 */
package com.calvomex.lorlalia.maintenance;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PeriodicalMaintModel extends JSONObject {

    private static final String TAG = PeriodicalMaintModel.class.getSimpleName();;

    private boolean on = false;
    private int lastOdometer = -1;
    private int lastMaintOdometer = -1;
    private int nextMaintOdometer = -1;
    private float avgDailyDistance = -1;
    private long nextMaintDate = -1;
    /**
     * These defaults are overwritten by the constructor, which is the only place the values are
     * set.
     */
    private int reminderDays = 14;

    public PeriodicalMaintModel(
            boolean _on,
            int _lastOdometer,
            int _lastMaintOdometer,
            int _nextMaintOdometer,
            float _avgDailyDistance,
            long _nextMaintDate,
            int _reminderDays) {
        on = _on;
        lastOdometer = _lastOdometer;
        lastMaintOdometer = _lastMaintOdometer;
        nextMaintOdometer = _nextMaintOdometer;
        avgDailyDistance = _avgDailyDistance;
        nextMaintDate = _nextMaintDate;
        reminderDays = _reminderDays;
        putAll();
    }

    private void putAll() {
        try {
            put("on", on);
            put("lastOdometer", lastOdometer);
            put("lastMaintOdometer", lastMaintOdometer);
            put("nextMaintOdometer", nextMaintOdometer);
            // The float is written as a double; put throws JSONException for NaN or infinite
            // values, and any keys after the failing one are then not written.
            put("avgDailyDistance", avgDailyDistance);
            put("nextMaintDate", nextMaintDate);
            put("reminderDays", reminderDays);
        } catch (JSONException e) {
            Log.w(TAG, "Interval error: unepected json data");
            e.printStackTrace();
        }
    }

}
