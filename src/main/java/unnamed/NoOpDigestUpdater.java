package unnamed;

import com.bumptech.glide.load.Option;

import java.security.MessageDigest;

/**
 * A MessageDigest updater implementation that does nothing.
 */
public final class NoOpDigestUpdater implements Option.CacheKeyUpdater {

  @Override
  public void update(byte[] value, Object data, MessageDigest digest) {
    // Do nothing.
  }
}
