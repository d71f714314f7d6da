/*
 * Describes a named structure with a fixed number of elements. Each element's name, nested ez1,
 * annotation list and optional flag are copied from a ProtoType into arrays at construction, and
 * the one-letter accessors read them by index. equals, hashCode and toString are derived from
 * serialName, the elements and the type parameters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PluginDescriptor implements ez1, SerialNamesHolder {
    public final List[] elementAnnotations;
    public final String[] elementNames;
    public final ez1[] elementDescriptors;
    public final ez1[] typeParameterDescriptors;
    public final w82 hashCodeLazy;
    /**
     * Duplicate names collapse here but stay in elementNames, so nameSet can be smaller than
     * elementsCount.
     */
    public final HashSet nameSet;
    public final String serialName;
    public final int elementsCount;
    public final Map nameIndex;
    public final boolean[] elementOptional;
    public final ReflectionSupport kind;

    @Override
    public final Set a() {
        return this.nameSet;
    }

    @Override
    public final boolean b() {
        return false;
    }

    @Override
    public final int c() {
        return this.elementsCount;
    }

    /**
     * Valid indexes run from 0 to the length of the name list minus one, and past that d, e and g
     * throw ArrayIndexOutOfBoundsException.
     */
    @Override
    public final String d(int index) {
        return this.elementNames[index];
    }

    @Override
    public final ez1 e(int index) {
        return this.elementDescriptors[index];
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        // Two descriptors are equal when both are PluginDescriptor with the same serialName, equal
        // type-parameter arrays and the same count, and each element pair matches on f() and h().
        // Element names, annotations and optional flags are not compared.
        if (!(that instanceof PluginDescriptor)
                || !this.serialName.equals(((ez1) that).f())
                || !Arrays.equals(this.typeParameterDescriptors, ((PluginDescriptor) that).typeParameterDescriptors)
                || ((ez1) that).c() != this.elementsCount) {
            return false;
        }
        for (int i = 0; i < this.elementsCount; i++) {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.elementDescriptors[i].f(), ((ez1) that).e(i).f())
                    || !kotlin.jvm.internal.Intrinsics.areEqual(this.elementDescriptors[i].h(), ((ez1) that).e(i).h())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String f() {
        return this.serialName;
    }

    @Override
    public final boolean g(int index) {
        return this.elementOptional[index];
    }

    @Override
    public final ReflectionSupport h() {
        return this.kind;
    }

    @Override
    public final int hashCode() {
        return ((Number) this.hashCodeLazy.getValue()).intValue();
    }

    @Override
    public final String toString() {
        // Joins positions 0 to elementsCount-1, each mapped by SwitchLambda kind 4, with ", "
        // between them, between the prefix serialName plus "(" and the suffix ")".
        return CollectionUtils2.join(StorageUtils.rangeUntil(0, this.elementsCount), ", ", this.serialName + '(', ")", new SwitchLambda(this, (byte) 4), 24);
    }

    public PluginDescriptor(String serialName, ReflectionSupport reflectionSupport, int i, List typeParameterDescriptors, ProtoType protoType) {
        this.serialName = serialName;
        this.kind = reflectionSupport;
        // elementsCount comes from i, not from the ProtoType lists, so callers must keep the two
        // equal: c() reports i while the arrays follow the lists.
        this.elementsCount = i;
        ArrayList elementNames = protoType.names;
        HashSet names = new HashSet(ReflectionUtils.calculateInitialCapacity(CollectionMapKt.sizeOrDefault(elementNames, 12)));
        CollectionUtils2.addAllTo(elementNames, names);
        this.nameSet = names;
        this.elementNames = (String[]) elementNames.toArray(new String[0]);
        this.elementDescriptors = CornerTreatmentFactory.toDescriptorArray(protoType.descriptors);
        this.elementAnnotations = (List[]) protoType.annotations.toArray(new List[0]);
        ArrayList booleanList = protoType.optionality;
        int arrayIndex = 0;
        boolean[] booleans = new boolean[booleanList.size()];
        // Each optionality entry is unboxed, so a null entry throws NullPointerException.
        for (Object bToken : booleanList) {
            booleans[arrayIndex++] = ((Boolean) bToken);
        }
        this.elementOptional = booleans;
        String[] elementNames2 = this.elementNames;
        WrappingIterable wrappingIterable = new WrappingIterable(new ActivityBindingInit(elementNames2, (byte) 2), (byte) 1);
        ArrayList arrayList = new ArrayList(CollectionMapKt.sizeOrDefault(wrappingIterable, 10));
        Iterator indexedIterator = wrappingIterable.iterator();

        while (true) {
            IndexedElementIterator iterator = (IndexedElementIterator) indexedIterator;
            if (!iterator.source.hasNext()) {
                break;
            }
            bo0 indexedValue = (bo0) iterator.next();
            arrayList.add(new uj1(indexedValue.b, indexedValue.a));
        }
        // nameIndex is built by mapOfPairs from one uj1 for each entry that the WrappingIterable
        // yields over elementNames.
        this.nameIndex = ReflectionUtils.mapOfPairs(arrayList);
        this.typeParameterDescriptors = CornerTreatmentFactory.toDescriptorArray(typeParameterDescriptors);
        ViewBindingFactory viewBindingFactory = new ViewBindingFactory(this, (byte) 1);
        // This is created last, so the factory it wraps receives this with every other field
        // already assigned.
        this.hashCodeLazy = new w82(viewBindingFactory);

    }
}
