package com.calvomex.lorlalia.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.appEngine.sinaapp.SAESettingManager;

/**
 * Small per-user choices of the older screens, in the app's preferences file: the last version
 * whose news were shown, the backup name and code, whether history lists are expanded and the
 * odometer correction of each car.
 */
public class WhatsNewPrefs {
    private static final String KEY_LAST_VERSION_NAME = "pref_last_version_name";
    private static final String KEY_HISTORY_EXPANDED = "pref_history_expanded";
    private static final String KEY_ODOMETER_CORRECTION = "pref_odometer_correction_";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.shared_preference_name),
                Context.MODE_PRIVATE);
    }

    /** "" when no version was recorded yet. */
    public static String getLastVersionName(Context context) {
        return prefs(context).getString(KEY_LAST_VERSION_NAME, "");
    }

    public static void setLastVersionName(Context context, String versionName) {
        prefs(context).edit().putString(KEY_LAST_VERSION_NAME, versionName).apply();
    }

    /**
     * The name the backup is stored under ("" when none is set): the backup account that
     * SAESettingManager keeps, which the backup service uploads under too.
     */
    public static String getBackupName(Context context) {
        return SAESettingManager.getBackupName(context);
    }

    public static String getBackupCode(Context context) {
        return SAESettingManager.getBackupCode(context);
    }

    public static void setBackup(Context context, String name, String code) {
        SAESettingManager.setBackupNameAndCode(context, name, code, SAESettingManager.isAutoBackup(context));
    }

    public static boolean isHistoryExpanded(Context context) {
        return prefs(context).getBoolean(KEY_HISTORY_EXPANDED, false);
    }

    public static void setHistoryExpanded(Context context, boolean expanded) {
        prefs(context).edit().putBoolean(KEY_HISTORY_EXPANDED, expanded).apply();
    }

    /** The correction added to the odometer of the car, 0 when none is set. */
    public static int getOdometerCorrection(Context context, long carId) {
        return prefs(context).getInt(KEY_ODOMETER_CORRECTION + carId, 0);
    }

    public static void setOdometerCorrection(Context context, int correction, long carId) {
        prefs(context).edit().putInt(KEY_ODOMETER_CORRECTION + carId, correction).apply();
    }
}
