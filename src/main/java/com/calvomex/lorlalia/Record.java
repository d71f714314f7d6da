/*
 * Holds one fuel fill record for a car: when it happened, odometer, unit price, oil type, money
 * paid, full-tank flag, remark, car id, two calculation flags and an optional station. Both
 * constructors delegate to set, which replaces every field except id. getLiter derives the fuel
 * volume from money and price, and toString gives a comma-separated line of the main fields.
 */
package com.calvomex.lorlalia;

import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.station.Station;

import java.util.Calendar;

public class Record {
	// TODO: let's also contain a CarRecord object as a member

	private static final String _TAG = "Record";

	/**
	 * Stays -1 unless given to the first constructor or to setId.
	 */
	private long id = -1;
	/**
	 * These start values are replaced by set in both constructors.
	 */
	private Calendar when = Calendar.getInstance();
	private int odometer = 0;
	private float price = 0;
	private OilType type = OilType.createDefault();
	// money
	private float yuan = 0;
	private boolean gas_up = false;
	private CharSequence remark = "";
	private long carId = 0;
	// Do not calculate the LPK (liters per kilometer) for this one
	private boolean forget_last_time = false;

	// Whether the light is on when add the gasoline
	private boolean light_on = false;
	
	private Station station = null;
	
	///////////////////////////////////////////////////////////////////

	// with a known id
	public Record(long _id, Calendar _when, int _odometer, float _price,
			OilType _type, float _yuan, boolean _gass_up, CharSequence _remark,
			long _carId, boolean _forget_last_time, boolean _light_on, Station _station) {
		super();
		id = _id;
		// Only this constructor sets id; the other leaves it at -1.
		this.set(_when, _odometer, _price, _type, _yuan, _gass_up, _remark, _carId, _forget_last_time, _light_on, _station);
	}
	
	// new
	public Record(Calendar _when, int _odometer, float _price,
			OilType _type, float _yuan, boolean _gass_up, CharSequence _remark,
			long _carId, boolean _forget_last_time, boolean _light_on, Station _station) {
		super();
		this.set(_when, _odometer, _price, _type, _yuan, _gass_up, _remark, _carId, _forget_last_time, _light_on, _station);
	}

	/**
	 * Stores each argument as given, including the Calendar reference itself, so later changes the
	 * caller makes to that Calendar show through getWhen. Unlike setRemark, null remark is stored
	 * here and only replaced by "" in getRemark.
	 */
	public void set(Calendar _when, int _odometer, float _price,
			OilType _type, float _yuan, boolean _gass_up, CharSequence _remark,
			long _carId, boolean _forget_last_time, boolean _light_on, Station _station) {
		this.when = _when;
		this.odometer = _odometer;
		this.price = _price;
		this.type = _type;
		this.yuan = _yuan;
		this.gas_up = _gass_up;
		this.remark = _remark;
		this.carId = _carId;
		this.forget_last_time = _forget_last_time;
		this.light_on = _light_on;
		this.station = _station;
	}
	
	public Calendar getWhen() {
		return when;
	}

	public void setWhen(Calendar when) {
		this.when = when;
	}

	public int getOdometer() {
		return odometer;
	}

	public void setOdometer(int odometer) {
		this.odometer = odometer;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public OilType getType() {
		return type;
	}

	public void setType(OilType type) {
		this.type = type;
	}

	public float getYuan() {
		return yuan;
	}

	public void setYuan(float yuan) {
		this.yuan = yuan;
	}

	public float getLiter() {
		// Returns yuan divided by price when price is positive, otherwise -1; e.g. 300 at 7.5 per
		// liter gives 40.0. A NaN price also fails the check and gives -1.
		float result = -1;
		if (!(price <= 0))
			result = yuan / price;
		return result;
	}

	public boolean isGass_up() {
		return gas_up;
	}

	public void setGass_up(boolean gass_up) {
		this.gas_up = gass_up;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public static String getRoundFloatWithScale2(float originalFloat) {
		// Uses the default locale, e.g. 7.456 becomes "7.46".
		return String.format("%.2f", originalFloat);
	}

	public static String getRoundFloatWithScale3(float originalFloat) {
		return String.format("%.3f", originalFloat);
	}

	public CharSequence getRemark() {
		// A null remark, possible through the constructors or set, is replaced by "" on read.
		if (remark == null) {
			remark = "";
		}
		return remark;
	}

	public void setRemark(CharSequence remark) {
		if (remark == null) {
			this.remark = "";
		} else {
			this.remark = remark;
		}
	}

	public long getCarId() {
		return carId;
	}

	public void setCarId(long carId) {
		this.carId = carId;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(id);
		sb.append(",");
		// Calendar.MONTH is zero-based, so January prints as 0; HOUR is the 12-hour field and
		// values are not zero-padded.
		sb.append(when.get(Calendar.YEAR) + "-" + when.get(Calendar.MONTH)
				+ "-" + when.get(Calendar.DATE));
		sb.append(" ");
		sb.append(when.get(Calendar.HOUR) + ":" + when.get(Calendar.MINUTE)
				+ ":" + when.get(Calendar.SECOND));
		sb.append(",");
		sb.append(odometer);
		sb.append(",");
		sb.append(price);
		sb.append(",");
		sb.append(type.toInt());
		sb.append(",");
		sb.append(yuan);
		sb.append(",");
		sb.append(gas_up);
		sb.append(",");
		sb.append(remark);
		sb.append(",");
		// The two flags and the station are not included in the output.
		sb.append(carId);

		return sb.toString();
	}
	
	public boolean isForgetLastTime() {
		return forget_last_time;
	}
	
	public void setForgetLastTime(boolean forget_last_time) {
		this.forget_last_time = forget_last_time;
	}
	
	public boolean isLightOn() {
		return light_on;
	}
	
	public void setLightOn(boolean light_on) {
		this.light_on = light_on;
	}
    
    public Station getStation() {
    	return station;
    }
    
    public void setStation(Station station) {
    	this.station = station;
    }
}
