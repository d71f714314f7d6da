package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BuiltinMemberMap {
    public static final Map propertyNames;

    public static final LinkedHashMap propertyNamesByClass;

    public static final Set mappedKeys;

    public static final Set mappedNames;

    static {
        final UnsafeName enumName = BuiltinNames.enumName;
        final ElementKey nameKey = enumName.child(Identifier.of("name")).toSafe();
        final Identifier nameId = Identifier.of("name");
        final ElementKey ordinalKey = enumName.child(Identifier.of("ordinal")).toSafe();
        final Identifier ordinalId = Identifier.of("ordinal");
        final ElementKey collectionSizeKey = BuiltinNames.collectionName.child(Identifier.of("size"));
        final Identifier sizeId = Identifier.of("size");
        final ElementKey mapKey = BuiltinNames.mapName;
        propertyNames = ReflectionUtils.mapOfPairs(new ValuePair[] { new ValuePair(nameKey, nameId), new ValuePair(ordinalKey, ordinalId), new ValuePair(collectionSizeKey, sizeId), new ValuePair(mapKey.child(Identifier.of("size")), Identifier.of("size")), new ValuePair(BuiltinNames.charSequenceName.child(Identifier.of("length")).toSafe(), Identifier.of("length")), new ValuePair(mapKey.child(Identifier.of("keys")), Identifier.of("keySet")), new ValuePair(mapKey.child(Identifier.of("values")), Identifier.of("values")), new ValuePair(mapKey.child(Identifier.of("entries")), Identifier.of("entrySet")) });
        final Iterable iterable = BuiltinMemberMap.propertyNames.entrySet();
        final ArrayList list = new ArrayList(CollectionMapKt.collectionSizeOrDefault(iterable, 10));
        for (final Map.Entry entry : (Iterable<Map.Entry>) iterable) {
            list.add(new ValuePair(((ElementKey) entry.getKey()).shortName(), entry.getValue()));
        }
        final LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (final ValuePair pair : (ArrayList<ValuePair>) list) {
            final Identifier identifier = (Identifier) pair.second;
            Object value;
            if ((value = linkedHashMap.get(identifier)) == null) {
                value = new ArrayList();
                linkedHashMap.put(identifier, value);
            }
            ((List) value).add((Identifier) pair.first);
        }
        final LinkedHashMap linkedHashMap2 = new LinkedHashMap(ReflectionUtils.mapCapacity(linkedHashMap.size()));
        for (final Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            final Object key = entry.getKey();
            final Iterable iterable2 = (Iterable) entry.getValue();
            linkedHashMap2.put(key, CollectionUtils2.toList(CollectionUtils2.toMutableSet(iterable2)));
        }
        propertyNamesByClass = linkedHashMap2;
        final Set keySet = BuiltinMemberMap.propertyNames.keySet();
        mappedKeys = keySet;
        final ArrayList list2 = new ArrayList(CollectionMapKt.collectionSizeOrDefault(keySet, 10));
        final Iterator iterator3 = BuiltinMemberMap.mappedKeys.iterator();
        while (iterator3.hasNext()) {
            list2.add(((ElementKey) iterator3.next()).shortName());
        }
        mappedNames = CollectionUtils2.toSet(list2);
    }

}
