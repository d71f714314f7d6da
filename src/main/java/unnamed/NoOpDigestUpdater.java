package unnamed;

import java.security.MessageDigest;

/**
 * A MessageDigest updater implementation that does nothing.
 */
public final class NoOpDigestUpdater implements DigestUpdater {

  @Override
  public void update(byte[] value, Object data, MessageDigest digest) {
    // Do nothing.
  }
}
