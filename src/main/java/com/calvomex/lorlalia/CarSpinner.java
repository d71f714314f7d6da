/*
 * Shows the car list from CarContract.CONTENT_URI in a spinner. It loads the list through the
 * activity's LoaderManager and turns each row into a name and _id pair, then adds a trailing
 * car-management entry whose id is -1. attach must come first, because the loader, the observer
 * and the management text all go through the stored activity; release unregisters the observer,
 * closes the cursor and drops the activity. Picking a car stores it through CarContract.selectCar
 * and tells the listener. Picking the trailing entry restores the previous selection and opens
 * CarManager.
 */
package com.calvomex.lorlalia;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.calvomex.lorlalia.database.CarContract;

public class CarSpinner extends Spinner implements LoaderManager.LoaderCallbacks, AdapterView.OnItemSelectedListener {

    private static final String TAG = CarSpinner.class.getSimpleName();
    
    private static final int LOADER_CAR_LIST = 1;
    
    private Activity activity;
    private OnCarSelectedListener listener;
    
    private CarAdapter adapter;
    private Cursor cursor;

    //default selected item
    private int selectedPosition = -1;
    private long selectedCarId = -1;
    
    /**
     * Registered on the current cursor so that a change in the car data restarts the loader, which
     * then delivers a fresh cursor to changeCursor. The restart is posted to the UI thread because
     * onChange is not guaranteed to run there.
     */
    private ContentObserver observer =
            new ContentObserver(getHandler()) {
                @Override
                public void onChange(boolean selfChange) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            activity.getLoaderManager().restartLoader(LOADER_CAR_LIST, null,
                                    CarSpinner.this);
                        }                
                    });
                }
            };
    
    public CarSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CarSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        adapter = new CarAdapter(context);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Automatic notification is off, so clearing and adding every row in populateItems causes
        // only one refresh: the explicit notifyDataSetChanged at its end.
        adapter.setNotifyOnChange(false);
        setAdapter(adapter);
        setOnItemSelectedListener(this);
    }
    
    /**
     * A null or closed cursor is ignored and the old cursor stays current. Otherwise the observer
     * moves from the old cursor to the new one, so only one cursor reports changes at a time.
     */
    private void changeCursor(Cursor c) {
        if (c == null || c.isClosed()) {
            Log.w(TAG, "Aborting changing cursor because the cursor has been closed");
            return;        
        }        
        if (cursor != null) {
            cursor.unregisterContentObserver(observer);
        }
        cursor = c;
        populateItems(cursor);
        if (cursor != null) {
            cursor.registerContentObserver(observer);
        }
    }

    private void openCarManager() {
        CarManager.open(activity);
    }
    
    private void populateItems(Cursor cursor) {
        if (adapter.getCount() > 0) {
            adapter.clear();
        }
        // selected ends as the position of the row whose selected column is 1. With several such
        // rows the last one wins; with none, the spinner keeps its current position.
        int selected = -1;
        int index = 0;
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                long carId = cursor.getLong(cursor.getColumnIndex("_id"));
                adapter.add(new CarItem(name, carId)); 
                if (cursor.getInt(cursor.getColumnIndex("selected")) == 1) {
                	selected = index;
                }
                index++;
            } while (cursor.moveToNext());
        }
        // The management entry is always last and carries id -1, which is how onItemSelected tells
        // it apart from a real car.
        adapter.add(new CarItem(activity.getString(R.string.carmgt_car_magement),-1));
        adapter.notifyDataSetChanged();
        if (selected != -1) {
        	setSelection(selected, true);
        	selectedPosition = selected;
        }

    }
    
    public void release() {
        if (cursor != null) {
            cursor.unregisterContentObserver(observer);
            cursor.close();
            cursor = null;
        }
        activity = null;
    }

    /**
     * Starts or reconnects to the car-list loader. onCreateLoader reads the activity set on the
     * line above, so it must be assigned before initLoader.
     */
    public void attach(Activity activity) {
        this.activity = activity;
        activity.getLoaderManager().initLoader(LOADER_CAR_LIST, null, this);
    }

    /**
     * Routes a finished load by loader id; only the car-list loader is handled and other ids are
     * ignored.
     */
    public void deliverCursor(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case LOADER_CAR_LIST:
                changeCursor(cursor);
                break;
        }
    }
    
    public long getSelectedCarId() {
    	return selectedCarId;
    }
      
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        switch (id) {
            case LOADER_CAR_LIST:
                loader = new CursorLoader(
                        activity,
                        CarContract.CONTENT_URI,  
                        null,
                        null,                       
                        null,                       
                        "_id ASC"                
                        );
                break;
        }
        return loader;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, 
    							View view, 
    							int position,
    							long id) {
    	if (listener != null) {
	    	// An id of -1 is the management entry, so the spinner snaps back to the last real
	    	// selection before the manager opens. Nothing happens for any pick until a listener
	    	// has been set.
	    	if (id == -1) {
	    		setSelection(selectedPosition,true);
	    		openCarManager();
	    	}
	    	else {
		    	// Any other id is a car _id, because CarAdapter.getItemId returns carId. It is
		    	// stored as the selected car, and selectedPosition is updated for later
		    	// snap-backs.
		    	CarContract.selectCar(activity, id);
		    	selectedCarId = id;
		        listener.onCarSelected(id);
		        selectedPosition = position;
	    	}
	    }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {}
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        deliverCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        switch (loader.getId()) {
            case LOADER_CAR_LIST:
                break;
        }
    }

    public void setCarListener(OnCarSelectedListener l) {
        listener = l;
    }

    public interface OnCarSelectedListener {
        public void onCarSelected(long carId);
    }
    
    private class CarAdapter extends ArrayAdapter<CarItem> {
        
        public CarAdapter(Context context) {
            super(context, android.R.layout.simple_spinner_item);
        }
                
        /**
         * Returns the car's database _id instead of the position, so AdapterView passes it as the
         * id argument of onItemSelected.
         */
        @Override
        public long getItemId(int position) {
            CarItem item = getItem(position);
            return item.carId;
        }
    }
    
    /**
     * Spinner rows display toString, which is the car name.
     */
    private class CarItem {
        public String name;
        public long carId;
        
        public CarItem(String name, long carId) {
            this.name = name;
            this.carId = carId;
        }
        
        @Override
        public String toString() {
            return name;
        }
    }
    
}
