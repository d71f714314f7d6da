/*
 * Keeps the user's saved stations in one static list, held inside a single MyStations instance so
 * Gson can write and read the whole list as one object with a stations field. load fills the list
 * from MyStations.json once, and save writes it back. stringify and restore carry the same JSON to
 * and from other storage. contains, getStationById, updateStation and removeStation match stations
 * by id, so Station ids must be current before comparing; load recomputes them after reading.
 * insert keeps the list ordered newest first.
 */
package com.calvomex.lorlalia.database;

import android.content.Context;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.util.FileUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;

public class MyStations{

    private static final String FILE_NAME = "MyStations.json";

    /**
     * Replaced by load and restore; every static method reads through this field, so they all see
     * the new list at once.
     */
    private static MyStations myStations = new MyStations();
    /**
     * Created on the first createDummy call using that call's context, then reused.
     */
    private static Station dummyStation = null;

    private ArrayList<Station> stations = new ArrayList<>();

    public static boolean contains(Station station){
        if(station == null){
            return false;
        }

        for(Station st : myStations.stations){
            if(st.getId() == station.getId()){
                return true;
            }
        }

        return false;
    }

    public static Station createDummy(Context context){
        if(dummyStation == null){
            dummyStation = Station.createDummy(context);
        }

        return dummyStation;
    }

    public static Station get(int position){
        if(position >= 0 && position < myStations.stations.size()){
            return myStations.stations.get(position);
        }else{
            return null;
        }
    }

    public static Station getStationById(long stationId){
        for(Station st : myStations.stations){
            if(st.getId() == stationId){
                return st;
            }
        }

        return null;
    }

    /**
     * Station does not override equals, so this finds only the same instance, not a station with
     * an equal id.
     */
    public static int indexOf(Station station){
        return myStations.stations.indexOf(station);
    }

    public static void insert(Station station){
        // A station that already exists with the same id is overwritten in place and keeps its
        // list position, even if its timestamp changed.
        if( updateStation(station) ){
            return;
        }

        // keep the list ordered by timestamp, newest first
        for(int i = 0; i < myStations.stations.size(); ++i){
            // Example: with timestamps [30, 20, 10], a new station at 25 stops at index 1, giving
            // [30, 25, 20, 10]. A station with an equal timestamp goes after the existing entries.
            if(station.getTimeStamp() > myStations.stations.get(i).getTimeStamp()){
                myStations.stations.add(i,station);
                return;
            }
        }

        myStations.stations.add(station);
    }

    public static boolean isDummyStation(Context context, Station select){
        if(select.id == -1){
            return true;
        }

        String dummy = context.getString(R.string.st_not_selected);

        return select.name.equals(dummy);
    }

    public static boolean isEmpty(){
        return myStations.stations.isEmpty();
    }

    public static boolean load(Context context){
        // A non-empty list means the stations are already loaded, so the file is not read again.
        // The method returns true even when nothing was read.
        if(!myStations.stations.isEmpty()){
            return true;
        }

        MyStations readStations = (MyStations)JsonFileStore.read(context,FILE_NAME, new StationListTypeToken().getType());
        if(readStations != null){
            for(Station st : readStations.stations){
                // Ids are recomputed from name and coordinates after reading rather than taken
                // from the file.
                st.calculateId();
            }
            myStations = readStations;
        }

        return true;
    }

    public static boolean removeStation(long sid){
        int idx = 0;
        for(Station st : myStations.stations){
            if(st.getId() == sid){
                // Returning right after the removal keeps the for-each loop from stepping over the
                // changed list.
                myStations.stations.remove(idx);
                return true;
            }
            ++idx;
        }

        return false;
    }

    public static boolean restore(Context context,String json){
        if( json == null || json.length() == 0){
            return false;
        }

        // The json is parsed before the list is cleared and the file overwritten. A result that
        // cannot be parsed leaves both untouched.
        MyStations readStations;
        try{
            readStations = new Gson().fromJson(json, MyStations.class);
        }catch(JsonParseException e){
            return false;
        }
        if( readStations == null || readStations.stations == null ){
            return false;
        }

        myStations.stations.clear();
        FileUtils.writeFile(context,FILE_NAME,json);

        myStations = readStations;
        return true;
    }

    public static boolean save(Context context){
        JsonFileStore.write(context,FILE_NAME,myStations);
        // Returns true whatever the write does.
        return true;
    }

    public static int size(){
        return myStations.stations.size();
    }

    public static String stringify(){
        Gson gson = new Gson();
        // Serializes the holder object, so the JSON has a stations field, which is the shape
        // restore parses.
        return gson.toJson(myStations);
    }

    public static boolean updateStation(Station station){
        if(station == null){
            return false;
        }

        for(Station st : myStations.stations){
            if(st.getId() == station.getId()){
                st.copyFrom(station);
                return true;
            }
        }

        return false;
    }
}
