/*
 * Builds a two-tab screen where each tab hosts its own activity: AboutAct under the version label
 * and ManualAct under the manual label, both labels taken from string resources.
 */
package com.calvomex.lorlalia.preference;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

import com.calvomex.lorlalia.R;

public class AboutTabAct extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        TabHost tabHost = getTabHost();
        Resources res = getResources();
        // Tabs appear in the order they are added, so the version tab comes first and is the one
        // selected when the screen opens.
        tabHost.addTab(tabHost.newTabSpec("aboutTab")
                .setIndicator(res.getText(R.string.version))
                .setContent(new Intent(this, AboutAct.class)));
        tabHost.addTab(tabHost.newTabSpec("manualTab")
                .setIndicator(res.getText(R.string.manual))
                .setContent(new Intent(this, ManualAct.class)));
	}
}
