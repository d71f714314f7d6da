/*
 * Shows the expense chart preferences, stored in the app's named shared preferences file, and
 * gives two of its items click actions. One opens the expense type management screen through an
 * implicit intent action. The other shows a confirmation dialog and, on yes, recreates the default
 * expense types through ExpenseDBAdapter, then shows a toast. The dialog uses the managed-dialog
 * flow: showDialog calls onCreateDialog on first use and reuses the result after that.
 */
package com.calvomex.lorlalia.preference;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

import com.calvomex.lorlalia.MyToast;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.expense.ExpenseDBAdapter;

public class ExpenseChartConfigAct extends PreferenceActivity {
	private static final String _TAG = "ExpenseChartConfigAct";

	// Dialog IDs
	private static final int RESTORE_DEF_EXP_TYPE_DIALOG = 8848;

	private MyToast mToast;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PreferenceManager preManager = getPreferenceManager();
		// Makes these preferences read and write the app's named shared preferences file rather
		// than the default one. Set before inflating, which reads their initial values.
		preManager.setSharedPreferencesName(getString(
				R.string.shared_preference_name));
		addPreferencesFromResource(R.xml.expense_chart_preferences);

		mToast = new MyToast(this);

		// Listeners must be attached after addPreferencesFromResource, because findPreference
		// cannot find items that have not been loaded yet.
		setListener4ExpenseTypeMgtPref();
		setListener4DefExpTypeRestorePref();
	}

	private void setListener4ExpenseTypeMgtPref() {
		Preference expenseTypeMgtPref = findPreference(
				getString(R.string.pref_expense_type_mgt_key));
		// A missing key is only logged, so the screen still opens but that item has no click
		// action.
		if (expenseTypeMgtPref == null) {
			Log.e(_TAG, "Internal error: could not find preference pref_expense_type_mgt_key");
		} else {
			expenseTypeMgtPref.setOnPreferenceClickListener(
				new Preference.OnPreferenceClickListener() {
					public boolean onPreferenceClick(Preference preference) {
						// An action string is used instead of a class, so the manifest must
						// declare an activity with this action; otherwise startActivity throws
						// ActivityNotFoundException.
						Intent intent = new Intent(
								"com.calvomex.lorlalia.expense.ExpenseTypesManagementAct");
			            startActivity(intent);
			            return true;
					}
				}
			);
		}
	}

	private void setListener4DefExpTypeRestorePref() {
		Preference rstDefExpTypePref = findPreference(
				getString(R.string.pref_restore_default_expense_type_key));
		if (rstDefExpTypePref == null) {
			Log.e(_TAG, "Internal error: could not find preference " +
					"pref_restore_default_expense_type_key");
		} else {
			rstDefExpTypePref.setOnPreferenceClickListener(
				new Preference.OnPreferenceClickListener() {
					public boolean onPreferenceClick(Preference preference) {
						// Returning true marks the click as handled.
						showDialog(RESTORE_DEF_EXP_TYPE_DIALOG);
						return true;
					}
				}
			);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
			case RESTORE_DEF_EXP_TYPE_DIALOG:
				dialog = createAlertDialog();
				break;
			default:
				// An unknown ID returns null, and the activity then shows no dialog.
				dialog = null;
		}
		return dialog;
	}

	private Dialog createAlertDialog() {
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    String message = getResources().getString(
	    		R.string.expense_type_mgt_restore_default_warning);
	    // Not cancelable, so the back key cannot dismiss the dialog; the user must pick yes or no,
	    // and only yes restores the types.
	    builder.setMessage(message).setIcon(R.drawable.alert_dialog_icon)
	    	   .setTitle(R.string.pref_restore_default_expense_type_title)
			   .setCancelable(false)
	           .setPositiveButton(R.string.yes,
	        		   new DialogInterface.OnClickListener() {
	                       @Override
	                       public void onClick(
	                    		   DialogInterface dialog, int id) {
	                    	   		restoreDefaultExpenseTypes();
						   }
	                   }
	           )
	           .setNegativeButton(R.string.no,
	        		   new DialogInterface.OnClickListener() {
	                       @Override
	                       public void onClick(
	                    		   DialogInterface dialog, int id) {
								dialog.cancel();
						   }
	                   }
	        );
	    return builder.create();
	}

	// restore the default expense types
	private void restoreDefaultExpenseTypes() {
		// A new adapter is opened for this one operation and closed right after it. The success
		// toast appears whenever createDefaultExpenseTypes returns without throwing.
		ExpenseDBAdapter expDB = new ExpenseDBAdapter(this);
		expDB.createDefaultExpenseTypes();
		expDB.close();

		mToast.show(R.string.pref_restore_default_expense_type_successfully);
	}
}
