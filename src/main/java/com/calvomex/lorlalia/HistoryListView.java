/*
 * Shows fuel records through a HistoryListAdapter and turns item clicks into a toggle of the
 * adapter's selected row. render replaces the adapter on each call, so selection and expanded
 * state start fresh. Before the first render, the listeners and setExpanded do nothing, and
 * getSelectedItemPosition reports -1.
 */
package com.calvomex.lorlalia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class HistoryListView extends ListView {
	private static final String _TAG = "HistoryListView";
	private HistoryListAdapter mAdapter;

	public HistoryListView(Context context) {
		super(context);
		setListeners();
	}

	public HistoryListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setListeners();
	}

	public HistoryListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setListeners();
	}

	public void render(Record[] records) {
		mAdapter = null;
		mAdapter = new HistoryListAdapter(getContext(), records);
		setAdapter(mAdapter);
	}

	private void setListeners() {
		this.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				if (mAdapter != null) {
					if (mAdapter.isSelectedPosition(pos)) {
						mAdapter.unsetSelectedPosition();
					} else {
						mAdapter.setSelectedPosition(pos);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// A click on the selected row clears the selection, and any other click moves the
		// selection there. notifyDataSetChanged then redraws, so the highlight and the detail
		// section follow.
		this.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
				if (mAdapter != null) {
					if (mAdapter.isSelectedPosition(pos)) {
						mAdapter.unsetSelectedPosition();
					} else {
						mAdapter.setSelectedPosition(pos);
					}
					mAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	public void setExpanded(boolean expanded) {
		if (mAdapter != null) {
			mAdapter.setExpanded(expanded);
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Reports the adapter's toggled selection rather than the ListView's own selection.
	 */
	@Override
	public int getSelectedItemPosition() {
		return mAdapter == null ? -1 : mAdapter.getSelectedPosition();
	}
}
