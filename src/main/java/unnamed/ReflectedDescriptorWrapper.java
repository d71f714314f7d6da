/*
 * Presents a Java element identified by an FqName to kotlin-reflect's structure model, reporting
 * no annotations. Two wrappers are equal when their names are equal; Intrinsics.areEqual tolerates
 * null names, though hashCode throws on one.
 */
package unnamed;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class ReflectedDescriptorWrapper extends ReflectJavaElement implements JavaAnnotationOwner {

    public final FqName descriptor;

    public ReflectedDescriptorWrapper(FqName elementKey) {
        this.descriptor = elementKey;
    }

    @Override
    public final Collection getAnnotations() {
        // Always empty, which matches findAnnotation returning null for every name.
        return CollectionsKt.emptyList();
    }

    @Override
    public final JavaAnnotation findAnnotation(FqName fqName) {
        return null;
    }

    /** Reflection gives no JavaDoc, so never deprecated there (JavaAnnotationOwner requires it). */
    @Override
    public final boolean isDeprecatedInJavaDoc() {
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ReflectedDescriptorWrapper && Intrinsics.areEqual((Object) this.descriptor, (Object) ((ReflectedDescriptorWrapper) other).descriptor);
    }

    @Override
    public final int hashCode() {
        return this.descriptor.hashCode();
    }

    @Override
    public final String toString() {
        // For example unnamed.ReflectedDescriptorWrapper: kotlin.Unit.
        StringBuilder append = new StringBuilder().append(ReflectedDescriptorWrapper.class.getName()).append(": ");
        String obj = this.descriptor.toString();
        return append.append(obj).toString();
    }
}
