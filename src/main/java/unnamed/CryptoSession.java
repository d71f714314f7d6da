package unnamed;

import java.io.File;

public final class CryptoSession {

    /**
     * Created once at class load and shared by all sessions.
     */
    public static final WarningLogger DEFAULT_OPTIONS = BoxRegistry.newLogger();

    public boolean debugEnabled;
    public boolean verbose;
    public String prefix;
    public String suffix;
    public boolean cacheEnabled;
    public boolean compressed;
    public boolean logEnabled;
    public File outputFile;

    public CryptoSession() {
    }
}
