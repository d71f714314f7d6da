/*
 * Declares a comparison of two callable descriptors made relative to a class descriptor, together
 * with an integer count accessor.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface CountingComparator {
    public int compare(CallableDescriptor first, CallableDescriptor second, ClassDescriptor descriptor);

    public int getCount();
}
