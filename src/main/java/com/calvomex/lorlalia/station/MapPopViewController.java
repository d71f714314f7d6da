/*
 * Shows a floating popup above a selected map point and fills a separate info panel with that
 * point's name, address and phone. The constructor inflates the popup and wires its three buttons
 * to the listener. It shows either the add button or the remove button according to the type,
 * hides both views and attaches the popup to the map. showView stores the point and marker height
 * and queues a message. The handler then positions and fills both views, and invalidate queues the
 * same message again while the popup is showing.
 */
package com.calvomex.lorlalia.station;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.Projection;
import com.calvomex.lorlalia.R;

public class MapPopViewController {
	private static final String _TAG = "MapPopViewController";
	/**
	 * Picks, in the constructor, which of the add and remove buttons is visible; any value other
	 * than TYPE_ADD_STATION shows the remove button.
	 */
	public final static int TYPE_ADD_STATION = 1;
	public final static int TYPE_REMOVE_STATION = 2;
	
	public static interface MapPopViewListener{
		public void onAddStationButtonClicked();
		public void onRemoveStationButtonClicked();
		public void onChangeNameButtonClicked();
	}
	
	private MapPopViewListener listener;
	private MapView mapView;
	private Context context;
	private int type = TYPE_ADD_STATION;

	private View mPopView;
	private View infoView;
	private MKPoiInfo selectedPoi;
	/**
	 * Pixel height of the marker drawn at the selected point, used to lift the popup so it sits
	 * above the marker rather than over it.
	 */
	private int markerHeight;
	/**
	 * Bound to the looper of the thread that builds the controller, so the views are changed on
	 * that thread even when showView or invalidate is called elsewhere.
	 */
	private Handler showHandler;
	
	public MapPopViewController(Context _context, int _type, MapView _mapView, View _infoView, MapPopViewListener _listener){
		context = _context;
		type = _type;
		listener = _listener;
		mapView = _mapView;
		infoView = _infoView;
		mPopView = LayoutInflater.from(context).inflate(R.layout.station_map_popview, null);
		
		Button btnChangeName = (Button) mPopView.findViewById(R.id.btn_station_change_name);
		btnChangeName.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onChangeNameButtonClicked();
				}
			}
		});
		
		Button btnAdd = (Button) mPopView.findViewById(R.id.btn_station_add);
		btnAdd.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onAddStationButtonClicked();
				}
			}
		});
		
		Button btnRemove = (Button) mPopView.findViewById(R.id.btn_station_remove);
		btnRemove.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onRemoveStationButtonClicked();
				}
			}
		});
		
		if (type == TYPE_ADD_STATION) {
			btnAdd.setVisibility(View.VISIBLE);
			btnRemove.setVisibility(View.GONE);
		} else {
			btnAdd.setVisibility(View.GONE);
			btnRemove.setVisibility(View.VISIBLE);
		}
		mPopView.setVisibility(View.GONE);
		infoView.setVisibility(View.GONE);
		// Added with a null geo point and hidden; showPopView later replaces these layout params
		// with ones anchored to the selected point.
		mapView.addView(mPopView, new MapView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, Gravity.LEFT | Gravity.TOP));
		
		showHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Leaves the views untouched when nothing is selected or the point has no
				// coordinates, for example after setSelectedPoi(null).
				if (selectedPoi == null || selectedPoi.pt == null)
					return false;
				showPopView();
				showStationInfo();
				return true;
			}
		});		
	}
	
	public void showView(MKPoiInfo newPoi, int _markerHeight) {
		selectedPoi = newPoi;
		markerHeight = _markerHeight;
		showHandler.sendEmptyMessage(1);
	}
	
	public void invalidate() {
		// Repositions only a popup that is already visible, such as after the map has moved, so a
		// hidden popup is not brought back.
		if(mPopView.getVisibility() == View.VISIBLE) {
			showHandler.sendEmptyMessage(1);
		}
	}
	
	private void showPopView() {
		Projection proj = mapView.getProjection();
		// Goes through screen pixels to shift the anchor upward: a marker at pixel y 400 with
		// markerHeight 60 gives y 340, which is converted back to a geo point; with bottom-centre
		// gravity the popup's lower edge sits there.
		Point out = proj.toPixels(selectedPoi.pt, null);
		out.y -= markerHeight;
		GeoPoint ptPopView = proj.fromPixels(out.x, out.y);
		TextView tv_station_name = (TextView) mPopView.findViewById(R.id.tv_station_name);
		tv_station_name.setText(selectedPoi.name);
		mapView.updateViewLayout(mPopView, new MapView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, ptPopView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
		mPopView.setVisibility(View.VISIBLE);
	}
	
	private void showStationInfo() {
		TextView tv_station_name = (TextView) infoView.findViewById(R.id.tv_station_name);
		TextView tv_station_address = (TextView) infoView.findViewById(R.id.tv_station_address);
		TextView tv_station_phoneNum = (TextView) infoView.findViewById(R.id.tv_station_phoneNum);
		tv_station_name.setText(selectedPoi.name);
		tv_station_address.setText(selectedPoi.address);
		tv_station_phoneNum.setText(selectedPoi.phoneNum);
		infoView.setVisibility(View.VISIBLE);
	}
	
	public void hideView() {
		mPopView.setVisibility(View.GONE);
		infoView.setVisibility(View.GONE);
	}
	
	public MKPoiInfo getSelectedPoi() {
		return selectedPoi;
	}

	public void setSelectedPoi(MKPoiInfo selectedPoi) {
		this.selectedPoi = selectedPoi;
	}
}
