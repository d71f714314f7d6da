/*
 * Builds lookup tables, once at class load, between the fully qualified names of eight Kotlin
 * builtin properties and the JVM member names they map to, such as Map.keys to keySet and
 * CharSequence.length to length. propertyNames is built first and every other field is derived
 * from it, so its initialisation must stay at the top of the static block.
 */
package unnamed;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe;
import kotlin.reflect.jvm.internal.impl.name.Name;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BuiltinMemberMap {
    /**
     * Maps each fully qualified property name to its JVM member name; the eight entries have
     * distinct keys.
     */
    public static final Map propertyNames;

    /**
     * Keyed by JVM member name, each value lists the distinct short names that map to it;
     * Collection.size and Map.size both give size, so the key size holds the single list [size],
     * and the eight entries yield seven keys.
     */
    public static final LinkedHashMap propertyNamesByClass;

    /**
     * The qualified names of propertyNames, taken as a view of its key set.
     */
    public static final Set mappedKeys;

    /**
     * Short names of all mapped properties; the two size entries collapse into one, leaving seven.
     */
    public static final Set mappedNames;

    static {
        final FqNameUnsafe enumName = StandardNames.FqNames._enum;
        // Enum and CharSequence names are unsafe forms, so their children are converted with
        // toSafe to match the FqName keys built from the Collection and Map names.
        final FqName nameKey = enumName.child(Name.identifier("name")).toSafe();
        final Name nameId = Name.identifier("name");
        final FqName ordinalKey = enumName.child(Name.identifier("ordinal")).toSafe();
        final Name ordinalId = Name.identifier("ordinal");
        final FqName collectionSizeKey = StandardNames.FqNames.collection.child(Name.identifier("size"));
        final Name sizeId = Name.identifier("size");
        final FqName mapKey = StandardNames.FqNames.map;
        propertyNames = MapsKt.mapOf(new Pair[] { new Pair(nameKey, nameId), new Pair(ordinalKey, ordinalId), new Pair(collectionSizeKey, sizeId), new Pair(mapKey.child(Name.identifier("size")), Name.identifier("size")), new Pair(StandardNames.FqNames.charSequence.child(Name.identifier("length")).toSafe(), Name.identifier("length")), new Pair(mapKey.child(Name.identifier("keys")), Name.identifier("keySet")), new Pair(mapKey.child(Name.identifier("values")), Name.identifier("values")), new Pair(mapKey.child(Name.identifier("entries")), Name.identifier("entrySet")) });
        final Iterable iterable = BuiltinMemberMap.propertyNames.entrySet();
        final ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (final Map.Entry entry : (Iterable<Map.Entry>) iterable) {
            list.add(new Pair(((FqName) entry.getKey()).shortName(), entry.getValue()));
        }
        final LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Groups short names under their JVM name, creating the list when a name is first seen.
        for (final Pair pair : (ArrayList<Pair>) list) {
            final Name identifier = (Name) pair.getSecond();
            Object value;
            if ((value = linkedHashMap.get(identifier)) == null) {
                value = new ArrayList();
                linkedHashMap.put(identifier, value);
            }
            ((List) value).add((Name) pair.getFirst());
        }
        final LinkedHashMap linkedHashMap2 = new LinkedHashMap(MapsKt.mapCapacity(linkedHashMap.size()));
        for (final Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            final Object key = entry.getKey();
            final Iterable iterable2 = (Iterable) entry.getValue();
            // toMutableSet followed by toList drops repeated short names while keeping their
            // first-seen order.
            linkedHashMap2.put(key, CollectionsKt.toList(CollectionsKt.toMutableSet(iterable2)));
        }
        propertyNamesByClass = linkedHashMap2;
        final Set keySet = BuiltinMemberMap.propertyNames.keySet();
        mappedKeys = keySet;
        final ArrayList list2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(keySet, 10));
        final Iterator iterator3 = BuiltinMemberMap.mappedKeys.iterator();
        while (iterator3.hasNext()) {
            list2.add(((FqName) iterator3.next()).shortName());
        }
        mappedNames = CollectionsKt.toSet(list2);
    }

}
