/*
 * Works like the fuel CSV export, but for expenses. When its list dialog closes positively, it
 * raises a progress dialog, starts an ExpenseCsvExportTask given this preference, and logs an
 * analytics click event.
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

public class ExpenseCSVExportPreference extends ListPreference {
	/**
	 * Built once at class load from the external storage root; package-visible, like
	 * progressDialog and context.
	 */
	static String storageDir = Environment.getExternalStorageDirectory()
			.toString() + File.separator + "lorlalia";

	ProgressDialog progressDialog;
	Context context;

	public ExpenseCSVExportPreference(Context context) {
		super(context);
		this.context = context;
	}

	public ExpenseCSVExportPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Both helpers pass the context stored by the constructor on to NoticeUtils.
	 */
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
					context.getString(R.string.expense_csv_export_progress));
			progressDialog.setCancelable(false);
			new ExpenseCsvExportTask(this).execute();
			// Record user's event
			MobclickAgent.onEvent(this.context,
					"click-ExpenseCSVExportPreference");
		}
	}
}
