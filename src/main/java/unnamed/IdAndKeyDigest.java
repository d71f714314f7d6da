/*
 * A Glide cache key that combines a wrapped key with an int id. The digest takes the inner key's
 * bytes first and then the id as four big-endian bytes; id 1, for example, adds 00 00 00 01.
 * Equality and hash use both parts, so entries that differ only in id stay apart. Changing the
 * order of the digest updates changes every disk cache key.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IdAndKeyDigest implements Key {
    public final int id;
    public final Key key;

    public IdAndKeyDigest(int i, Key digestKey) {
        this.id = i;
        this.key = digestKey;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        this.key.updateDiskCacheKey(messageDigest);
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.id).array());
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IdAndKeyDigest)) {
            return false;
        }
        IdAndKeyDigest idAndKeyDigest = (IdAndKeyDigest) obj;
        return this.id == idAndKeyDigest.id && this.key.equals(idAndKeyDigest.key);
    }

    @Override
    public final int hashCode() {
        return Util.hashCode(this.key, this.id);
    }
}
