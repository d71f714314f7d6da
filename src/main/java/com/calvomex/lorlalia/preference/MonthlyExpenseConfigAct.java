/*
 * Shows the monthly expense preferences, stored in the app's named shared preferences file, and
 * refreshes the summary of the displayed-months item each time the screen returns to the
 * foreground.
 */
package com.calvomex.lorlalia.preference;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.calvomex.lorlalia.R;

public class MonthlyExpenseConfigAct extends PreferenceActivity {
	private static final String _TAG = "MonthlyExpenseConfigAct";

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

    	// The file name must be set before addPreferencesFromResource, so the loaded items read
    	// and write that file.
    	PreferenceManager preManager = this.getPreferenceManager();
        preManager.setSharedPreferencesName(getString(
        		R.string.shared_preference_name));

		addPreferencesFromResource(R.xml.monthly_expense_preferences);
    }

	@Override
	protected void onResume() {
	    super.onResume();
	    refreshSummary();
	}

	// changes the 'summary' field of displayed months' preference item
	public void refreshSummary() {
		// The XML must define key_diplayed_months as a CommonListReference; otherwise the cast or
		// the call fails when the screen resumes.
		CommonListReference expenseRef =
				(CommonListReference) findPreference("key_diplayed_months");
		expenseRef.refreshSummary();
	}
}
