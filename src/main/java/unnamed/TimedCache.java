/*
 * Pairs a timestamp with a HashMap of entries; the fields cannot be reassigned, but the map is the
 * caller's own instance and stays mutable.
 */
package unnamed;

import java.util.HashMap;

/**
 * 描述:一个带有时间的数据集合
 */

public final class TimedCache {
  public  final long timestamp;
  public final HashMap entries;

  public TimedCache(long timestamp, HashMap entries) {
        this.timestamp = timestamp;
        this.entries = entries;
    }
}
