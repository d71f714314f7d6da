package unnamed;

import java.util.Collection;

/**
 * Carries no annotations of its own; equality, hash and text all come from the wrapped descriptor
 * alone.
 */
public final class ReflectedDescriptorWrapper extends AbstractAnnotated implements Annotated {

    public final ElementKey descriptor;

    public ReflectedDescriptorWrapper(ElementKey elementKey) {
        this.descriptor = elementKey;
    }

    @Override
    public final Collection getAnnotations() {
        return EmptyCollection.INSTANCE;
    }

    @Override
    public final AnnotationValue findAnnotation(ElementKey fqName) {
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        // Two wrappers are equal exactly when their descriptors are, matching hashCode below, so
        // wrappers of equal descriptors collide as map keys.
        return other instanceof ReflectedDescriptorWrapper && ObjectUtils.areEqual((Object) this.descriptor, (Object) ((ReflectedDescriptorWrapper) other).descriptor);
    }

    @Override
    public final int hashCode() {
        return this.descriptor.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder().append(ReflectedDescriptorWrapper.class.getName()).append(": ");
        String obj = this.descriptor.toString();
        return append.append(obj).toString();
    }
}
