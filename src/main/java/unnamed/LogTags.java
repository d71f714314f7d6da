package unnamed;

import jxl.common.log.SimpleLogger;

/**
 * Log tag taken from jxl SimpleLogger's fully qualified class name.
 */
public abstract class LogTags {
  public static final String LOG_TAG = SimpleLogger.class.getName();
}
