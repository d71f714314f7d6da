/*
 * Shows a help menu whose entries each open a bundled HTML page in FaqAct. The helpUrls map from
 * preference key to asset page drives both setup and clicks: onCreate binds a listener to each key
 * found in the XML, and onPreferenceClick looks up the clicked key again.
 */
package com.calvomex.lorlalia.preference;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.manual.FaqAct;
import com.umeng.analytics.MobclickAgent;

import java.util.TreeMap;

public class ManualAct extends PreferenceActivity implements Preference.OnPreferenceClickListener
{
	private static final String TAG = "ManualAct";

	/**
	 * Keys must match those in manual_preferences. A key missing from the XML is logged and left
	 * unbound.
	 */
	private TreeMap<String, String> helpUrls = new TreeMap<String, String>();
	
	/**
	 * Lets other screens open the CSV manual directly, without going through this menu.
	 */
	public static void openManualPage(Context ctx) {
		Intent intent = new Intent(ctx, FaqAct.class);
		intent.putExtra("url", "file:///android_asset/manual_csv.html");
		ctx.startActivity(intent);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.manual_preferences);

		//initialize help urls
		helpUrls.put("pref_help_faq_key", "file:///android_asset/faq.html");
		helpUrls.put("help_algorithmfaq_key", "file:///android_asset/manual_consumption_algorithm.html");
		helpUrls.put("help_csv_key", "file:///android_asset/manual_csv.html");
		helpUrls.put("help_rankfaq_key", "file:///android_asset/manual_consumption_rank.html");
		helpUrls.put("help_fci_key", "file:///android_asset/manual_fci.html");
		helpUrls.put("help_trip_report", "file:///android_asset/manual_trip_report.html");
		helpUrls.put("help_statistics", "file:///android_asset/manual_statistics.html");

		
		//bind action listener
		for (String key: helpUrls.keySet()) {
			Preference pref = findPreference(key);
			if (pref == null) {
				Log.e(TAG, "Internal error: could not find preference key for action " + key);
				continue;
			}
			pref.setOnPreferenceClickListener(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		String key = preference.getKey();
		
		//Umeng-onEvent-click-key
		MobclickAgent.onEvent(this, "click-" + key);

		//open the help page for the clicked preference
		String helpUrl = helpUrls.get(key);
		// Returning false for an unmapped key leaves the click to default handling.
		if (helpUrl != null) {
			Intent intent = new Intent(this, FaqAct.class);
			intent.putExtra("url", helpUrl);
			startActivity(intent);
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);

		// Counted on every resume, including returns from an opened page.
		MobclickAgent.onEvent(ManualAct.this, "browse_manual");
	}
}
