package com.calvomex.lorlalia.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Device-side helpers of the older version: saving text to a file in the app's files directory.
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
}
