package com.calvomex.lorlalia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.calvomex.lorlalia.R;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Small helpers of the older screens: private text files, the client version number and the
 * app's own device id.
 */
public class SoftwareUtil {
    private static final String _TAG = "SoftwareUtil";
    private static final String PREF_DEV_ID = "pref_lorlalia_dev_id";

    /** One day in milliseconds. */
    public static final long DAY_TIME = 24L * 60 * 60 * 1000;

    /**
     * The whole text of a file in the app's private files folder; FileNotFoundException when
     * there is none.
     */
    public static String readPrivateTextFile(Context context, String fileName) throws IOException {
        try (FileInputStream in = context.openFileInput(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Replaces the file in the app's private files folder with the text; false on failure. */
    public static boolean writePrivateTextFile(Context context, String fileName, String text) {
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Log.e(_TAG, "could not write " + fileName + ": " + e.getMessage());
            return false;
        }
    }

    /** The installed version code. */
    public static int getClientVersionNumber(Context context) {
        return AppInfoUtil.getVersionCode(context);
    }

    /** An id for this installation, made once and kept in the preferences. */
    public static String getLorlaliaDevId(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                context.getString(R.string.shared_preference_name), Context.MODE_PRIVATE);
        String id = pref.getString(PREF_DEV_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            pref.edit().putString(PREF_DEV_ID, id).apply();
        }
        return id;
    }
}
