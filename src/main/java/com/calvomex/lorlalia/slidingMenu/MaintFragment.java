/*
 * Abstract base for a maintenance-reminder row. onCreateView stores the activity as context, opens
 * the named private SharedPreferences and registers this fragment as its change listener. It also
 * inflates a title, summary and checkbox and registers a receiver for the car-selected broadcast.
 * It then loads the selected car and calls the subclass hooks loadPreference and refreshSelf in
 * that order, so subclasses can rely on mContext, mToast and mSharedPref being set before either
 * runs. Clicks on the row or the checkbox open the subclass's dialog from createSettingDialog, and
 * the receiver repeats the load-and-refresh sequence whenever a car is selected.
 */
package com.calvomex.lorlalia.slidingMenu;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvomex.lorlalia.database.model.CarRecord;
import com.calvomex.lorlalia.MyToast;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.CarDB;

/**
 * MaintFragment, used for reminder setting
 */
public abstract class MaintFragment extends Fragment
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	private static final String TAG = MaintFragment.class.getSimpleName();
	protected Context mContext;
	protected MyToast mToast;
	protected LayoutInflater layoutInflater;
	protected CarRecord mSelectedCarRecord; // mSelectedCar = null, if no car
											// record in database
	SharedPreferences mSharedPref;
	protected CheckBox cbMaintSwitch;
	protected TextView tvMaintTitle;
	protected TextView tvMaintSummary;

	private CarSelectedBroadcastReceiver carSelectedBroadcastReceiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// get context and initialize
		this.mContext = getActivity();
		this.mToast = new MyToast(mContext);
		this.mSharedPref = mContext.getSharedPreferences(
				mContext.getString(R.string.shared_preference_name),
				Context.MODE_PRIVATE);
		this.mSharedPref.registerOnSharedPreferenceChangeListener(this);

		// layout
        View root = inflater.inflate(R.layout.maint_preference_view, container, false);

		tvMaintTitle = (TextView) root.findViewById(R.id.tv_maint_title);
		tvMaintSummary = (TextView) root.findViewById(R.id.tv_maint_summary);
		cbMaintSwitch = (CheckBox) root.findViewById(R.id.cb_maint_switch);
		View.OnClickListener showSettingOnClickListner = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSettingDialog();
			}
		};
		root.setOnClickListener(showSettingOnClickListner);
		// The checkbox opens the same dialog instead of changing the setting by itself; its shown
		// state is set by the subclass in refreshSelf.
		cbMaintSwitch.setOnClickListener(showSettingOnClickListner);

		// register receiver
		carSelectedBroadcastReceiver = new CarSelectedBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.calvomex.lorlalia.broadcast.carselected");
		// Registered on the activity context here and unregistered in onDestroyView, so the
		// receiver is active for the lifetime of the view.
		mContext.registerReceiver(carSelectedBroadcastReceiver, filter);

		// load the selected car's preference and show it
		mSelectedCarRecord = CarDB.getSelectedCarRecord(mContext);
		loadPreference();
		refreshSelf();

		return root;
	}

	private void showSettingDialog() {
		// show setting dialog
		AlertDialog alertDlg = createSettingDialog();
		alertDlg.show();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// unregister receivers
		if (carSelectedBroadcastReceiver != null) {
			mContext.unregisterReceiver(carSelectedBroadcastReceiver);
			carSelectedBroadcastReceiver = null;
		}
	}

	/**
	 * create the setting dialog
	 * 
	 * @return the setting dialog
	 */
	abstract protected AlertDialog createSettingDialog();

	/**
	 * load preference
	 */
	abstract protected void loadPreference();

	/**
	 * Refresh self, including views and summary
	 */
	abstract protected void refreshSelf();

	/**
	 * A broadcast receiver for car selected broadcast action
	 */
	private class CarSelectedBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equalsIgnoreCase(
					"com.calvomex.lorlalia.broadcast.carselected")) {
				// update SelectedCarId
				mSelectedCarRecord = CarDB.getSelectedCarRecord(mContext);
				Log.v(TAG, "Car changed");
				loadPreference();
				refreshSelf();
			}
		}
	};

}
