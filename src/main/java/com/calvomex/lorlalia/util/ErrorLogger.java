/*
 * Writes each error to logcat, then appends a timestamp line, the message and any stack trace to
 * error.log in the app's files directory.
 */
package com.calvomex.lorlalia.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Keeps errors worth looking at later in error.log in the app's files directory (and in logcat). */
public final class ErrorLogger {
    private final File file;

    private ErrorLogger(Context context) {
        file = new File(context.getFilesDir(), "error.log");
    }

    public static ErrorLogger getInstance(Context context) {
        // Each call returns a new instance for the same file, so the lock on logError only covers
        // calls made through one instance.
        return new ErrorLogger(context);
    }

    public synchronized void logError(String tag, String content, Throwable e) {
        Log.e(tag, content, e);
        // Opens in append mode, so entries build up across calls and app runs; the writer is
        // closed after each entry.
        try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
            // Locale.US keeps the timestamp digits ASCII whatever the device locale.
            out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + tag);
            out.println(content);
            // With a null throwable, only the timestamp and message lines are written.
            if (e != null) e.printStackTrace(out);
        } catch (IOException ignored) {
            Log.w(tag, "Failed to write error.log");
        }
    }
}
