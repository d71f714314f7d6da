package unnamed;

import java.util.Iterator;

/**
 * Set with no elements. find always returns null and iteration yields nothing.
 */
public final class EmptyFlowSet implements EmptyCollection {
    @Override
    public final boolean hasMatch(ModuleRef moduleRef) {
        return EmptyCollectionDefaults.hasMatch(this, moduleRef);
    }

    @Override
    public final Match find(ModuleRef moduleRef) {
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final String toString() {
        return "EMPTY";
    }
}
