/*
 * Keeps per-log confirmation counts under keys of the form id, kind and version joined by "|".
 * Counts come from one stored string under "key_mileage_confirm_counter". Loading parses
 * "key=count" entries, drops any key whose version suffix differs from the current one, and saves
 * the cleaned map back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfirmationCounter {

    public static final kotlin.Lazy sharedKeyProvider;
    public final String version;

    public final PromptCounterSaver counterSaver;

    static {
        CacheFunction function = new CacheFunction((byte) 24);
        // The Kotlin lazy runs the CacheFunction only on the first getValue call.
        sharedKeyProvider = kotlin.LazyKt.lazy(function);
    }

    {
        version = ("v1.1");
    }

    public ConfirmationCounter(PromptCounterSaver counterSaver) {
        this.counterSaver = counterSaver;
    }

    public final String buildKey(long logId, String kind) {
        // For example logId 42 and kind "fuel" give "42|fuel|v1.1"; loadConfirmations keeps only
        // keys with this suffix.
        return logId + "|" + kind + "|" + version;
    }

    public final LinkedHashMap loadConfirmations() {
        // A missing value becomes an empty string, so parsing simply yields no entries.
        String raw = KeyValueUtils.readKeyValue("key_mileage_confirm_counter", null);
        if (raw == null) {
            raw = "";
        }
        Iterable entries = (Iterable) StringHelpers.splitEntries(raw);

        ArrayList pairs = new ArrayList<>();
        // Each entry has the form "key=count"; malformed entries are skipped
        for (String kv : (Iterable<String>) entries) {
            int idx = StringHelpers.indexOfChar(kv, 0, 6, '=');
            ValuePair pair;
            // Requires '=' after at least one character, so an entry like "=5" with an empty key
            // is rejected.
            if (idx > 0) {
                String key = kv.substring(0, idx);
                idx++;
                // "42|fuel|v1.1=3" gives key "42|fuel|v1.1" and count 3; a non-numeric count such
                // as "abc" gives null and the entry is skipped.
                Integer count = kotlin.text.StringsKt.toIntOrNull(kv.substring(idx));
                if (count != null) {
                    pair = new ValuePair(key, count);
                } else {
                    pair = null;
                }
            } else {
                pair = null;
            }
            if (pair != null) {
                pairs.add(pair);
            }
        }
        Map map = MapBuilders.toMap(pairs);
        LinkedHashMap counters = new LinkedHashMap<>(map);

        // Entries written by another version are dropped and the cleaned map is saved
        ArrayList staleKeys = new ArrayList<>();
        for (Object key : counters.keySet()) {
            // A key such as "42|fuel|v1.0" lacks the "|v1.1" suffix and is marked for removal.
            if (!StringMatchers.endsWith((String) key, "|".concat(version), false)) {
                staleKeys.add(key);
            }
        }
        if (!staleKeys.isEmpty()) {
            for (String key : (ArrayList<String>) staleKeys) {
                counters.remove(key);
            }
            // The save happens only when something was removed, so an already clean store is not
            // rewritten.
            PromptCounterSaver.saveCounters(counters);
        }
        return counters;
    }
}
