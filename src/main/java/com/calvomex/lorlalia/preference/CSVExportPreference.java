/*
 * Shows a list dialog; on a positive close it raises a progress dialog, starts a CsvExportTask
 * given this preference, and logs an analytics click event.
 */
package com.calvomex.lorlalia.preference;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.preference.ListPreference;
import android.util.AttributeSet;

import com.calvomex.lorlalia.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class CSVExportPreference extends ListPreference {
	/**
	 * Built once at class load from the external storage root, so every instance shares the same
	 * lorlalia folder path; it is package-visible.
	 */
	static String storageDir = Environment.getExternalStorageDirectory()
			.toString() + File.separator + "lorlalia";

	ProgressDialog progressDialog;
	Context context;

	public CSVExportPreference(Context context) {
		super(context);
		this.context = context;
	}

	public CSVExportPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	final void showNotice(String t, String m) {
		com.calvomex.lorlalia.util.NoticeUtils.showNotice(context, t, m);
	}

	final void showToast(String t, String m) {
		com.calvomex.lorlalia.util.NoticeUtils.showToast(context, t, m);
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if (positiveResult) {
			progressDialog = ProgressDialog.show(context, "",
					context.getString(R.string.csv_export_progress));
			// With cancel turned off, back presses and outside taps do not close it, so it stays
			// up until dismiss is called on the handle kept in progressDialog.
			progressDialog.setCancelable(false);
			new CsvExportTask(this).execute();
			// Record user's event
			MobclickAgent.onEvent(this.context, "click-CSVExportPreference");
		}
	}
}
