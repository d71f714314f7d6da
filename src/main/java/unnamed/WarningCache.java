package unnamed;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Stores the pending mileage warnings of the latest backup per car, under keys
 * built from the car id and the current plate, and keeps an index of those keys.
 */
public final class WarningCache {

    /**
     * Index entry: a newline-joined list of the per-car storage keys. Every add and remove
     * rewrites it whole through saveIndex.
     */
    private static final String MILEAGE_WARNINGS_V2_INDEX = "mileage_warnings_v2_index";
    /** Entries older than this are treated as expired on load. */
    private static final long TTL_MS = 30L * 24L * 3600L * 1000L;

    /** Warning kinds the server sends about stored records (those MileageMessages explains for a record). */
    private static final java.util.Set<String> SUPPORTED_KINDS = new java.util.HashSet<>(java.util.Arrays.asList(
        "BELOW_PREV", "ABOVE_NEXT", "TOO_FAST", "SAME_ODOMETER_FUEL", "SAME_ODOMETER_OVER_WINDOW"));

    public static final kotlin.Lazy instance;
    /** The same lazily created cache under the name other callers read. */
    public static final kotlin.Lazy indexStore;

    static {
        Function0 factory = () -> new WarningCache(KeyValueUtils.INSTANCE);
        instance = kotlin.LazyKt.lazy(factory);
        indexStore = instance;
    }

    /**
     * Bumped on every clear. A store pass whose snapshot carries an older
     * value does nothing.
     */
    public long generation = 0;
    /**
     * Clock read once per store pass and on every load. A load compares it with receivedAt against
     * TTL_MS, which is 30 days or 2,592,000,000 ms.
     */
    public final Function0 nowMs = () -> System.currentTimeMillis();
    /**
     * Not final, so it can be replaced. A null plate makes both load and store return without
     * touching storage.
     */
    public Function0 currentPlate = () -> {
        // Entries are kept per signed-in account; with no account there is no key.
        com.calvomex.lorlalia.model.BRAccountInfo info = AccountStore.getAccountInfo();
        return info != null ? String.valueOf(info.getAccountId()) : null;
    };
    public final ObjectMapper mapper = new ObjectMapper();

    /**
     * Per-car counters. A store pass skips a car whose counter changed
     * since the pass took its snapshot.
     */
    public final HashMap<Long, Long> retryCounts = new HashMap<>();

    /**
     * The store argument is not kept. All access goes through the static KeyValueUtils calls.
     */
    public WarningCache(KeyValueUtils store) {
    }

    /**
     * Bumps the counter for [carId] and drops the index entries matched by
     * the car's id.
     */
    public final synchronized void recordRetry(long carId) {
        // A car never seen starts at 0, so its first retry stores 1. A store pass whose snapshot
        // holds a different count skips this car.
        retryCounts.put(Long.valueOf(carId),
            Long.valueOf(retryCounts.getOrDefault(Long.valueOf(carId), 0L).longValue() + 1L));
        String carSuffix = ":" + carId;
        removeMatching(key -> ((String) key).endsWith(carSuffix));
    }

    /** Invalidates running store passes and drops every entry. */
    public final synchronized void clear() {
        // Bumped before the removal, so a store pass that snapshotted earlier stops, both at entry
        // and per car.
        generation += 1;
        removeMatching(key -> true);
    }

    /**
     * Reads back the entry stored for [carId] under the current plate.
     * Returns null if there is none; unreadable or expired entries are
     * removed on read.
     */
    public final synchronized BackupLogEntry loadWarnings(long carId) {
        String plate = (String) currentPlate.invoke();
        if (plate == null) return null;
        String key = AppUtils.mileageWarningKey(carId, plate);
        String json = KeyValueUtils.readString(key);
        if (json == null) return null;
        Object parsed;
        try {
            // A parse failure becomes a null root, and the entry is then deleted below.
            parsed = mapper.readTree(json);
        } catch (Throwable t) {
            parsed = null;
        }
        JsonNode root = (JsonNode) parsed;
        JsonNode tsRaw = root != null ? root.get("receivedAt") : null;
        // A missing receivedAt reads as 0, so the age is the whole clock value and the entry
        // counts as expired.
        long receivedAt = tsRaw != null ? tsRaw.asLong(0L) : 0L;
        // Strictly greater: an entry exactly TTL_MS old is still returned.
        if (root == null
            || ((Number) nowMs.invoke()).longValue() - receivedAt > TTL_MS) {
            // Drop the entry from both the storage key and the namespace index.
            removeMatching(new StringPredicate(key, (byte) 2));
            return null;
        }
        JsonNode bvRaw = root.get("backupVersion");
        long bv = bvRaw != null ? bvRaw.asLong(0L) : 0L;
        JsonNode mrvRaw = root.get("mileageRuleVersion");
        String mileageRuleVersion;
        if (mrvRaw != null) {
            // A JSON null gives a null version, not the text "null".
            JsonNode unwrapped = mrvRaw.isNull() ? null : mrvRaw;
            mileageRuleVersion = unwrapped != null ? unwrapped.asText() : null;
        } else {
            mileageRuleVersion = null;
        }
        JsonNode warningsNode = root.get("warnings");
        ArrayList<Warning> warns;
        if (warningsNode != null) {
            Iterable elements = warningsNode;
            ArrayList warnings_parsed = new ArrayList();
            for (Object packet : elements) {
                // Warnings that parseWarning rejects are dropped, not fatal.
                Warning wr = AppUtils.parseWarning((JsonNode) packet);
                if (wr != null) warnings_parsed.add(wr);
            }
            warns = warnings_parsed;
        } else {
            warns = null;
        }
        // A missing warnings field yields an empty list, never null.
        List warnings = warns != null ? warns : java.util.Collections.emptyList();
        JsonNode logNode = root.get("droppedLogged");
        boolean droppedSeen = logNode != null ? logNode.asBoolean(false) : false;
        return new BackupLogEntry(carId, bv, mileageRuleVersion, receivedAt,
            warnings, droppedSeen);
    }

    /**
     * Snapshots the v2 warning namespace as a list of distinct keys in
     * index order.
     */
    public final ArrayList indexKeys() {
        String raw = KeyValueUtils.readString(MILEAGE_WARNINGS_V2_INDEX);
        // A missing index reads as empty, giving an empty list.
        String srcString = raw != null ? raw : "";
        ArrayList matched = new ArrayList();
        Iterable lines = (Iterable) StringsKt.lines(srcString);
        for (Object element : lines) {
            if (StringsKt.startsWith((String) element, "mileage_warnings_v2:", false)) {
                matched.add(element);
            }
        }
        Collection distinct = (Collection) CollectionsKt.distinct(matched);
        // A fresh list each call. storeWarnings appends to it before saving it back.
        ArrayList readonly = new ArrayList();
        readonly.addAll(distinct);
        return readonly;
    }

    /**
     * Handles a v2 mileageWarnings payload: groups the warnings of known
     * kinds by their uuid and writes, for every given car, an envelope with
     * its warnings into its own per-(carId, plate) storage key. Cars without
     * warnings have their entry removed.
     */
    public final synchronized void storeWarnings(JsonNode root, ArrayList carIds, Snapshot snapshot) {
        String plate = (String) currentPlate.invoke();
        if (plate == null) return;
        // A stale snapshot returns before any removal or write.
        if (snapshot.generation != generation) return;
        removeMatching(new StringPredicate(plate, (byte) 0));
        JsonNode schemaRaw = root.get("mileageWarningsSchema");
        int schema;
        if (schemaRaw != null) {
            JsonNode numeric = schemaRaw.isNumber() ? schemaRaw : null;
            schema = numeric != null ? numeric.asInt() : 0;
        } else {
            schema = 0;
        }
        // A missing or non-numeric schema counts as 0. Anything below 2 only drops every entry
        // and writes nothing.
        if (schema < 2) {
            removeMatching(key -> true);
            return;
        }
        JsonNode bvRaw = root.get("backupVersion");
        long bv = bvRaw != null ? bvRaw.asLong(0L) : 0L;
        JsonNode mrvRaw = root.get("mileageRuleVersion");
        String mileageRuleVersion;
        if (mrvRaw != null) {
            JsonNode unwrapped = mrvRaw.isNull() ? null : mrvRaw;
            mileageRuleVersion = unwrapped != null ? unwrapped.asText() : null;
        } else {
            mileageRuleVersion = null;
        }
        // Keyed by the uuid text. Lookup below uses String.valueOf(carId), so car 42 only gets
        // warnings whose uuid is "42".
        HashMap<String, List<JsonNode>> byCar = new HashMap<>();
        JsonNode warningsNode = root.get("mileageWarnings");
        if (warningsNode != null && warningsNode.isArray()) {
            for (JsonNode warning : warningsNode) {
                JsonNode uuidRaw = warning.get("uuid");
                // Warnings without a textual uuid or a supported textual kind are skipped.
                if (uuidRaw == null || uuidRaw.isNull()) continue;
                String uuid = uuidRaw.asText();
                if (uuid == null) continue;
                JsonNode kindRaw = warning.get("kind");
                if (kindRaw == null || !kindRaw.isTextual()) continue;
                String kind = kindRaw.asText();
                if (kind == null || !SUPPORTED_KINDS.contains(kind)) continue;
                List<JsonNode> group = byCar.get(uuid);
                if (group == null) {
                    group = new ArrayList<>();
                    byCar.put(uuid, group);
                }
                group.add(warning);
            }
        }
        java.util.Set ids = CollectionsKt.toSet(carIds);
        // Entries of this account for cars not in the payload are dropped.
        String platePrefix = AppUtils.mileageWarningPrefix(plate);
        removeMatching(key -> {
            String text = (String) key;
            if (!text.startsWith(platePrefix)) return false;
            Long id = StringsKt.toLongOrNull(text.substring(platePrefix.length()));
            return id == null || !ids.contains(id);
        });
        // Read once, so every envelope from this pass carries the same receivedAt.
        long now = ((Number) nowMs.invoke()).longValue();
        for (Object idValue : ids) {
            long carId = ((Number) idValue).longValue();
            // Once generation differs, every remaining car is skipped.
            if (snapshot.generation != generation) continue;
            Long snapshotCount = snapshot.counts.get(carId);
            long seen = snapshotCount != null ? snapshotCount.longValue() : 0L;
            Long currentCount = retryCounts.get(carId);
            // A missing count is 0 on both sides, so a never-retried car matches.
            if (seen != (currentCount != null ? currentCount.longValue() : 0L)) {
                // the car changed since the snapshot was taken
                continue;
            }
            String key = AppUtils.mileageWarningKey(carId, plate);
            List group = byCar.get(String.valueOf(carId));
            // No warnings for this car means its key is removed instead of written.
            if (group != null && !group.isEmpty()) {
                ObjectNode entry = mapper.createObjectNode();
                entry.put("backupVersion", bv);
                entry.put("mileageRuleVersion", mileageRuleVersion);
                entry.put("receivedAt", now);
                // Reset to false on every write, so a rewrite clears the logged flag.
                entry.put("droppedLogged", false);
                entry.putArray("warnings").addAll((Collection) group);
                String json = entry.toString();
                // Value is written before its key is added to the index.
                KeyValueUtils.writeString(key, json);
                ArrayList keys = indexKeys();
                // The index is rewritten only when the key is new to it.
                if (!keys.contains(key)) {
                    keys.add(key);
                    saveIndex(keys);
                }
                continue;
            }
            removeMatching(new StringPredicate(key, (byte) 1));
        }
    }

    /**
     * Writes the distinct [keys] back to the namespace index, or removes the
     * index when there are none.
     */
    public final void saveIndex(List keys) {
        String joined = CollectionsKt.joinToString((Iterable) CollectionsKt.distinct((Iterable) keys), "\n", "", "", -1, "...", null);
        KeyValueUtils.writeString(
            MILEAGE_WARNINGS_V2_INDEX,
            joined.length() == 0 ? null : joined
        );
    }

    /**
     * Removes every indexed key that matches [predicate], from storage and
     * from the index. Works on a snapshot of the index.
     */
    public final void removeMatching(Function1 predicate) {
        // Storage is cleared first and the index rewritten after. The index list is read once,
        // before any deletion.
        ArrayList keys = indexKeys();
        ArrayList matched = new ArrayList();
        for (Object element : keys) {
            if ((Boolean) predicate.invoke(element)) {
                matched.add(element);
            }
        }
        // No match means no storage or index write at all.
        if (matched.isEmpty()) return;
        for (Object element : matched) {
            KeyValueUtils.writeString((String) element, null);
        }
        Collection removed = CollectionsKt.toSet(matched);
        List result;
        if (removed.isEmpty()) {
            result = CollectionsKt.toList(keys);
        } else {
            ArrayList kept = new ArrayList();
            for (Object element : keys) {
                if (!removed.contains(element)) {
                    kept.add(element);
                }
            }
            result = kept;
        }
        saveIndex(result);
    }

    /** What a store pass saw when it started: the clear generation and the per-car retry counts. */
    public static final class Snapshot {
        public final long generation;
        public final java.util.Map<Long, Long> counts;

        public Snapshot(long generation, java.util.Map<Long, Long> counts) {
            this.generation = generation;
            this.counts = counts;
        }
    }
}
