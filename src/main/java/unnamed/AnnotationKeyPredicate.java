/*
 * Adapts a static check to Predicate: each tested object is cast to AnnotatedAndMetadata and
 * passed to StdKeyDeserializers.a, whose result is returned.
 */
package unnamed;

import com.fasterxml.jackson.databind.deser.std.StdKeyDeserializers;
import com.fasterxml.jackson.databind.introspect.AnnotatedAndMetadata;

import java.util.function.Predicate;

public final class AnnotationKeyPredicate implements Predicate {

    @Override
    public final boolean test(Object annotation) {
        return StdKeyDeserializers.a((AnnotatedAndMetadata) annotation);
    }
}
