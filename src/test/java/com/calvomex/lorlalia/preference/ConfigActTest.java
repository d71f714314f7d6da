package com.calvomex.lorlalia.preference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.Preference;

import com.calvomex.lorlalia.manual.FaqAct;
import com.calvomex.lorlalia.station.StationManagementAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Older settings and manuals (job 40): entries open their screens, a manual opens its page. */
@RunWith(RobolectricTestRunner.class)
public class ConfigActTest {

    private static Intent click(android.preference.PreferenceActivity act, String key) {
        Preference pref = act.findPreference(key);
        pref.getOnPreferenceClickListener().onPreferenceClick(pref);
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void stationEntryOpensStationListAndManualEntryOpensItsPage() {
        ConfigAct config = Robolectric.buildActivity(ConfigAct.class).setup().get();
        Intent station = click(config, "station_mgt_key");
        ResolveInfo target = config.getPackageManager().resolveActivity(station, 0);
        assertEquals(StationManagementAct.class.getName(), target.activityInfo.name);

        ManualAct manual = Robolectric.buildActivity(ManualAct.class).setup().get();
        Intent page = click(manual, "help_csv_key");
        assertEquals(FaqAct.class.getName(), page.getComponent().getClassName());
        assertEquals("file:///android_asset/manual_csv.html", page.getStringExtra("url"));
    }
}
