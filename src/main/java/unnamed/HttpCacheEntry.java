/*
 * Caches an HTTP response string in a key-value store under a key derived from a request base key
 * and its parameters. buildCacheKey must run first to set url and cacheKey; storeValue then saves
 * url followed by the response with an expiry time, and getCachedValue reads it back and sets hit.
 * Equality and hashing use only cacheTime.
 */
package unnamed;

import com.mx.keyvalue.MXKeyValue;

import java.util.HashMap;
import java.util.Set;

public final class HttpCacheEntry {
    public String cacheKey;
    public final long cacheTime;
    public boolean expired;
    public boolean hit;
    public String url;

    public final String getCachedValue() {
        String value = KeyValueUtils.readKeyValue(this.cacheKey, null);
        // The stored text must begin with the current url; a missing value, a different prefix or
        // a blank remainder after the prefix all count as a miss.
        if (value == null || !kotlin.text.StringsKt.startsWith(value, this.url, false)) {
            this.hit = false;
            return null;
        }
        String stripped = value.substring(this.url.length());
        if (kotlin.text.StringsKt.isBlank(stripped)) {
            this.hit = false;
            return null;
        }
        this.hit = true;
        return stripped;
    }

    public final void buildCacheKey(String baseKey, HashMap<Object, Object> params) {
        String paramString = null;
        if (params != null) {
            Set sortedEntries = params.entrySet();
            if (sortedEntries != null) {
                // Entries are sorted before they are joined with "#", so the same parameters
                // inserted in any order give the same url and key.
                paramString = kotlin.collections.CollectionsKt.joinToString((Iterable) kotlin.collections.CollectionsKt.sortedWith(sortedEntries, new ComparatorKey((byte) 1)), "#", "", "", -1, "...", new ActionFunction((byte) 6));
            }
        }
        // With null params the concatenation yields baseKey followed by "#null".
        this.url = baseKey + "#" + paramString;
        this.cacheKey = "HTTP_CACHE_".concat(DateUtils.hashString(this.url));
    }

    public final void storeValue(String value) {
        String key = this.cacheKey;
        String entry = this.url + value;
        // cacheTime is how long the entry is kept, in milliseconds; the store takes the moment it expires.
        Long expiry = System.currentTimeMillis() + this.cacheTime;
        MXKeyValue keyValue = KeyValueUtils.keyValueStore;
        // Without an initialised store nothing is saved.
        if (keyValue != null) {
            keyValue.set(key, entry, expiry);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpCacheEntry)) {
            return false;
        }
        long otherTime = ((HttpCacheEntry) obj).cacheTime;
        return this.cacheTime == otherTime;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode(true) is 1231, so the result is 38161 plus the hash of cacheTime.
        int result = Boolean.hashCode(true) * 31;
        return Long.hashCode(this.cacheTime) + result;
    }

    @Override
    public final String toString() {
        return "BRCache(fromCache=true, cacheTime=" + this.cacheTime + "ms)";
    }


    public HttpCacheEntry(long cacheTime) {
        this.cacheTime = cacheTime;
        this.url = "";
        this.cacheKey = "";
    }
}
