/*
 * Builds the log directory path once at class load and fixes a log size limit of 1024.
 */
package unnamed;

import java.io.File;

public abstract class LogConstants
{
    public static final String logDirectory;
    public static final short maxLogSize = 1024;

    static {
        String fileSeparator = File.separator;

        logDirectory = ArrayIndexHelper.join(new StringBuilder(), AppPaths.rootDir, fileSeparator, "logs");
    }
}
