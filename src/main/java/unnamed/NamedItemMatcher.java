/*
 * Compares two callable descriptors and returns a code. It returns 1 when both are properties with
 * equal names and both are backed by Java fields. It returns 3 when the names match but only one
 * of them is a Java field. Every other pair gets 4, including equal names with no Java field.
 * getCount reports 3.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JavaDescriptorUtilKt;

public final class NamedItemMatcher implements CountingComparator {

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final int compare(CallableDescriptor left, CallableDescriptor right, ClassDescriptor context) {
        // These calls make a null descriptor fail at once with a NullPointerException; the context
        // argument is not read.
        left.getClass();
        right.getClass();

        if (right instanceof PropertyDescriptor && left instanceof PropertyDescriptor) {
            var named = (PropertyDescriptor)right;
            if (Intrinsics.areEqual(named.getName(), ((PropertyDescriptor)left).getName())) {
                if (JavaDescriptorUtilKt.isJavaField(named) && JavaDescriptorUtilKt.isJavaField((PropertyDescriptor)left)) {
                    return 1;
                }
                if (JavaDescriptorUtilKt.isJavaField(named) || JavaDescriptorUtilKt.isJavaField((PropertyDescriptor)left)) {
                    return 3;
                }
            }
        }
        return 4;
    }
}
