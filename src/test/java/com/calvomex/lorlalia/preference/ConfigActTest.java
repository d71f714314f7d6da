/*
 * Robolectric tests of the settings screens built on android.preference. A click is sent straight
 * to a preference's click listener, and the intent this produces is read back from the activity's
 * shadow. Stored choices are checked by reading them again through the settings helper or through
 * the preference itself. The about test drives the page load by hand, because the web view here
 * runs no script.
 */
package com.calvomex.lorlalia.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.ListPreference;
import android.preference.Preference;
import android.webkit.WebView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.manual.FaqAct;
import com.calvomex.lorlalia.station.StationManagementAct;
import com.calvomex.lorlalia.util.LorlaliaSettings;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Older settings, manuals and about: entries open their screens, a manual opens its page, choices
 * reach the older screens and are shown again when a settings screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigActTest {

    /**
     * This calls the listener directly instead of tapping a list row. A preference without a click
     * listener throws a NullPointerException here, and the result is null when the listener
     * started nothing.
     */
    private static Intent click(android.preference.PreferenceActivity act, String key) {
        Preference pref = act.findPreference(key);
        pref.getOnPreferenceClickListener().onPreferenceClick(pref);
        return shadowOf(act).getNextStartedActivity();
    }

    @Test
    public void stationEntryOpensStationListAndManualEntryOpensItsPage() {
        ConfigAct config = Robolectric.buildActivity(ConfigAct.class).setup().get();
        Intent station = click(config, "station_mgt_key");
        // Resolving through the package manager checks which activity the intent would reach,
        // whether the intent names a component or only an action.
        ResolveInfo target = config.getPackageManager().resolveActivity(station, 0);
        assertEquals(StationManagementAct.class.getName(), target.activityInfo.name);

        ManualAct manual = Robolectric.buildActivity(ManualAct.class).setup().get();
        Intent page = click(manual, "help_csv_key");
        assertEquals(FaqAct.class.getName(), page.getComponent().getClassName());
        // The page travels as a url extra that points into the app's assets.
        assertEquals("file:///android_asset/manual_csv.html", page.getStringExtra("url"));
    }

    @Test
    public void aUnitChosenHereIsTheOneTheOlderScreensRead() {
        ConfigAct config = Robolectric.buildActivity(ConfigAct.class).setup().get();
        // what the unit list's dialog stores when km/L is picked
        ((CommonListReference) config.findPreference("key_consumption_unit")).setValue("KM_per_Liter");

        // The value is read back through the static settings helper, which is where the older
        // screens take the unit from.
        assertEquals("KM_per_Liter", LorlaliaSettings.getConsumptionUnit(config));
    }

    @Test
    public void theMonthlyExpenseScreenShowsTheStoredMonths() {
        // The value is committed before the screen is built, so the list preference finds it when
        // the screen is created.
        Application app = RuntimeEnvironment.getApplication();
        // 6 months were chosen on an earlier visit
        app.getSharedPreferences(app.getString(R.string.shared_preference_name), 0).edit()
                .putString("key_diplayed_months", "6").commit();

        MonthlyExpenseConfigAct monthly = Robolectric.buildActivity(MonthlyExpenseConfigAct.class).setup().get();
        assertEquals("6", ((ListPreference) monthly.findPreference("key_diplayed_months")).getValue());
    }

    @Test
    public void theAboutPageDefinesTheVersionScriptTheScreenCalls() throws IOException {
        AboutAct about = Robolectric.buildActivity(AboutAct.class).setup().get();
        WebView web = about.findViewById(R.id.wv_about);
        String page = shadowOf(web).getLastLoadedUrl();
        // Calling onPageFinished by hand stands in for the page load, which the shadow never
        // finishes. The screen reacts by loading a javascript: URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, page); // the page has loaded
        String call = shadowOf(web).getLastLoadedUrl();
        // The function name is the text between the scheme and the first parenthesis; for example,
        // javascript:show(1) gives show.
        String function = call.substring("javascript:".length(), call.indexOf('('));
        // the web view here runs no script: the function the screen calls must be in the page
        try (InputStream in = about.getAssets().open(page.substring("file:///android_asset/".length()))) {
            // The asset path is the loaded URL with the asset prefix removed, and the page read
            // from it must declare the function by name.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("function " + function + "("));
        }
    }
}
