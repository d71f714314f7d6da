/*
 * Holds one fuel purchase: when it happened (kept as Unix milliseconds), the odometer reading, the
 * unit price, the amount paid, an integer fuel type, three flags, a remark, and the car and
 * station ids. Both constructors pass their values to set(), so a record built without an id keeps
 * id -1. Volume is not stored; getLiter() derives it from amount paid divided by price. The
 * station is held two ways, as a stationId and as a station string, and updateStationId() parses
 * that string to refresh the id.
 */
package com.calvomex.lorlalia.database.model;

import android.content.Context;

import com.calvomex.lorlalia.OilType;

import java.util.Calendar;

public class Record implements Cloneable {
    /**
     * The id stays -1 unless the id-taking constructor or setId supplies one.
     */
    @Ignore
    private long id = -1;
    @Ignore
    private long carId = 0;
    /**
     * Every constructor calls set(), which overwrites these starting values; only id, station and
     * consumption keep their initial values.
     */
    private float price = 0;
    private String remark = "";
    private float yuan = 0;
    private int odometer = 0;
    private boolean lightOn = false;
    private boolean gassup = false;
    private boolean forget = false;
    private int type = OilType.createDefault().toInt();
    private long stationId;
    // Unix time in milliseconds
    private long date;
    @Ignore
    private String station;
    /**
     * Neither constructor nor set() touches this, so it stays -1 until setConsumption is called.
     */
    private float consumption = -1;

    public Record(long id, Calendar cal, int odometer, float price, int type, float yuan, boolean gassup, String remark, long carId, boolean forget, boolean lightOn, long stationId) {
        this.id = id;
        set(cal, odometer, price, type, yuan, gassup, remark, carId, forget, lightOn, stationId);
    }

    public Record(Calendar cal, int odometer, float price, int type, float yuan, boolean gassup, String remark, long carId, boolean forget, boolean lightOn, long stationId) {
        set(cal, odometer, price, type, yuan, gassup, remark, carId, forget, lightOn, stationId);
    }

    /**
     * Rounds to two decimals with the default locale, e.g. 3.456f gives "3.46", and in some
     * locales the separator is a comma.
     */
    public static  String getRoundFloatWithScale2(float src){
        return String.format("%.2f", src);
    }

    /**
     * Object.clone already copies every field, so the setter calls reassign the same values;
     * setWhen rebuilds the date from a Calendar and setRemark turns a null remark into "". If
     * cloning throws, the trace is printed and null is returned.
     */
    @Override
    public Object clone() {
        Record stu = null;
        try{
            stu = (Record)super.clone();
            stu.setId(this.getId());
            stu.setWhen(this.getWhen());
            stu.setOdometer(this.getOdometer());
            stu.setPrice(this.getPrice());
            stu.setType(this.getType());
            stu.setYuan(this.getYuan());
            stu.setGass_up(this.isGass_up());
            stu.setRemark(this.getRemark());
            stu.setConsumption(this.getConsumption());
            stu.setCarId(this.getCarId());
            stu.setForgetLastTime(this.isForgetLastTime());
            stu.setLightOn(this.isLightOn());
            stu.setStationId(this.getStationId());
            stu.setStation(this.getStation());
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return stu;
    }

    public long getCarId() {
        return carId;
    }

    public float getConsumption() {
        return consumption;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns -1 when price is zero or negative instead of dividing by it; e.g. yuan 300 and price
     * 7.5 give 40.
     */
    public float getLiter() {
        return price <= 0 ? -1.0f : yuan / price;
    }

    public int getOdometer() {
        return odometer;
    }

    public float getPrice() {
        return price;
    }

    public String getRemark() {
        // The field can hold null because set() stores remark unchecked, so a null is replaced by
        // "" here on first read.
        return remark == null ? (remark = "") : remark;
    }

    /**
     * Looks the station up by stationId in the MyStations instance obtained for the given context,
     * not from the station string.
     */
    public MyStations.Station getStation(Context arg) {
        return MyStations.getInstance(arg).getStationById(stationId);
    }

    public String getStation() {
        return station;
    }

    public long getStationId() {
        return stationId;
    }

    public int getType() {
        return type;
    }

    /**
     * Builds a new Calendar in the default time zone on each call, so changing the returned object
     * does not change the record.
     */
    public Calendar getWhen() {
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(this.date);

        return when;
    }

    public float getYuan() {
        return yuan;
    }

    public boolean isForgetLastTime() {
        return forget;
    }

    public boolean isGass_up() {
        return gassup;
    }

    public boolean isLightOn() {
        return lightOn;
    }

    /**
     * Only the millisecond value of cal is kept, so cal must not be null; remark is stored as
     * given, even null, and id, station and consumption are left as they are.
     */
    public void set(Calendar cal, int odometer, float price, int type, float yuan, boolean gassup, String remark, long carId, boolean forget, boolean lightOn, long stationId) {
        this.date = cal.getTimeInMillis();
        this.odometer = odometer;
        this.price = price;
        this.type = type;
        this.yuan = yuan;
        this.gassup = gassup;
        this.remark = remark;
        this.carId = carId;
        this.forget = forget;
        this.lightOn = lightOn;
        this.stationId = stationId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public void setConsumption(float consumption) {
        this.consumption = consumption;
    }

    public void setForgetLastTime(boolean forget) {
        this.forget = forget;
    }

    public void setGass_up(boolean gassUp) {
        this.gassup = gassUp;
    }

    public void setId(long _id) {
        this.id = _id;
    }

    public void setLightOn(boolean lightOn) {
        this.lightOn = lightOn;
    }

    public void setOdometer(int odometer) {
        this.odometer = odometer;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        if (remark == null) {
            this.remark = "";
        } else {
            this.remark = remark;
        }
    }

    public void setStation(String stationName) {
        station = stationName;
    }

    public void setStationId(long stationId) {
        this.stationId = stationId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWhen(Calendar when) {
        this.date = when.getTimeInMillis();
    }

    public void setYuan(float yuan) {
        this.yuan = yuan;
    }

    /**
     * Gives comma-separated id, date and time, odometer, price, type, yuan, gassup, remark and
     * carId; forget, lightOn, stationId and consumption are left out.
     */
    @Override
    public String toString() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(this.date);

        StringBuffer strBuf = new StringBuffer();

        strBuf.append(String.valueOf(this.id));
        strBuf.append(",");
        strBuf.append(String.valueOf(cal.get(Calendar.YEAR)));
        strBuf.append("-");
        // Calendar.MONTH counts from zero, hence the +1.
        strBuf.append(String.valueOf(cal.get(Calendar.MONTH) + 1));
        strBuf.append("-");
        strBuf.append(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
        strBuf.append(" ");
        // Calendar.HOUR is the 12-hour field (0 to 11) and no AM/PM is added; no field is
        // zero-padded.
        strBuf.append(String.valueOf(cal.get(Calendar.HOUR)));
        strBuf.append(":");
        strBuf.append(String.valueOf(cal.get(Calendar.MINUTE)));
        strBuf.append(":");
        strBuf.append(String.valueOf(cal.get(Calendar.SECOND)));
        strBuf.append(",");
        strBuf.append(String.valueOf(this.odometer));
        strBuf.append(",");
        strBuf.append(String.valueOf(this.price));
        strBuf.append(",");
        strBuf.append(String.valueOf(this.type));
        strBuf.append(",");
        strBuf.append(String.valueOf(this.yuan));
        strBuf.append(",");
        strBuf.append(String.valueOf(this.gassup));
        strBuf.append(",");
        strBuf.append(this.remark);
        strBuf.append(",");
        strBuf.append(String.valueOf(this.carId));
        strBuf.append("");

        return strBuf.toString();
    }

    /**
     * Does nothing when station is null or empty, leaving stationId unchanged; otherwise station
     * is parsed as JSON into a Station and its id is copied.
     */
    public void updateStationId() {
        if (this.station != null && !this.station.isEmpty()) {
            this.stationId = MyStations.Station.fromJsonString(this.station).getId();
        }
    }
}
