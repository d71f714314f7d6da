/*
 * Builds the settings screen from XML, backed by the shared preferences file named by a string
 * resource. Three keys get click listeners that all go to onPreferenceClick. Two of them are
 * looked up in activityByKey and start an activity by intent action. The third opens a
 * confirmation dialog before resetting expense types through the content provider and reloading
 * them. Each resume refreshes the three list summaries and starts analytics page tracking, which
 * onPause ends.
 */
package com.calvomex.lorlalia.preference;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import androidx.core.app.NavUtils;
import android.util.Log;
import android.view.MenuItem;

import com.calvomex.lorlalia.MyToast;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.database.DataProvider;
import com.calvomex.lorlalia.expense.ExpenseUtils;
import com.calvomex.lorlalia.util.AppInfoUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.TreeMap;

public class ConfigAct extends PreferenceActivity implements Preference.OnPreferenceClickListener {
    /**
     * Maps a preference key to the string used as the Intent action when that key is clicked.
     */
    private TreeMap<String, String> activityByKey = new TreeMap<String, String>();
    private MyToast messageHelper;

    private void bindPreferenceClick(String key) {
        Preference pref = findPreference(key);
        // A key missing from the XML is only logged, and that preference gets no click handling.
        if (pref == null) {
            Log.e("ConfigAct", "Internal error: could not find preference key for action " + key);
        } else {
            pref.setOnPreferenceClickListener(this);
        }
    }

    private void confirmRestoreDefaults() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                restoreDefaultExpenseTypes();
            }
        };
        AppInfoUtil.showConfirmDialog(this, R.string.pref_restore_default_expense_type_title, R.string.expense_type_mgt_restore_default_warning, listener);
    }

    private void restoreDefaultExpenseTypes() {
        // The update passes no values or selection; the reset itself happens wherever the provider
        // handles this URI.
        getContentResolver().update(DataProvider.restoreExpTypeDefaultUri, null, null, null);
        ExpenseUtils.reloadExpenseTypes(this);// expense type refresh according to new profile from DB
        // The hint is shown only after the types have been reloaded from the database.
        messageHelper.showHint(R.string.pref_restore_default_expense_type_successfully);
    }

    public void refreshSummaries() {
        // Each key must name a CommonListReference in the loaded XML, because the cast and the
        // call below depend on it.
        String[] keys = { "key_consumption_unit", "key_avg_consumption_algorithm", "key_diplayed_months" };

        for (String key : keys) {
            CommonListReference ref = (CommonListReference) findPreference(key);
            ref.refreshSummary();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before addPreferencesFromResource so that the loaded preferences read and write this
        // named file instead of the default one.
        getPreferenceManager().setSharedPreferencesName(getString(R.string.shared_preference_name));
        addPreferencesFromResource(R.xml.preferences);
        messageHelper = new MyToast(this);

        activityByKey.put("station_mgt_key", "com.calvomex.lorlalia.station.StationManagementAct");
        activityByKey.put("expense_type_mgt", "com.calvomex.lorlalia.expense.ExpenseTypesManagementAct");

        bindPreferenceClick("station_mgt_key");
        bindPreferenceClick("expense_type_mgt");
        bindPreferenceClick("restore_expense_type");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            NavUtils.navigateUpFromSameTask(this);
            return true;

        default:
            break;

        }
        // Every menu item is reported as handled, including the ones that reach the default
        // branch.
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ConfigAct");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        boolean result = false;
        String key = preference.getKey();
        // Logged under the key with a prefix, for example "click-expense_type_mgt".
        MobclickAgent.onEvent(this, "click-" + key);

        // For example, "station_mgt_key" gives the StationManagementAct string. Any other unmapped
        // key except the restore key falls through and returns false.
        String targetScreen = activityByKey.get(key);
        if (targetScreen != null) {
            // This constructor sets the string as the intent action, so the target activity is
            // resolved by an intent filter with that action.
            Intent intent = new Intent(targetScreen);
            startActivity(intent);
            result = true;
        } else if (key.equals("restore_expense_type")) {
            confirmRestoreDefaults();
            result = true;
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so that values stored while this screen was hidden show in the
        // summaries.
        refreshSummaries();
        MobclickAgent.onPageStart("ConfigAct");
        MobclickAgent.onResume(this);
    }
}
