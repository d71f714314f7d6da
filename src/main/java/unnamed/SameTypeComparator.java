/*
 * Compares two ItemTypes after unwrapping each one. The strict check asks for equality and the
 * lenient check asks for a subtype relation. Both build their comparator from the shared type
 * factory, and the boolean passed at creation is false for the strict check and true for the
 * lenient one.
 */
package unnamed;

public final class SameTypeComparator implements TypeComparator {

    public final DefaultSettings typeFactory;
    public final ComparatorHolder comparatorHolder;

    public SameTypeComparator() {
        super();
        this.typeFactory = DefaultSettings.INSTANCE;
        this.comparatorHolder = new ComparatorHolder(ComparatorHolder.DEFAULT);
    }

    public final boolean isEqualStrict(ItemType first, ItemType second) {
        boolean result;
        // Calling getClass on each argument throws NullPointerException for a null argument before
        // any comparator is built.
        first.getClass();
        second.getClass();
        if (Comparators.isEqual(ComparatorFactory.create(false, this.typeFactory, 6), first.unwrapType(), second.unwrapType())) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public final boolean isEqualLenient(ItemType first, ItemType second) {
        first.getClass();
        second.getClass();
        // A fresh comparator is built on every call from the shared factory. The value 6 is also
        // used by the strict check.
        ComparatorInstance instance = ComparatorFactory.create(true, this.typeFactory, 6);
        boolean result;
        // The unwrapped types are passed with first before second.
        if (Comparators.isSubtype(Comparators.INSTANCE, instance, first.unwrapType(), second.unwrapType())) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }
}
