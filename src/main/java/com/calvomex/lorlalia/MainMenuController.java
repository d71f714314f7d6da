/*
 * Shows a full-width popup menu centred over the anchor's window. Each menu entry either starts an
 * activity by intent action or reports one of the MENU_ITEM ids to a MainMenuListener. The
 * constructor inflates the menu layout, builds the popup and wires the click listeners, but only
 * when the anchor is non-null. With a null anchor, show and dismiss do nothing and isShowing
 * returns false. Touching outside the popup closes it without notifying the listener.
 */
package com.calvomex.lorlalia;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class MainMenuController {
	private final String _TAG = "MainMenuController";

	// top menu item ids
	public static final int MENU_ITEM_MY_CAR = 1;
	public static final int MENU_ITEM_MY_STATION = 2;
	public static final int MENU_ITEM_TRUNK = 3;
	public static final int MENU_ITEM_DATA = 4;
	public static final int MENU_ITEM_CONFIGURATION = 5;
	public static final int MENU_ITEM_DATA_MGT = 6;
	public static final int MENU_ITEM_CAR_RANK = 7;
	public static final int MENU_ITEM_SHARE = 8;
	public static final int MENU_ITEM_ABOUT = 9;

	/**
	 * May be null, in which case dismiss(int) only closes the popup.
	 */
	private MainMenuListener mMenuListener;

	private View anchor;
	private View contentView;

	private Context mContext;

	private PopupWindow mPopupWnd;

	public MainMenuController(View _anchor, MainMenuListener menuListener) {
		this.mMenuListener = menuListener;

		anchor = _anchor;
		if (anchor != null) {
			mContext = anchor.getContext();

			contentView = (LayoutInflater.from(mContext)).inflate(R.layout.main_menu_view, null);
			
			 createPopupWindow();
			 createMenuIconListeners();
		}
	}

	private void createPopupWindow() {
		mPopupWnd = new PopupWindow(anchor.getContext());
		// Outside touches dismiss the popup and are consumed. Every other event returns false, so
		// the popup handles it normally.
		mPopupWnd.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean consumed = false;
				Log.d(_TAG, "onTouch: " + event.getAction());

				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					mPopupWnd.dismiss();
					consumed = true;
				}

				return consumed;
			}
		});
		mPopupWnd.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		mPopupWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWnd.setTouchable(true);
		mPopupWnd.setFocusable(true);
		// Outside-touchable is what lets the interceptor above receive ACTION_OUTSIDE events.
		mPopupWnd.setOutsideTouchable(true);
		mPopupWnd.setContentView(contentView);

	}

	public void show() {
		if (mPopupWnd != null) {
			// Centred in the window that holds the anchor, with no offset.
			mPopupWnd.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		}
	}

	public boolean isShowing() {
		return mPopupWnd == null ? false : mPopupWnd.isShowing();
	}

	public void dismiss() {
		if (mPopupWnd != null) {
			mPopupWnd.dismiss();
		}
	}

	/**
	 * Closes the popup first, then passes the clicked item id to the listener, if there is one.
	 */
	public void dismiss(int menuItemClicked) {
		if (mPopupWnd != null) {
			mPopupWnd.dismiss();
		}
		if (mMenuListener != null) {
			mMenuListener.onDismiss(menuItemClicked);
		}
	}

	/**
	 * create listeners for all menu icons
	 */
	private void createMenuIconListeners() {
		TextView tv_car_mgt = (TextView) contentView.findViewById(R.id.tv_car_mgt);
		tv_car_mgt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is closed before the activity starts, and no listener callback is made
				// for this entry.
				dismiss();
				Intent i = new Intent("com.calvomex.lorlalia.ManageCarsAct");
				mContext.startActivity(i);
			}
		});

		TextView tv_configuration = (TextView) contentView.findViewById(R.id.tv_configuration);
		tv_configuration.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This entry is handled by the listener rather than here, with
				// MENU_ITEM_CONFIGURATION as the id.
				dismiss(MENU_ITEM_CONFIGURATION);
			}
		});

		TextView tv_data_mgt = (TextView) contentView.findViewById(R.id.tv_data_mgt);
		tv_data_mgt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same pattern as car management: close the popup, then start the activity by its
				// action string.
				dismiss();
				Intent i = new Intent("com.calvomex.lorlalia.preference.DataManagementAct"
						      );
				mContext.startActivity(i);
			}
		});

		TextView tv_car_rank = (TextView) contentView.findViewById(R.id.tv_car_rank);
		tv_car_rank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rank, share and about follow the configuration pattern and leave the action to
				// the listener.
				dismiss(MENU_ITEM_CAR_RANK);
			}
		});

		TextView tv_share = (TextView) contentView.findViewById(R.id.tv_share);
		tv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss(MENU_ITEM_SHARE);
			}
		});

		TextView tv_about = (TextView) contentView.findViewById(R.id.tv_about);
		tv_about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss(MENU_ITEM_ABOUT);
			}
		});
	}
}
