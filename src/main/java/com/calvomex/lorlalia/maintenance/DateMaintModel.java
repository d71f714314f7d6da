/*
 * Holds the date-based maintenance reminder settings for one car and mirrors them as JSON keys, so
 * the object can be nested directly into the per-car JSON that MaintModelManager stores. The
 * constructor copies its arguments into fields and then writes each one into the JSON map.
 */
package com.calvomex.lorlalia.maintenance;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class DateMaintModel extends JSONObject {

	@SuppressWarnings("unused")
	private static final String TAG = DateMaintModel.class.getSimpleName();

	private boolean on;
	
	private int monInterval;

	private int reminderDays;

	private long lastMaintDate;

	private long nextMaintDate;

	public DateMaintModel(boolean _on, int _monInterval, int _reminderDays,
			long _lastMaintDate, long _nextMaintDate) {
		this.on = _on;
		this.monInterval = _monInterval;
		this.reminderDays = _reminderDays;
		this.lastMaintDate = _lastMaintDate;
		this.nextMaintDate = _nextMaintDate;

		// putAll must run after the fields are assigned, since it reads them; the JSON entries are
		// written once, here.
		putAll();
	}
	

	private void putAll() {
		try {
			put("on", on);
			put("monInterval", monInterval);
			put("reminderDays", reminderDays);
			put("lastMaintDate", lastMaintDate);
			put("nextMaintDate", nextMaintDate);
		} catch (JSONException e) {
			Log.w(TAG, "Interval error: unepected json data");
			e.printStackTrace();
		}

	}
	public boolean isOn() {
		return on;
	}

	/**
	 * Setters change only the field; the matching JSON entry keeps its constructor value, and that
	 * entry is what JSONObject serializes when the model is saved.
	 */
	public void setOn(boolean on) {
		this.on = on;
	}

	public int getMonInterval() {
		return monInterval;
	}

	public void setMonInterval(int monInterval) {
		this.monInterval = monInterval;
	}

	public int getReminderDays() {
		return reminderDays;
	}

	public void setReminderDays(int reminderDays) {
		this.reminderDays = reminderDays;
	}

	public long getLastMaintDate() {
		return lastMaintDate;
	}

	public void setLastMaintDate(long lastMaintDate) {
		this.lastMaintDate = lastMaintDate;
	}

	public long getNextMaintDate() {
		return nextMaintDate;
	}

	public void setNextMaintDate(long nextMaintDate) {
		this.nextMaintDate = nextMaintDate;
	}

}
