/*
 * Glide key holding option values in a HashCachedArrayMap; equality and hash come from that map,
 * and the disk cache key is built by letting each stored option feed its own value into the
 * digest, in map order.
 */
package unnamed;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;

import androidx.collection.SimpleArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final HashCachedArrayMap values = new HashCachedArrayMap();

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < this.values.size(); i++) {
            SimpleArrayMap simpleArrayMap = this.values;
            Option option = (Option) simpleArrayMap.keyAt(i);
            Object obj = simpleArrayMap.valueAt(i);
            option.update(obj, messageDigest);
        }
    }

    public final Object getOptionValue(Option optionKey) {
        // Uses containsKey rather than a null test, so an option stored with an explicit null
        // value returns null instead of its default.
        return this.values.containsKey(optionKey) ? this.values.get(optionKey) : optionKey.getDefaultValue();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + "}";
    }
}
