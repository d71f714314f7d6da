package com.calvomex.lorlalia.update;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.appupdate.core.model.AppVersionInfo;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.util.AppInfoUtil;
import com.calvomex.lorlalia.util.HttpUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The older screens' upgrade check: asks the upgrade server for the newest Android version, keeps
 * it, and posts AppUpdateFoundEvent when it is newer than the installed one and not ignored;
 * downloads a version's package with the DownloadManager.
 */
public final class AppUpdater {
    private static final String TAG = "AppUpdater";
    private static final String URL = "https://www.fuel-tracker.example/api/app_upgrade/";
    private static final String KEY_LATEST = "app_update_latest_version";
    private static final String KEY_IGNORED = "app_update_ignored_version_code";

    private AppUpdater() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.shared_preference_name),
                Context.MODE_PRIVATE);
    }

    /** Checks on a worker thread; the event (if any) reaches the listeners through the EventBus. */
    public static void checkUpdate(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("a", "query_most_recent_version_info");
                    params.put("version", "2");
                    params.put("os_name", "android");
                    params.put("app_version", AppInfoUtil.getVersionName(context));
                    JSONObject o = new JSONObject(HttpUtil.request(URL, params));
                    if (o.optInt("status", -1) != 0) {
                        Log.w(TAG, "no version info: " + o.optString("message"));
                        return;
                    }
                    AppVersionInfo info = new AppVersionInfo();
                    info.versionCode = o.getInt("version_code");
                    info.versionName = o.optString("version_name");
                    info.releaseNote = o.optString("release_notes");
                    String url64 = o.optString("installation_pkg_url_64bit");
                    info.downloadUrl = url64.isEmpty() ? o.optString("installation_pkg_url_32bit") : url64;
                    prefs(context).edit().putString(KEY_LATEST, new Gson().toJson(info)).apply();
                    if (info.versionCode > AppInfoUtil.getVersionCode(context)
                            && info.versionCode != prefs(context).getInt(KEY_IGNORED, -1)) {
                        EventBus.getDefault().post(new AppUpdateFoundEvent(info));
                    }
                } catch (Exception e) {
                    Log.w(TAG, "Failed to check for a new version: " + e);
                }
            }
        }).start();
    }

    /** The newest version the last check found, or null. */
    public static AppVersionInfo getLatestVersion(Context context) {
        String json = prefs(context).getString(KEY_LATEST, null);
        return json == null ? null : new Gson().fromJson(json, AppVersionInfo.class);
    }

    /** Downloads the version's package; IllegalArgumentException when the DownloadManager is off. */
    public static void download(Context context, AppVersionInfo info) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.downloadUrl));
        request.setTitle(info.versionName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        dm.enqueue(request);
    }

    /** This version is not offered again. */
    public static void ignoreVersion(Context context, AppVersionInfo info) {
        prefs(context).edit().putInt(KEY_IGNORED, info.versionCode).apply();
    }
}
