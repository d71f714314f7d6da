/*
 * Abstract set base whose size comes from subclasses through computeSize. Both constructors do
 * nothing, and the int argument is ignored.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedSet extends AbstractSet implements Set, KMappedMarker {
    public SizedSet() {
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        return computeSize();
    }

    public abstract int computeSize();

    public SizedSet(int i) {
    }
}
