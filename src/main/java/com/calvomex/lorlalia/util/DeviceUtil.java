package com.calvomex.lorlalia.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Device-side helpers of the older version: saving text to a file in the app's files directory;
 * the app version, device id and user agent the older requests send.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** Writes content to fileName in the app's files directory; false when the write fails. */
    public static boolean saveString(Context context, String fileName, String content) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Log.e("DeviceUtil", "cannot write " + fileName, e);
            return false;
        }
    }

    /** The installed version name, or "" when it can't be read. */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The device's Android id. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The user agent of the app's requests: app, version, Android release and device model. */
    public static String getUserAgent(Context context) {
        return "Lorlalia/" + getAppVersion(context) + " (Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + ")";
    }
}
