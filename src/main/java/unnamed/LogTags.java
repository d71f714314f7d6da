package unnamed;

/**
 * Log tag taken from WarningLogger's fully qualified class name.
 */
public abstract class LogTags {
  public static final String LOG_TAG = WarningLogger.class.getName();
}
