/*
 * Shows the shared MyStations store in a list, one row per station with the name over the address.
 * The adapter keeps no copy of the stations: getCount, getItem and getView each look the store up
 * again.
 */
package com.calvomex.lorlalia.station;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvomex.lorlalia.database.model.MyStations;

/**
 * The user's stations for StationManagementAct: one two-line row (name, address) per station,
 * item id = station id. Reads the shared MyStations on every draw, so notifyDataSetChanged shows
 * edits.
 */
public class StationListAdapter extends BaseAdapter {
    private final Context mContext;
    private final LayoutInflater mInflater;

    public StationListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The store is looked up on each call rather than cached in a field.
     */
    private MyStations stations() {
        return MyStations.getInstance(mContext);
    }

    @Override
    public int getCount() {
        return stations().size();
    }

    @Override
    public MyStations.Station getItem(int position) {
        return stations().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the station rather than the position, so it stays with that station
        // when rows shift.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the row view the list hands back; simple_list_item_2 supplies the text1 and text2
        // views filled below.
        View view = convertView != null ? convertView
                : mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        MyStations.Station station = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(station.name);
        ((TextView) view.findViewById(android.R.id.text2)).setText(station.address);
        return view;
    }
}
