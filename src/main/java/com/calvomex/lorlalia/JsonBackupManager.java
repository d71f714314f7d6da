package com.calvomex.lorlalia;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.ByteArrayOutputStream;

/**
 * The system backup as JSON (JSONDataManager's encoding of all cars, fill-ups, expenses and
 * settings) in lorlalia.json in the app's folder on the SD card; restoring reads it back through
 * JSONDataManager.
 */
public class JsonBackupManager {
    private static final String FILE_NAME = "lorlalia.json";

    private final Context context;

    public JsonBackupManager(Context context) {
        this.context = context;
    }

    public static File getBackupFile() {
        return new DataFile(FILE_NAME);
    }

    /** Writes the JSON backup; true when the file was written. */
    public boolean backup() {
        String json = JSONDataManager.getInstance(context).encodeDataForHttp();
        if (json == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(getBackupFile())) {
            out.write(json.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Restores all data from the JSON backup and tells the listener how it went. */
    public void restore(JSONDataManager.RestoreListener listener) {
        File file = getBackupFile();
        String json;
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            json = buf.toString("UTF-8");
        } catch (IOException e) {
            listener.onFailure(context.getString(R.string.no_backup_file, file.getAbsolutePath()));
            return;
        }
        if (JSONDataManager.getInstance(context).restoreDataFromHttp(json)) {
            listener.onSuccess();
        } else {
            listener.onFailure(context.getString(R.string.no_backup_file, file.getAbsolutePath()));
        }
    }
}
