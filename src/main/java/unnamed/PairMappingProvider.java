/*
 * Supplies one of two values from a Schema, chosen by kind. Kind 0 returns the four built-in
 * resources in a fixed order; any other kind resolves every PairKind's first and second names to
 * default types and builds a PairMappings from them. The result is rebuilt on each invoke call.
 */
package unnamed;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;

public final class PairMappingProvider implements Function0 {

    public final byte kind;

    public final Schema owner;

    public PairMappingProvider(Schema schema, byte b) {
        kind = b;
        owner = schema;
    }

    @Override
    public final Object invoke() {

        Schema schema;

        byte kind = this.kind;
        schema = owner;
        switch (kind) {
            case 0: {
                Resource primary = schema.getBuiltIns().getResource(ObjKeys.PRIMARY);
                Resource secondary = schema.getBuiltIns().getResource(ObjKeys.SECONDARY);
                Resource tertiary = schema.getBuiltIns().getResource(ObjKeys.TERTIARY);
                Resource quaternary = schema.getBuiltIns().getResource(ObjKeys.QUATERNARY);
                // The list always has four entries, in the order primary, secondary, tertiary,
                // quaternary.
                return Arrays.asList(new Resource[]{primary, secondary, tertiary, quaternary});
            }
            default: {
                EnumMap enumMap = new EnumMap(PairKind.class);
                HashMap hashMap1 = new HashMap();
                HashMap hashMap2 = new HashMap();
                PairKind[] pairKinds = PairKind.values();

                int pairKindSize = pairKinds.length;
                int i = 0;
                // Each pass handles one PairKind and advances i only after all three maps are
                // filled; any null name or type aborts the whole build.
                while (i < pairKindSize) {
                    //각 pairKind는 일대일대응되는 firstKey, secondKey가 있음
                    PairKind pairKind = pairKinds[i];
                    String firstKey = pairKind.first.getName();
                    if (firstKey != null) {
                        TypeBound firstType = schema.findClass(firstKey).getDefaultType();
                        if (firstType != null) {
                            String secondKey = pairKind.second.getName();
                            if (secondKey != null) {
                                TypeBound secondType = schema.findClass(secondKey).getDefaultType();
                                if (secondType != null) {
                                    // Example: if a kind's first name resolves to type A and its
                                    // second to type B, the kind maps to B, A maps to B and B maps
                                    // to A.
                                    enumMap.put(pairKind, secondType);
                                    hashMap1.put(firstType, secondType);
                                    // If two kinds share a type, the later kind overwrites the
                                    // earlier entry in these hash maps.
                                    hashMap2.put(secondType, firstType);
                                    ++i;
                                    continue;
                                } else {
                                    // Throwing null raises NullPointerException after reportNull,
                                    // so a partly filled mapping is never returned.
                                    Schema.reportNull(47);
                                    throw null;
                                }
                            } else {
                                Schema.reportNull(46);
                                throw null;
                            }
                        } else {
                            Schema.reportNull(47);
                            throw null;
                        }
                    } else {
                        Schema.reportNull(46);
                        throw null;
                    }
                }
                // kind to second type, first type to second type, second type to first type
                return new PairMappings(enumMap, hashMap1, hashMap2);
            }
        }
    }
}
