/*
 * A File under the lorlalia folder on external storage; building one makes sure the folder exists,
 * and the class reports a fixed data version of 7.
 */
package com.calvomex.lorlalia;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class DataFile extends File {
    private static final String _TAG = "DataFile";

    private static final long serialVersionUID = -3234872595579971818L;

    private static final String DIR = "lorlalia";
    private static final long VERSION = 7;

    protected static final String PATH = Environment
            .getExternalStorageDirectory().toString() + File.separator + DIR;

    protected DataFile(String fileName) {
        super(PATH, fileName);
        createDir();
    }

    /**
     * A missing folder is created with mkdirs, and a failure is only logged; false is returned
     * when the path exists but is not a directory.
     */
    private static boolean createDir() {
        File dir = new File(PATH);
        if (!dir.exists()) {
            boolean bCreated = dir.mkdirs();
            if (!bCreated) {
                Log.e(_TAG, "Could not create the directory " + PATH);
            }
        }
        if (!dir.isDirectory()) {
            Log.e(_TAG, PATH + " has existed, but not a directory as expected.");
            return false;
        }
        return true;
    }

    public static long getVersion() {
        return VERSION;
    }
}
