/*
 * Keeps a process-wide list of saved stations, each either taken from a map POI with coordinates
 * or created by the user from a name alone. The list lives in one static MyStations instance,
 * which getInstance creates and fills from a JSON file on its first call; restore and set replace
 * it, and save writes it back to the file. Every instance method reads and changes that shared
 * instance rather than its receiver, so all callers see one list. Stations are matched by a long
 * id built from their coordinates, or from their name when they are user-created.
 */
package com.calvomex.lorlalia.database.model;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.JsonUtil;
import com.calvomex.lorlalia.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class MyStations {
    /**
     * A station is user-created when its latitude is INVALID_LAT, or when both coordinates are -1;
     * that test decides how its id is formed.
     */
    public static class Station {
        /**
         * Lies outside the valid range of ±90,000,000 millionths of a degree, so it can mark a
         * station that has no coordinates.
         */
        private static final int INVALID_LAT = -100000000;
        private static final double RATIO = 1000000.0;

        private long id = -1;
        public String name;
        public String city;
        public String address;
        public String phoneNum;
        public String postCode; // 邮政编码
        /**
         * Coordinates in millionths of a degree; toE6 and getLatLng convert with RATIO.
         */
        public int latitudeE6;
        public int longitudeE6;
        /**
         * Creation time in milliseconds, set in init; insert uses it to keep the list newest
         * first.
         */
        private long timeStamp;

        public static Station createByUser(String name) {
            // A null or empty name gives null; otherwise the station has no coordinates and counts
            // as user-created.
            if (name == null || name.length() == 0) {
                return null;
            } else {
                return new Station(name);
            }
        }

        public static Station createDummy(Context context) {
            // The constructor has already given it a name-based id; that id is then forced to -1,
            // which isDummyStation checks first.
            Station station = new Station(context.getString(R.string.station_dummy_name));
            station.id = -1L;
            return station;
        }

        public static Station fromJsonString(String src) {
            // The id parsed from JSON is replaced by one computed from the station's fields.
            Station station = JsonUtil.fromJson(src, Station.class);
            if (station != null) {
                station.generateId();
            }
            return station;
        }

        /**
         * Reads the pipe-separated text written by toFormattedString: name, address, user flag,
         * id, latitude, longitude and phone. The flag and id parts are never read, and the id is
         * recomputed.
         */
        public static Station createFromFormatterString(String s) {
            Station station = null;
            if (s != null && s.length() > 0) {
                // split drops trailing empty strings, so a blank last part shortens the array.
                String[] ss = s.split("\\|");
                String n = ss[0];
                station = new Station(n);
                // The cases fall through from the longest form down, so seven parts set phone,
                // longitude, latitude, address and name. Example: "A|B|1" has three parts, so only
                // address B and name A are set, and latitude stays INVALID_LAT, which makes the
                // station user-created. More than seven parts reaches default and keeps only the
                // name given to the constructor.
                switch (ss.length) {
                    case 7:
                        station.phoneNum = ss[6];
                    case 6:
                        try {
                            station.longitudeE6 = Integer.valueOf(ss[5]);
                        } catch (NumberFormatException e) {
                            station.longitudeE6 = 0;
                        }
                    case 5:
                        try {
                            station.latitudeE6 = Integer.valueOf(ss[4]);
                        } catch (NumberFormatException e) {
                            // An unparsable latitude becomes INVALID_LAT, which turns the station
                            // into a user-created one with a name-based id; an unparsable
                            // longitude above becomes 0.
                            station.latitudeE6 = INVALID_LAT;
                        }
                    case 4:
                    case 3:
                    case 2:
                        station.address = ss[1];
                    case 1:
                        station.name = ss[0];
                        break;
                    default:
                        break;
                }
                // Recomputed here because the constructor built the id while the station had no
                // coordinates.
                station.generateId();
            }
            return station;
        }

        public static Station createFromPoi(PoiInfo poiInfo) {
            return new Station(poiInfo.name, poiInfo.city, poiInfo.address, poiInfo.phoneNum, poiInfo.postCode,
                    toE6(poiInfo.location.latitude), toE6(poiInfo.location.longitude));
        }

        /**
         * Example: 39.915 degrees times RATIO rounds to 39,915,000. Math.round returns a long that
         * is narrowed to int; ±180 degrees gives ±180,000,000, well inside int range.
         */
        private static int toE6(double degree) {
            return (int) Math.round(degree * RATIO);
        }

        protected Station(String name) {
            init(name, "", "", "", "", INVALID_LAT, 0);
        }

        protected Station(String name, String city, String address, String phoneNum, String postCode, int latE6, int lngE6) {
            init(name, city, address, phoneNum, postCode, latE6, lngE6);
        }

        /**
         * Copies every field, including id and time stamp, so the target takes the source's
         * identity and ordering key.
         */
        public void copyFrom(Station station) {
            name = station.name;
            city = station.city;
            address = station.address;
            phoneNum = station.phoneNum;
            postCode = station.postCode;
            latitudeE6 = station.latitudeE6;
            longitudeE6 = station.longitudeE6;
            timeStamp = station.timeStamp;
            id = station.id;
        }

        private void generateId() {
            if (isUserCreated()) {
                // Bit 63 is set, so a user-created id is always negative and cannot equal a
                // coordinate id for in-range coordinates, which is non-negative. The low bits come
                // from the name's hash, so two user-created stations with the same name share an
                // id.
                id = name != null ? (((long) 1) << 63) | name.hashCode() : 0;
            } else {
                // Both coordinates are shifted to be non-negative. The longitude part is at most
                // 360,000,000, below 2^30, so it never spills into the latitude bits. Example:
                // latitude 0 and longitude 0 give (90,000,000 << 30) + 180,000,000.
                id = (((long) (latitudeE6 + 90000000)) << 30)
                        + (longitudeE6 + 180000000);
            }
        }

        public long getId() {
            return id;
        }

        public LatLng getLatLng() {
            return new LatLng(((double) latitudeE6) / RATIO, ((double) longitudeE6) / RATIO);
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        private void init(String name, String city, String address, String phoneNum, String postCode, int latE6, int lngE6) {
            this.name = name;
            this.city = city;
            this.address = address;
            this.phoneNum = phoneNum;
            this.postCode = postCode;
            this.latitudeE6 = latE6;
            this.longitudeE6 = lngE6;
            this.timeStamp = System.currentTimeMillis();
            // Runs last, so the id reflects the fields just assigned.
            generateId();
        }

        public boolean isUserCreated() {
            // && binds tighter than ||, so this means a latitude of INVALID_LAT, or both
            // coordinates exactly -1.
            return latitudeE6 == INVALID_LAT || latitudeE6 == -1 && longitudeE6 == -1;
        }

        public void setId(long id) {
            this.id = id;
        }

        /**
         * A null name or address prints as empty, and the flag is 1 for user-created stations;
         * createFromFormatterString reads this layout back.
         */
        public String toFormattedString() {
            return String.format("%s|%s|%d|%d|%d|%d|%s",
                    name != null ? name : "",
                    address != null ? address : "",
                    isUserCreated() ? 1 : 0,
                    id,
                    latitudeE6,
                    longitudeE6,
                    phoneNum);
        }

        public String toJsonString() {
            return JsonUtil.toJson(this);
        }
    }

    private static final String FILE_NAME = "MyStations.json";
    private static MyStations myStations;
    private static Station dummyStation;

    private ArrayList<Station> stations = new ArrayList<>();

    /**
     * Built once from the first caller's context and kept in a static field, so later callers get
     * the same object and the same localized name.
     */
    public static Station createDummy(Context context) {
        if (dummyStation == null) {
            dummyStation = Station.createDummy(context);
        }
        return dummyStation;
    }

    /**
     * The first call starts with an empty list, and load then swaps in the file's contents if they
     * can be read. Later calls return the same object and ignore context.
     */
    public static MyStations getInstance(Context context) {
        if (myStations == null) {
            myStations = new MyStations();
            load(context);
        }
        return myStations;
    }

    /**
     * Either test is enough: a -1 id, or a name equal to the localized dummy name.
     */
    public static boolean isDummyStation(Context context, Station station) {
        boolean ret = false;
        if (station.id == -1) {
            ret = true;
        } else {
            String name = context.getString(R.string.station_dummy_name);
            if (station.name.equals(name)) {
                ret = true;
            }
        }
        return ret;
    }

    private static void load(Context context) {
        // When the file cannot be read, the empty list made by getInstance stays in place.
        MyStations obj = JsonUtil.readFile(context, FILE_NAME, MyStations.class);
        if (obj != null) {
            for (Station station : obj.stations) {
                // Ids are recomputed from each station's fields rather than taken from the file.
                station.generateId();
            }
            myStations = obj;
        }
    }

    public static boolean restore(Context context, String modelContent) {
        boolean ret = false;
        if (modelContent != null && modelContent.length() != 0) {
            // Only content that parses replaces the shared list and is written to the file; null,
            // empty or unparsable input changes nothing and returns false.
            MyStations obj = JsonUtil.fromJson(modelContent, MyStations.class);
            if (obj != null) {
                myStations = obj;
                DeviceUtil.saveString(context, FILE_NAME, modelContent);
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Replaces the shared instance without writing it; save has to be called to store it in the
     * file.
     */
    public static void set(MyStations stations) {
        myStations = stations;
    }

    public boolean contains(Station s) {
        if (s != null) {
            for (Station station : myStations.stations) {
                if (station.getId() == s.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    public Station get(int pos) {
        if (pos >= 0 && pos < myStations.stations.size()) {
            return myStations.stations.get(pos);
        }
        return null;
    }

    public Station getStationById(long stationId) {
        for (Station station : myStations.stations) {
            if (station.getId() == stationId) {
                return station;
            }
        }
        return null;
    }

    public int indexOf(Station station) {
        // Station does not override equals, so this finds the same object, unlike the id lookups
        // in this class.
        return myStations.stations.indexOf(station);
    }

    /**
     * A station whose id is already in the list is copied into that entry, which keeps its
     * position. Otherwise the station goes before the first older entry, which keeps the list
     * newest first. Example: stamps 300, 200, 100 plus a new 250 place it at index 1; a stamp no
     * newer than any entry goes at the end.
     */
    public void insert(Station station) {
        if (!updateStation(station)) {
            for (int i = 0; i < myStations.stations.size(); ++i) {
                if (station.getTimeStamp() > myStations.stations.get(i).getTimeStamp()) {
                    myStations.stations.add(i, station);
                    return;
                }
            }
            myStations.stations.add(station);
        }
    }

    public boolean isEmpty() {
        return myStations.stations.isEmpty();
    }

    public boolean removeStation(long id) {
        int index = 0;
        for (Station station : myStations.stations) {
            if (station.getId() == id) {
                // Returning right after the remove ends the loop, so the iterator never steps over
                // the changed list.
                myStations.stations.remove(index);
                return true;
            }
            ++index;
        }
        return false;
    }

    public boolean save(Context context) {
        // Writes to the same file that load reads; the method returns true in every case.
        JsonUtil.writeFile(context, FILE_NAME, myStations);
        return true;
    }

    public int size() {
        return myStations.stations.size();
    }

    public String stringify() {
        return JsonUtil.toJson(myStations);
    }

    /**
     * Updates the first station with a matching id in place and returns true; a null station or an
     * unknown id returns false.
     */
    public boolean updateStation(Station station) {
        if (station != null) {
            for (Station old : myStations.stations) {
                if (old.getId() == station.getId()) {
                    old.copyFrom(station);
                    return true;
                }
            }
        }
        return false;
    }
}
