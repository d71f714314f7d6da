/*
 * Ties the shared backup/restore logic to a data file named "lorlalia.sys"; getDataFile gives that
 * file without needing a Context.
 */
package com.calvomex.lorlalia;

import android.content.Context;

import java.io.File;

public class SysBackupRestore extends BackupRestore {
    private static final String FILE_NAME = "lorlalia.sys";

    public SysBackupRestore(Context context) {
        super(context, new DataFile(FILE_NAME));
    }

    public static File getDataFile() {
        return new DataFile(FILE_NAME);
    }
}
