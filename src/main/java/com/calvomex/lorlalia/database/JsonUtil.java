/*
 * Wraps one shared Gson instance to turn objects into JSON strings and back, and to read and write
 * JSON files under the app's files directory as UTF-8. Failures are logged under TAG and never
 * thrown: a failed read becomes null and a failed write does nothing more. Callers therefore test
 * for null instead of catching.
 */
package com.calvomex.lorlalia.database;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * JSON of the older version's models (Gson, by fields), and JSON files in the app's files
 * directory. A read that fails gives null; a write that fails is logged.
 */
public final class JsonUtil {
    private static final String TAG = "JsonUtil";
    /**
     * Reused by every call; Gson instances keep no per-call state and may be shared across
     * threads.
     */
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            // Only JsonParseException and its subclasses, such as malformed syntax, are caught;
            // for null input Gson itself returns null.
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            Log.e(TAG, "cannot parse " + type.getSimpleName(), e);
            return null;
        }
    }

    public static <T> T readFile(Context context, String fileName, Class<T> type) {
        File file = new File(context.getFilesDir(), fileName);
        // A missing file gives null without a log entry, which separates "never written" from
        // "unreadable" only in the log.
        if (!file.exists()) {
            return null;
        }
        // try-with-resources closes the reader and the stream under it on both the success and the
        // failure path.
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (IOException | JsonParseException e) {
            Log.e(TAG, "cannot read " + fileName, e);
            return null;
        }
    }

    public static void writeFile(Context context, String fileName, Object obj) {
        File file = new File(context.getFilesDir(), fileName);
        // FileOutputStream replaces any existing content of the file; only IOException is caught
        // here.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            GSON.toJson(obj, writer);
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + fileName, e);
        }
    }
}
