/*
 * Extends the map library's point-of-interest record with an id, a creation timestamp and a flag
 * telling whether the user typed the station in or picked it from the map. The id is derived from
 * that flag: a name hash for typed stations and the coordinates for picked ones. setUserCreated
 * recomputes the id each time it is called. Stations travel in two forms: a JSON object with named
 * keys, used for the saved list, and a pipe-separated string produced by toFormattedString and
 * parsed by createFromFormatterString.
 */
package com.calvomex.lorlalia.station;

import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class Station extends MKPoiInfo {
	public static final String _TAG = "Station";
	private long id = -1;
	private long timeStamp;
	private boolean userCreated = true;
	
	/**
	 * Each constructor sets text fields to empty strings and the point to (-1, -1), and computes
	 * the id while userCreated is still true, so the first id is a name hash.
	 */
	protected Station() {
		name = "";
		city = "";
		address = "";
		ePoiType = 0;
		phoneNum = "";
		postCode = "";
		pt = new GeoPoint(-1, -1);
		timeStamp = Calendar.getInstance().getTimeInMillis();
		userCreated = true;
		id = generateId();
	}
	
	protected Station(String _name) {
		name = _name;
		city = "";
		address = "";
		ePoiType = 0;
		phoneNum = "";
		postCode = "";
		pt = new GeoPoint(-1, -1);
		timeStamp = Calendar.getInstance().getTimeInMillis();
		userCreated = true;
		id = generateId();
	}

	protected Station(String _name, String _city, String _address, int _ePoiType, String _phoneNum, String _postCode, int _longitudeE6, int _latitudeE6) {
		name = _name;
		city = _city;
		address = _address;
		ePoiType = _ePoiType;
		phoneNum = _phoneNum;
		postCode = _postCode;
		// GeoPoint takes latitude first, so the two coordinates are passed in the reverse of this
		// constructor's order.
		pt = new GeoPoint(_latitudeE6, _longitudeE6);
		timeStamp = Calendar.getInstance().getTimeInMillis();
		userCreated = true;
		id = generateId();
	}

	public static Station createByUser(String name) {
		if (name == null || name.length() == 0)
			return null;
		Station station = new Station(name);
		station.setUserCreated(true);
		return station;
	}
	
	public static Station selectFromMap(MKPoiInfo poiInfo) {
		
		if (poiInfo == null) 
			return null;
		// Starts out user-created, then setUserCreated(false) switches the id to the coordinate
		// form once pt has been copied.
		Station station = new Station(poiInfo.name);
		station.name = poiInfo.name;
		station.city = poiInfo.city;
		station.address = poiInfo.address;
		station.ePoiType = poiInfo.ePoiType;
		station.phoneNum = poiInfo.phoneNum;
		station.postCode = poiInfo.postCode;
		station.pt = poiInfo.pt;
		station.timeStamp = Calendar.getInstance().getTimeInMillis();
		station.setUserCreated(false);
		station.id = station.generateId();
		return station;
	}

	public void setId(long _id) {
		this.id = _id;
	}

	public long getId() {
		return this.id;
	}

	/**
	 * Example: a map-picked point at longitude 116000000 and latitude 39000000 gives 116000000 *
	 * 1000000000 + 39000000 = 116000000039000000, computed in long so it cannot overflow int. Two
	 * typed stations with the same name get the same id, and a null name or point gives 0.
	 */
	public long generateId() {
		long generatedId = 0;
		if (userCreated) {
			if (name != null)
				generatedId = name.hashCode();
		} else { 
			if (pt != null) {
				int longt = pt.getLongitudeE6();
				int lat = pt.getLatitudeE6();
				generatedId = longt * 1000000000L + lat;
			}
		}
		return generatedId;
	}
	
	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public boolean isUserCreated() {
		return userCreated;
	}

	public void setUserCreated(boolean userCreated) {
		this.userCreated = userCreated;
		this.id = generateId( );
	}

	public JSONObject createJsonObj() throws JSONException {
		JSONObject jsbObj = new JSONObject();
		jsbObj.put("id", id);
		jsbObj.put("name", name == null ? "" : name);
		jsbObj.put("city", city == null ? "" : city);
		jsbObj.put("address", address == null ? "" : address );
		jsbObj.put("ePoiType", ePoiType);
		jsbObj.put("phoneNum", phoneNum == null ? "" : phoneNum);
		jsbObj.put("postCode", postCode == null ? "" : postCode);
		jsbObj.put("latitudeE6", pt == null ? -1 : pt.getLatitudeE6());
		jsbObj.put("longitudeE6", pt == null ? -1 : pt.getLongitudeE6());
		jsbObj.put("userCreated", userCreated);
		jsbObj.put("timeStamp", timeStamp);
		return jsbObj;
	}

	public static Station createFromJsonObj(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null)
			return null;
		// The default constructor supplies a fresh GeoPoint that is filled in place, and its
		// generated id is replaced by the stored one; a missing or mistyped key throws
		// JSONException.
		Station station = new Station();
		station.id = jsonObject.getLong("id");
		station.name = jsonObject.getString("name");
		station.city = jsonObject.getString("city");
		station.address = jsonObject.getString("address");
		station.ePoiType = jsonObject.getInt("ePoiType");
		station.phoneNum = jsonObject.getString("phoneNum");
		station.postCode = jsonObject.getString("postCode");
		station.pt.setLatitudeE6(jsonObject.getInt("latitudeE6"));
		station.pt.setLongitudeE6(jsonObject.getInt("longitudeE6"));
		station.userCreated = jsonObject.getBoolean("userCreated");
		station.timeStamp = jsonObject.getLong("timeStamp");
		return station;
	}

	public static Station createFromJsonString(String jsonStr) throws JSONException {
		if (jsonStr == null) {
			throw new JSONException("unexpect null pointer" + "as the json string");
		}
		JSONObject stationJson = new JSONObject(jsonStr);
		return Station.createFromJsonObj(stationJson);
	}
	
	/**
	 * pt is assigned by reference, so both stations share one point object afterwards.
	 */
	public void copyFrom(Station _station2update) {
		this.name = _station2update.name;
		this.city = _station2update.city;
		this.address = _station2update.address;
		this.ePoiType = _station2update.ePoiType;
		this.phoneNum = _station2update.phoneNum;
		this.postCode = _station2update.postCode;
		this.pt = _station2update.pt;
		this.userCreated = _station2update.isUserCreated();
		this.timeStamp = _station2update.timeStamp;
		this.id = _station2update.getId();
	}
	
	public static Station createFromPoi(MKPoiInfo _poi2copy) {
		Station station = new Station();
		station.name = _poi2copy.name;
		station.city = _poi2copy.city;
		station.address = _poi2copy.address;
		station.ePoiType = _poi2copy.ePoiType;
		station.phoneNum = _poi2copy.phoneNum;
		station.postCode = _poi2copy.postCode;
		station.pt = _poi2copy.pt;
		station.userCreated = false;
		station.timeStamp = Calendar.getInstance().getTimeInMillis();
		station.id = station.generateId( );
		return station;
	}

	/**
	 * For example, a map-picked station gives "Shell|Main
	 * St|0|116000000039000000|39000000|116000000|5551234"; null text or a null point leaves that
	 * field empty.
	 */
	public String toFormattedString() {
		StringBuffer strBuf = new StringBuffer();
		if(this.name != null) strBuf.append(this.name);
		strBuf.append('|');
		if(this.address != null) strBuf.append(this.address);
		strBuf.append('|');
		if (this.userCreated) {
			strBuf.append('1');
		} else {
			strBuf.append('0');
		}
		strBuf.append('|');
		// An id of 0 is written as an empty field, which the parser turns into a name-hash id.
		if(0 != this.id) strBuf.append(this.id);
		strBuf.append('|');
		if(this.pt != null) strBuf.append(this.pt.getLatitudeE6());
		strBuf.append('|');
		if(this.pt != null) strBuf.append(this.pt.getLongitudeE6());
		strBuf.append('|');
		if(this.phoneNum != null) strBuf.append(this.phoneNum);
		
		return strBuf.toString();
	}

	// String format: ${name}|${address}|${user created flag}|${id}|${pt.latitude}|${pt.longitude}|${phone}
	// user created flag: 1 is true, else is false
	public static Station createFromFormatterString(String stationStr) {
		Station station  = null;
		if (stationStr == null || stationStr.length() <=0) {
			return station;
		}
		
		// Reads the fields left to right. If the string ends early or a number field does not
		// parse, what has been read so far comes back as a user-typed station with a name-hash id.
		// An empty name, as in "|Main St", makes createByUser return null, so the whole result is
		// null.
		int start = 0;
		int end = stationStr.indexOf('|', start);
		
		// at least contain one field, so create from name
		if(end < 0) { // no separator found
			station = Station.createByUser(stationStr.substring(start));
			return station;
		} else {
			station = Station.createByUser(stationStr.substring(start, end));
			if (station == null) return null; //null means can't find the station name
		}
		
		start = end + 1;
		end = stationStr.indexOf('|', start);
		if(end < 0) { // no separator found
			station.setUserCreated(true);
			station.address = stationStr.substring(start);
			return station;
		} else {
			station.address = stationStr.substring(start, end);
		}
		
		start = end + 1;
		end = stationStr.indexOf('|', start);
		if(end < 0) { // no separator found
			station.setUserCreated(true);
			return station;
		} else {
			// Any value other than "1", including an empty field, marks the station as map-picked
			// and recomputes its id from the still-default point; the next field then replaces
			// that id.
			if (stationStr.substring(start, end).equals("1")) {
				station.setUserCreated(true);
			} else {
				station.setUserCreated(false);
			}
		}
		
		start = end + 1;
		end = stationStr.indexOf('|', start);
		if(end < 0) { // no separator found
			station.setUserCreated(true);
			station.setId(station.generateId());
			return station;
		} else {
			long id = 0;
			try {
				// The parsed id survives only if no later fallback calls setUserCreated(true),
				// which replaces it with a name hash.
				id = new Long(stationStr.substring(start, end));
				station.setId(id);
			} catch (NumberFormatException e) {
				station.setUserCreated(true);
				station.setId(station.generateId());
			}
		}

		int lat;
		start = end + 1;
		end = stationStr.indexOf('|', start);
		if(end < 0) { // no separator found
			station.setUserCreated(true);
			station.setId(station.generateId());
			return station;
		} else {
			try {
				lat = new Integer(stationStr.substring(start, end));
			} catch (NumberFormatException e) {
				station.setUserCreated(true);
				station.setId(station.generateId());
				return station;
			}
		}

		int longt;
		start = end + 1;
		end = stationStr.indexOf('|', start);
		if(end < 0) { // no separator found
			station.setUserCreated(true);
			station.setId(station.generateId());
			return station;
		} else {
			try {
				longt = new Integer(stationStr.substring(start, end));
				station.pt.setLongitudeE6(longt);
			} catch (NumberFormatException e) {
				station.setUserCreated(true);
				station.setId(station.generateId());
				return station;
			}
		}
		
		// A non-positive latitude or longitude, such as the -1 defaults, counts as no position.
		// Otherwise a new point replaces pt and the flag and id read earlier stay. Tracing the
		// example string gives flag 0, id 116000000039000000, point (39000000, 116000000) and
		// phone "5551234".
		if (lat <= 0 || longt <= 0 ) {
			station.setUserCreated(true);
			station.setId(station.generateId());
			return station;
		} else {
			station.pt = new GeoPoint(lat, longt);
		}
		
		start = end + 1;
		// The phone is the rest of the string, so it may itself contain '|'.
		station.phoneNum = stationStr.substring(start);
		return station;
	}
	
	public String dumpString() {
		StringBuffer buf = new StringBuffer();
		buf.append("Name: ").append(this.name).append("      ");
		buf.append("Id: ").append(this.id).append("      ");
		buf.append("Lat: ").append(this.pt != null ? this.pt.getLatitudeE6() : "").append("      ");
		buf.append("Longt: ").append(this.pt != null ? this.pt.getLongitudeE6() : "").append("      ");
		return buf.toString();
	}
}
