/*
 * Shows a preference screen of help items and binds four of them, looked up by key resource, to
 * implicit intents whose actions name manual screens. A click starts the activity registered for
 * that action. A key missing from the XML, or an empty action string, is only logged, and that
 * item gets no click action.
 */
package com.calvomex.lorlalia.preference;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.text.TextUtils;
import android.util.Log;

import com.calvomex.lorlalia.R;

public class TrunkManagementAct extends PreferenceActivity {
    private static final String _TAG = "TrunkManagementAct";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.trunk_mgt_preferences);

        // Preferences must be loaded first, because setSimpleListener looks each key up in the
        // loaded screen.
        setSimpleListener(R.string.pref_help_faq_key,
        		"com.calvomex.lorlalia.manual.FaqAct");
        setSimpleListener(R.string.pref_help_algorithm_key,
        		"com.calvomex.lorlalia.manual.AlgorithmManualAct");
        setSimpleListener(R.string.pref_help_expense_algorithm_key,
        		"com.calvomex.lorlalia.manual.ExpenseAlgorithmManualAct");
        setSimpleListener(R.string.pref_help_csv_key,
        		"com.calvomex.lorlalia.manual.CSVManualAct");
    }

    private void setSimpleListener(int keyId, String actionString) {
		Preference pref = findPreference(
				getString(keyId));
		if (pref == null) {
			Log.e(_TAG, "Internal error: could not find preference key for action " +
					actionString);
		} else {
			// A final local is needed so the anonymous listener can capture the action.
			final String actString = actionString;
			if (actString != null && !TextUtils.isEmpty(actString)) {
				pref.setOnPreferenceClickListener(
					new Preference.OnPreferenceClickListener() {
						public boolean onPreferenceClick(Preference preference) {
							// Starts whichever activity declares this action; if none does,
							// startActivity throws ActivityNotFoundException.
							Intent intent = new Intent(actString);
				            startActivity(intent);
				            return true;
						}
					}
				);
			} else {
				Log.e(_TAG, "Internal error: action string is empty for key " + keyId);
			}
		}
	}
}
