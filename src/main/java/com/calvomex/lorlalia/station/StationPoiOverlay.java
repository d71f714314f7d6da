/*
 * Draws each point of interest as a gas-station marker on the map and reports taps to a listener.
 * A tap on a marker passes its point and the marker's pixel height; any other map tap calls
 * onMapTap before the overlay's default handling decides the return value.
 */
package com.calvomex.lorlalia.station;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.calvomex.lorlalia.R;

import java.util.ArrayList;

public class StationPoiOverlay extends ItemizedOverlay<OverlayItem> {

	public static interface StationPoiClickListener {
		public void onPoiTap(MKPoiInfo newPoiInfo, int markerHeight);
		public void onMapTap();
	}
	
	private ArrayList<MKPoiInfo> poiList;
	private Drawable marker_gas;
	private Context mContext;
	private StationPoiClickListener clickListener;
	private int markerHeight;
	
	public StationPoiOverlay(Activity context, MapView _mapView, StationPoiClickListener _clickListener) {
		super(null, _mapView);
		mContext = context;
		clickListener = _clickListener;
		
		marker_gas = mContext.getResources().getDrawable(R.drawable.da_marker_gas);
		// Listeners receive this value so that a popup can be lifted above the marker.
		markerHeight = marker_gas.getIntrinsicHeight();
	}

	public int getMarkerHeight() {
		return markerHeight;
	}
	
	/**
	 * A null argument keeps the previously stored list. Items are added in list order, so the
	 * index the overlay passes to onTap is also the index into poiList.
	 */
	public void setData(ArrayList<MKPoiInfo> _poiList) {
		if(_poiList != null) {
			poiList = _poiList;
		}
		for(MKPoiInfo poiInfo:poiList) {
			OverlayItem item = new OverlayItem(poiInfo.pt, poiInfo.name, poiInfo.address);
			item.setMarker(marker_gas);
	        addItem(item);
		}
	}
	
	@Override
	protected boolean onTap(int i) {
		MKPoiInfo poiTap = poiList.get(i);
		if (clickListener != null) {
			clickListener.onPoiTap(poiTap, markerHeight);
		}
		return true;
	}
	
	@Override
	public boolean onTap(GeoPoint point, MapView mapView){
		if(clickListener != null) {
			clickListener.onMapTap();
		}
		return super.onTap(point, mapView);
	}
}
