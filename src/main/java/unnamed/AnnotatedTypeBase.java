/*
 * Base for type values that can be copied with a different nullability and rendered as text;
 * withNullable delegates to the abstract copyWithNullable.
 */
package unnamed;


import java.util.Collection;
import java.util.Iterator;

public abstract class AnnotatedTypeBase extends TypeBase implements Marked, TypeArgumentsHolder {
    public abstract AnnotatedTypeBase copyWithNullable(boolean nullable);

    public AnnotatedTypeBase withAnnotations(TypeAttributeSet attributes) {
        // Only null-checks the attributes and returns the same instance unchanged.
        attributes.getClass();
        return this;
    }

    @Override // unnamed.TypeBase
    public TypeBase withNullable(boolean z) {
        return copyWithNullable(z);
    }

    @Override
    public String toString() {
        // Renders each annotation as "[x] ", then the type constructor, then the arguments as "<A,
        // B>" when there are any, then "?" if nullable, e.g. "[x] Map<K, V>?".
        StringBuilder sb = new StringBuilder();
        Iterator it = getAnnotations().iterator();
        while (it.hasNext()) {
            String rendered = TypeRenderers.DEFAULT.renderAnnotation((OptionalValue) it.next(), null);
            sb.append("[");
            sb.append(rendered);
            sb.append("] ");
        }
        sb.append(typeConstructor());
        if (!((Collection) arguments()).isEmpty()) {
            CollectionUtils2.joinTo((Iterable) arguments(), sb, ", ", "<", ">", null, 112);
        }
        if (isNullable()) {
            sb.append("?");
        }
        return sb.toString();
    }
}
