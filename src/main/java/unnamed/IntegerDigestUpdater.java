/*
 * Glide cache-key updater that feeds the option key and then the integer as four big-endian bytes
 * into the digest; a null value adds nothing.
 */
package unnamed;

import com.bumptech.glide.load.Option;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntegerDigestUpdater implements Option.CacheKeyUpdater<Integer> {

    public final ByteBuffer intBuffer = ByteBuffer.allocate(4);

    @Override
    public void update(byte[] key, Integer signature, MessageDigest messageDigest) {
        if (signature == null) {
            return;
        }

        messageDigest.update(key);

        // One buffer is shared by all calls, so the lock keeps the position reset and putInt of
        // concurrent calls from interleaving.
        synchronized (intBuffer) {
            intBuffer.position(0);
            messageDigest.update(intBuffer.putInt(signature).array());
        }
    }
}
