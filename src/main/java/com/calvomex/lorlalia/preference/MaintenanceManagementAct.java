/*
 * Shows the maintenance reminder preferences loaded from XML and, when the activity is destroyed,
 * detaches every preference from the screen.
 */
package com.calvomex.lorlalia.preference;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.calvomex.lorlalia.R;

public class MaintenanceManagementAct extends PreferenceActivity {
    private static final String _TAG = "MaintenanceManagementAct";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.maintenance_mgt_preferences);
    }

    @Override
    protected void onDestroy() {
        // Clearing the screen runs after super.onDestroy(), and it detaches every item so that
        // each one's removal hook runs.
        super.onDestroy();
        // each preference unregisters its receiver and listener in onPrepareForRemoval()
        getPreferenceScreen().removeAll();
    }

}
