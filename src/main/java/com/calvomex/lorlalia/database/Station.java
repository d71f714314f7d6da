/*
 * Represents a station with a name, address details and coordinates stored as integers in
 * millionths of a degree, plus a creation timestamp and a numeric id. A station without
 * coordinates is marked by an out-of-range latitude and counts as user-created. Each factory sets
 * the fields first and then derives the id with generateId, so any later change to the name or
 * coordinates needs calculateId to keep the id in step. A station also converts to and from a
 * pipe-separated string and JSON.
 */
package com.calvomex.lorlalia.database;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.calvomex.lorlalia.R;
import com.google.gson.Gson;

import java.util.Calendar;

public class Station{
    /**
     * Scale between degrees and the E6 integer fields.
     */
    private static final double RATIO = 1e6;
    /**
     * Equals -100000000, a latitude below -90 degrees, so it can never be a real position.
     */
    private static final int INVALID_LAT = (int)(-100 * RATIO);;

    /**
     * -1 marks the not-selected dummy station; see createDummy and MyStations.isDummyStation.
     */
    long id = -1;
    public String name;
    public String city;
    public String address;
    public String phoneNum;
    public String postCode;
    public int latitudeE6;
    public int longitudeE6;

    /**
     * Epoch milliseconds at creation; MyStations orders its list by this value.
     */
    private long timeStamp;

    protected Station(){
        name = "";
        city = "";
        address = "";
        phoneNum = "";
        postCode = "";
        latitudeE6 = INVALID_LAT;
        longitudeE6 = 0;
        timeStamp = Calendar.getInstance().getTimeInMillis();
        // Computed last, after the name and coordinates it depends on are set.
        id = generateId();
    }
    protected Station(String name){
        this.name = name;
        city = "";
        address = "";
        phoneNum = "";
        postCode = "";
        latitudeE6 = INVALID_LAT;
        longitudeE6 = 0;
        timeStamp = Calendar.getInstance().getTimeInMillis();
        id = generateId();
    }
    protected Station(String name, String city, String address, String phoneNum, String postCode, int longE6, int latE6){
        this.name = name;
        this.city = city;
        this.address = address;
        this.phoneNum = phoneNum;
        this.postCode = postCode;
        this.latitudeE6 = latE6;
        this.longitudeE6 = longE6;
        timeStamp = System.currentTimeMillis();
        id = generateId();
    }

    public static Station createByUser(String name) {
        if(name == null || name.length() == 0){
            return null;
        }

        return new Station(name);
    }

    public static Station createDummy(Context context){
        Station dummy = new Station(context.getString(R.string.st_not_selected));
        // Replaces the name-based id so the dummy can be recognised by id -1.
        dummy.id = -1;
        return dummy;
    }

    public static Station createFromFormatterString(String format){
        if(format == null || format.length() <= 0){
            return null;
        }

        // The parts are name|address|userCreated|id|lat|long|phone as written by
        // toFormattedString; the userCreated and id parts are ignored and the id is regenerated.
        // split drops trailing empty strings, so an empty phone yields 6 parts.
        String[] args = format.split("\\|");
        Station station = new Station(args[0]);

        // Cases fall through with no break: 7 parts set the phone, then longitude, latitude and
        // address, while 2 to 4 parts set only the address. With 1 part, or more than 7, only the
        // name is kept.
        switch(args.length){
            case 7:
                station.phoneNum = args[6];
            case 6:
                try{
                    station.longitudeE6 = Integer.valueOf(args[5]);
                }catch (NumberFormatException e){
                    // An unparsable number falls back to 0 for longitude and to INVALID_LAT for
                    // latitude; the latter makes the station user-created.
                    station.longitudeE6 = 0;
                }
            case 5:
                try{
                    station.latitudeE6 = Integer.valueOf(args[4]);
                }catch (NumberFormatException e){
                    station.latitudeE6 = INVALID_LAT;
                }
            case 4:
            case 3:
            case 2:
                station.address = args[1];
                break;
        }

        station.id = station.generateId();
        return station;
    }
    public static Station createFromPoi(PoiInfo info){
        Station station = new Station();
        station.name = info.name;
        station.city = info.city;
        station.address = info.address;
        station.phoneNum = info.phoneNum;
        station.postCode = info.postCode;
        // Example: 39.915 degrees becomes 39915000.
        station.latitudeE6 = toE6(info.location.latitude);
        station.longitudeE6 = toE6(info.location.longitude);
        station.timeStamp = Calendar.getInstance().getTimeInMillis();
        station.id = station.generateId();
        return station;
    }

    public static Station fromJsonString(String jsonStation){
        Gson gson = new Gson();
        Station instance = gson.fromJson(jsonStation,Station.class);
        if(instance != null){
            // The id is recomputed from the parsed fields rather than read from the JSON.
            instance.id = instance.generateId();
        }

        return instance;
    }

    // user-created stations are identified by their name, others by their packed coordinates
    private long generateId(){
        // Example: a station with a name whose hashCode is 5 gets Long.MIN_VALUE | 5, a negative
        // id. A negative hash is sign-extended, so that id is negative too. With no name, the id
        // is 0.
        if(latitudeE6 == INVALID_LAT){
            if(name != null){
                long cid = Long.MIN_VALUE;
                return cid | name.hashCode();
            }
            return 0;
        }
        // Latitude is shifted into 0..180000000 and longitude into 0..360000000, which fits below
        // 2^30 = 1073741824, so the sum never spills into the latitude bits. Example: lat 0 and
        // long 0 give (90000000 << 30) + 180000000, a non-negative id, unlike the negative ids of
        // named user-created stations.
        int latHori = latitudeE6 + 90000000;
        long uid = (long)latHori << 30;//int to long

        int longHori = longitudeE6 + 180000000;
        return uid + longHori;
    }

    private static int toE6(double d){
        // Rounds to the nearest millionth of a degree; getLatLng divides by the same ratio to
        // convert back.
        return (int)Math.round(RATIO * d);
    }

    public void calculateId(){
        id = generateId();
    }

    public void copyFrom(Station station){
        this.name = station.name;
        this.city = station.city;
        this.address = station.address;
        this.phoneNum = station.phoneNum;
        this.postCode = station.postCode;
        this.latitudeE6 = station.latitudeE6;
        this.longitudeE6 = station.longitudeE6;
        this.timeStamp = station.timeStamp;
        // The id is copied as well, so the target takes on the source's identity.
        this.id = station.id;
    }

    public long getId(){
        return id;
    }
    public LatLng getLatLng(){
        return new LatLng(latitudeE6 / RATIO,longitudeE6 / RATIO);
    }
    public long getTimeStamp(){
        return timeStamp;
    }
    public boolean isUserCreated(){
        // True for any station without coordinates, including one whose latitude failed to parse.
        return latitudeE6 == INVALID_LAT;
    }
    public void setId(long id) {
        this.id = id;
    }
    public String toFormattedString(){
        String n = name != null ? name : "";
        String a = address != null ? address : "";
        int userCreate = isUserCreated() ? 1 : 0;

        // The id is written out but ignored by createFromFormatterString, and a null phoneNum is
        // formatted as the text null.
        return String.format("%s|%s|%d|%d|%d|%d|%s",n,a,userCreate,id,latitudeE6,longitudeE6,phoneNum);
    }
    public String toJsonString(){
        Gson gson = new Gson();
        return gson.toJson(this,Station.class);
    }
}
