/*
 * Holds one car model's specification and builds it from a JSON string through parse. The JSON
 * keys "chexi" and "pinpai" fill the series and brand fields. parse returns null for null or empty
 * input, and also when any of its eight keys is missing or has the wrong type.
 */
package com.calvomex.lorlalia.consumption;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class CarSpec {
	private static final String _TAG = CarSpec.class.getSimpleName();
	
	private long id = -1;
	private long series = -1;
	private long brand = -1;
	private String name = "";
	private String displacement = "";
	private String engine = "";
	private String gearbox = "";
	private int tank = -1;
	
	public CarSpec(long model, long chexi, long pinpai, String n, String d, String e, String gear, int t) {
		id = model;
		series = chexi;
		brand = pinpai;
		name = n;
		displacement = d;
		engine = e;
		gearbox = gear;
		tank = t;
	}
	
	public static CarSpec parse(String jsonStr) {
		CarSpec spec = null;
		
		// Returns null for null or empty input, without logging.
		if (jsonStr == null || jsonStr.length() == 0) {
			return spec;
		}
		
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);
			spec = new CarSpec(
					jsonObj.getLong("id"),
					jsonObj.getLong("chexi"),
					jsonObj.getLong("pinpai"),
					jsonObj.getString("name"),
					jsonObj.getString("displacement"),
					jsonObj.getString("engine"),
					jsonObj.getString("gearbox"),
					jsonObj.getInt("tank")
					);
		} catch (JSONException e) {
			// Logs the whole raw string so a bad stored value can be seen.
			Log.w(_TAG, "Unable to load specification json object from preference value: [" + jsonStr + "]");
			e.printStackTrace();
			
			spec = null;
		}
		
		return spec;
	}
	
	public long getId() {
		return id;
	}
	public void setId(long model) {
		this.id = model;
	}
	/**
	 * getChexi and setChexi use the series field, and getPinpai and setPinpai use the brand field.
	 */
	public long getChexi() {
		return series;
	}
	public void setChexi(long chexi) {
		this.series = chexi;
	}
	public long getPinpai() {
		return brand;
	}
	public void setPinpai(long pinpai) {
		this.brand = pinpai;
	}
	public String getName() {
		return name;
	}
	public void setName(String n) {
		this.name = n;
	}
	public String getDisplacement() {
		return displacement;
	}
	public void setDisplacement(String d) {
		this.displacement = d;
	}
	public String getEngine() {
		return engine;
	}
	public void setEngine(String e) {
		this.engine = e;
	}
	public String getGearbox() {
		return gearbox;
	}
	public void setGearbox(String gear) {
		this.gearbox = gear;
	}
	public int getTank() {
		return tank;
	}
	public void setTank(int t) {
		this.tank = t;
	}
}
