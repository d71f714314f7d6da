/*
 * An annotation set that is always empty: isEmpty is true, iteration yields nothing and
 * findAnnotation returns null. hasAnnotation goes through the interface's default implementation,
 * and toString reports "EMPTY".
 */
package unnamed;

import java.util.Iterator;
import kotlin.collections.EmptyIterator;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class EmptyFlowSet implements Annotations {
    @Override
    public final boolean hasAnnotation(FqName moduleRef) {
        return Annotations.DefaultImpls.hasAnnotation(this, moduleRef);
    }

    @Override
    public final AnnotationDescriptor findAnnotation(FqName moduleRef) {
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
