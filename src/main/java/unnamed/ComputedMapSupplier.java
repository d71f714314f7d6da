/*
 * A lazily invoked supplier whose kind byte, fixed at construction, picks one of three
 * computations over the owning package fragment. Kind 0 forces the package scope to compute and
 * returns a map built from an empty pair list. Kind 1 maps binary class names to the class name
 * they resolve to. Any other kind returns an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class ComputedMapSupplier extends LambdaBase implements Function0 {
    /**
     * Picks the branch taken by invoke; any value other than 0 and 1 goes to the default branch.
     */
    public final byte kind;
    public final LazyPackageFragment owner;

    public ComputedMapSupplier(LazyPackageFragment fragment, byte b) {
        super(0);
        this.kind = b;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        LazyPackageFragment fragment = this.owner;
        switch (b) {
            case 0:
                Object components = fragment.context.components;
                fragment.packageScope.compute();
                return ReflectionUtils.mapOfPairs(new ArrayList());
            case 1:
                HashMap hashMap = new HashMap();
                // Reads the lazily delegated binaryClasses map through the first entry of the
                // fragment's property table; each key is a class name string and each value its
                // binary class.
                for (Map.Entry rawClassLocalName : (Set<Map.Entry>) ((Map) PropertyDelegates.getValue(fragment.binaryClasses, LazyPackageFragment.properties[0])).entrySet()) {
                    String str = (String) rawClassLocalName.getKey();
                    BinaryClass binaryVersion = (BinaryClass) rawClassLocalName.getValue();
                    ClassName className = ClassName.of(str);
                    KotlinClassHeader kotlinClassHeader = binaryVersion.classHeader;
                    ClassKind classKind = kotlinClassHeader.kind;
                    int ordinal = classKind.ordinal();
                    // Header kind ordinal 2 maps the class to itself, and ordinal 5 maps it to its
                    // multifile facade name; every other kind is left out of the result.
                    if (ordinal != 2) {
                        if (ordinal != 5) {
                            continue;
                        }
                        String kotlinClassName = kotlinClassHeader.multifileClassName;
                        // The facade name is used only when the kind is exactly
                        // MULTIFILE_CLASS_PART. A part whose header carries no facade name is
                        // skipped.
                        if (classKind != ClassKind.MULTIFILE_CLASS_PART) {
                            kotlinClassName = null;
                        }
                        if (kotlinClassName == null) {
                            continue;
                        }
                        hashMap.put(className, ClassName.of(kotlinClassName));
                        continue;
                    }
                    hashMap.put(className, className);
                }
                return hashMap;
            default:
                fragment.scope.getClass();
                EmptyList emptyList = EmptyList.INSTANCE;
                // Returns a new, empty list whose initial capacity is derived from EmptyList, with
                // 10 as the fallback size.
                return new ArrayList(CollectionMapKt.collectionSizeOrDefault(emptyList, 10));
        }
    }
}
