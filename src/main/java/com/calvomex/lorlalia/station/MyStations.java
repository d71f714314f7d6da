/*
 * Keeps the user's stations in one static list shared by the whole process, newest timestamp
 * first, and persists it as a JSON object in a private file. load(Context) fills the list from the
 * file only while the list is empty, save writes the whole list back, and restore replaces both
 * list and file with a given JSON string. The insert, update and lookup methods match stations by
 * id, so two stations with the same id count as one entry.
 */
package com.calvomex.lorlalia.station;

import android.content.Context;
import android.util.Log;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.util.SoftwareUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyStations {
	private final static String _TAG = "MyStations";
	private static final long serialVersionUID = 7149708077473639828L;
	private static ArrayList<Station> myStations = new ArrayList<Station>();
	private static final String FILE_NAME = "MyStations.json";
	private static final String VAR_STATIONS = "stations";
	private static final String VAR_VERSION = "version";

	/**
	 * Adds every parsed station through insert, so ordering and id merging follow insert's rules.
	 * A parse error partway through keeps the stations already added and returns false; null or
	 * empty text counts as success with nothing added.
	 */
	private static boolean load(String jsonString) {
		boolean result = true;
		if (jsonString != null && jsonString.length() > 0) {
			JSONObject jsonRoot;
			try {
				jsonRoot = new JSONObject(jsonString);
				JSONArray jsbStationArray = jsonRoot.getJSONArray(VAR_STATIONS);
				for (int i = 0; i < jsbStationArray.length(); i ++) {
					Station station = Station.createFromJsonObj((JSONObject)jsbStationArray.get(i));
					MyStations.insert(station);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				result = false;
			}
		} else {
			Log.d(_TAG, "station files is empty. assume it has not been created yet.");
			result = true;
		}
		return result;
	}

	public static boolean load(Context ctx) {
		boolean result = true;
		// Skips reading when the list already has entries, so repeated calls never duplicate them.
		if (myStations.isEmpty()) {
			String jsonString;
			try {
				jsonString = SoftwareUtil.readPrivateTextFile(ctx, FILE_NAME);
			} catch (FileNotFoundException e) {
				Log.d(_TAG, "station files not found. assume it has not been created yet.");
				result = true;
				return result;
			} catch (IOException e) {
				e.printStackTrace();
				result = false;
				return result;
			}
			result = load(jsonString);
		}
		return result;
	}
	
	public static void insert(Station station) {
		// A station whose id already exists is overwritten in place and keeps its position even if
		// its timestamp changed. Otherwise it goes before the first entry with an older timestamp:
		// with timestamps 300, 200 and 100, a new 250 lands at index 1; ties go after existing
		// equal entries, and the oldest station goes at the end.
		if (!updateStation(station)) {
			for (int j = 0; j < myStations.size(); j ++) {
				if(station.getTimeStamp() > myStations.get(j).getTimeStamp()) {
					myStations.add(j, station);
					return;
				}
			}
			myStations.add(station);
		}
	}

	public static boolean contains(Station _station) {
		if (_station == null)
			return false;
		for (Station s:MyStations.myStations) {
			if(s.getId() == _station.getId())
				return true;
		}
		return false;
	}
	
	public static boolean save(Context ctx) {
		boolean result = false;
		JSONObject jsbObj;
		try {
			jsbObj = createJsonObj(ctx);
			if (jsbObj == null) return result;
		} catch (JSONException e) {
			e.printStackTrace();
			return result;
		}
		// Returns whatever the file write reports; a JSON error or null object returns false
		// before the file is touched.
		result = SoftwareUtil.writePrivateTextFile(ctx, FILE_NAME, jsbObj.toString());
		return result;
	}
	
	/**
	 * The string is checked before the list is cleared and the file overwritten. Null, empty or
	 * unparsable input leaves both untouched and returns false.
	 */
	public static boolean restore(Context ctx, String jsonStr) {
		boolean result = false;
		if(jsonStr != null && jsonStr.length() > 0) {
			try {
				new JSONObject(jsonStr).getJSONArray(VAR_STATIONS);
			} catch (JSONException e) {
				return false;
			}
			MyStations.myStations.clear();
			SoftwareUtil.writePrivateTextFile(ctx, FILE_NAME, jsonStr); //write to the local file
			result = MyStations.load(jsonStr);
		}
		return result;
	}
	
	public static JSONObject createJsonObj(Context ctx) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		// The version is written alongside the stations, but load never reads it back.
		jsonObj.put(VAR_VERSION, SoftwareUtil.getClientVersionNumber(ctx));
		JSONArray jsbStationArray = new JSONArray();
		for (Station s : MyStations.myStations) {
			jsbStationArray.put(s.createJsonObj());
		}
		jsonObj.put(VAR_STATIONS, jsbStationArray);
		return jsonObj;
	}

	public static boolean removeStation(long _id2remove){
		int idx = 0;
		for(Station s: MyStations.myStations) {
			if(s.getId() == _id2remove) {
				// Removing inside the for-each loop is followed at once by return, so the iterator
				// is never advanced after the change.
				MyStations.myStations.remove(idx);
				return true;
			}
			idx ++;
		}
		return false;
	}
	
	public static boolean updateStation(Station _station2update) {
		if (_station2update == null)
			return false;
		for (Station s:MyStations.myStations) {
			if(s.getId() == _station2update.getId()) {
				// Copies the fields into the stored object, so references already handed out by
				// get or getStationById see the new values.
				s.copyFrom(_station2update);
				return true;
			}
		}
		return false;
	}
	
	public static Station getStationById(long _id) {
		for (Station s:MyStations.myStations) {
			if(s.getId() == _id) {
				return s;
			}
		}
		return null;
	}

	public static boolean isEmpty() {
		return MyStations.myStations.isEmpty();
	}
	
	public static int size() {
		return MyStations.myStations.size();
	}
	
	public static int indexOf(Station station) {
		return MyStations.myStations.indexOf(station);
	}
	
	public static Station createDummy(Context context) {
		return new Station(context.getString(R.string.station_dummy_name));
	}
	
	public static Station get(int position) {
		if (position >= 0 && position < MyStations.myStations.size()) {
			return MyStations.myStations.get(position);
		} else {
			return null;
		}
	}
}
