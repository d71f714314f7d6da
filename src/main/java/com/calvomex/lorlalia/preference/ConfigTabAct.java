/*
 * Builds a two-tab settings screen where each tab hosts its own activity: ConfigAct under the
 * general label and MaintenanceManagementAct under the maintenance reminder label.
 */
package com.calvomex.lorlalia.preference;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

import com.calvomex.lorlalia.R;

public class ConfigTabAct extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        TabHost tabHost = getTabHost();
        Resources res = getResources();
        // The general tab is added first, so it is selected when the screen opens; the tag strings
        // only need to be unique within this TabHost.
        tabHost.addTab(tabHost.newTabSpec("generalTab")
                .setIndicator(res.getText(R.string.general))
                .setContent(new Intent(this, ConfigAct.class)));
        tabHost.addTab(tabHost.newTabSpec("maintenanceReminderTab")
                .setIndicator(res.getText(R.string.maintenanceReminder))
                .setContent(new Intent(this, MaintenanceManagementAct.class)));
	}
}
