/*
 * Feeds a spinner straight from the static MyStations list, reading the count, items and ids from
 * it on every call instead of keeping a copy. The closed spinner shows only the station name. Each
 * drop-down row shows the name, the address and an icon that tells map-picked stations from
 * user-typed ones. Observer registration does nothing, so the spinner is not notified when the
 * list changes.
 */
package com.calvomex.lorlalia.station;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.calvomex.lorlalia.R;

public class StationSpinnerAdapter implements SpinnerAdapter {
	private Context mContext;
	LayoutInflater mInflater;

	public StationSpinnerAdapter(Context context) {
		mContext = context;
		this.mInflater = LayoutInflater.from(mContext);		
	}

	@Override
	public int getCount() {
		return MyStations.size();
	}

	@Override
	public Object getItem(int position) {
		if (position >= 0 && position < MyStations.size()) {
			return MyStations.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		// MyStations.get returns null outside the list, which becomes -1 here.
		Station station = MyStations.get(position);
		if (station == null) {
			return -1;
		} else {
			return station.getId();
		}
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv_selected_station = (TextView) mInflater.inflate(R.layout.station_spinner_view, null);
		tv_selected_station.setText(MyStations.get(position).name);
		return tv_selected_station;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		// Ids come from Station.getId, not from list positions.
		return true;
	}

	@Override
	public boolean isEmpty() {
		return MyStations.isEmpty();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		Station station = MyStations.get(position);
		
		if(station != null) {
			View theView = mInflater.inflate(R.layout.station_spinner_dropdown_view, null);		
			ImageView iv_station_type = (ImageView) theView.findViewById(R.id.iv_station_type);
			// Starts with the edit icon for user-typed stations and switches to the locate icon
			// for map-picked ones.
			iv_station_type.setImageResource(R.drawable.action_edit_record);
			if(station != null && !station.isUserCreated()) {
				iv_station_type.setImageResource(R.drawable.action_locate);
			}
			TextView tv_station_name = (TextView) theView.findViewById(R.id.tv_station_name);
			tv_station_name.setText(station.name);
			TextView tv_station_address = (TextView) theView.findViewById(R.id.tv_station_address);
			tv_station_address.setText(station.address);
			return theView;
		}
		// An out-of-range position returns the recycled view unchanged, which may be null.
		return convertView;
	}
}
