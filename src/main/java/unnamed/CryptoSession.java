package unnamed;

import java.io.File;

import jxl.common.Logger;

public final class CryptoSession {

    /**
     * Created once at class load and shared by all sessions.
     */
    public static final Logger DEFAULT_OPTIONS = Logger.getLogger(CryptoSession.class);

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
