/*
 * Adds to KotlinTypeMarker what a type checker reads about a type parameter: its position, bounds,
 * variance, flags and original.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

import java.util.List;

public interface TypeParameterInfo extends KotlinTypeMarker {
    int getDepth();

    int getIndex();

    List getUpperBounds();

    TypeParameterInfo getOriginal();

    TypeVariance getVariance();

    boolean isReified();

    boolean isSpecial();
}
