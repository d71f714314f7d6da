/*
 * Represents one reflected parameter as a Kotlin reflection JavaValueParameter, built from its
 * already-resolved type, its runtime annotation array, an optional source name and a vararg flag.
 * Every query is answered from these final fields, and annotation lookups delegate to
 * ReflectJavaAnnotationOwnerKt over the stored array.
 */
package unnamed;

import java.lang.annotation.Annotation;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotationOwnerKt;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaElement;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaValueParameter;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import java.util.Collection;

public final class AnnotatedParameter extends ReflectJavaElement implements JavaValueParameter {
    public final ReflectJavaType type;
    public final Annotation[] annotations;
    /**
     * May be null; getName then returns null and toString prints "null" in the name slot.
     */
    public final String name;
    public final boolean vararg;

    public AnnotatedParameter(ReflectJavaType type, Annotation[] annotations, String name, boolean vararg) {
        super();
        this.type = type;
        this.annotations = annotations;
        this.name = name;
        this.vararg = vararg;
    }

    @Override
    public ReflectJavaType getType() {
        return this.type;
    }

    @Override
    public final ReflectJavaAnnotation findAnnotation(FqName requiredAnnotation) {
        return ReflectJavaAnnotationOwnerKt.findAnnotation(this.annotations, requiredAnnotation);
    }

    @Override
    public final Collection getAnnotations() {
        return ReflectJavaAnnotationOwnerKt.getAnnotations(this.annotations);
    }

    // JavaValueParameter's accessors for the fields above; reflection gives no JavaDoc deprecation.
    @Override
    public final Name getName() {
        // The Name is built from the raw string on each call rather than cached in a field.
        return this.name != null ? Name.guessByFirstCharacter(this.name) : null;
    }

    @Override
    public final boolean isVararg() {
        return this.vararg;
    }

    @Override
    public final boolean isDeprecatedInJavaDoc() {
        return false;
    }

    @Override
    public final String toString() {
        // Example: a vararg parameter named args prints as "unnamed.AnnotatedParameter: vararg
        // args: " followed by the type's own string form.
        return AnnotatedParameter.class.getName() + ": " + (this.vararg ? "vararg " : "") + (this.name != null ? Name.guessByFirstCharacter(this.name) : null) + ": " + this.getType();
    }
}
