package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collection;

public final class AnnotatedParameter extends ParameterBase implements TypedDeclaration {
    public final ParamType type;
    /**
     * Kept as passed in, not copied.
     */
    public final Annotation[] annotations;
    public final String name;
    public final boolean vararg;

    public AnnotatedParameter(ParamType type, Annotation[] annotations, String name, boolean vararg) {
        super();
        this.type = type;
        this.annotations = annotations;
        this.name = name;
        this.vararg = vararg;
    }

    @Override
    public ParamType getType() {
        return this.type;
    }

    @Override
    public final AnnotationElement findAnnotation(ElementKey requiredAnnotation) {
        return CornerTreatmentFactory.findAnnotation(this.annotations, requiredAnnotation);
    }

    @Override
    public final Collection getAnnotations() {
        return CornerTreatmentFactory.getAnnotations(this.annotations);
    }

    @Override
    public final String toString() {
        // Gives e.g. "unnamed.AnnotatedParameter: vararg x: T", where T is the type's string. A
        // null name prints as "null".
        return AnnotatedParameter.class.getName() + ": " + (this.vararg ? "vararg " : "") + (this.name != null ? Identifier.of(this.name) : null) + ": " + this.getType();
    }
}
