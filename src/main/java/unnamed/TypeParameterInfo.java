package unnamed;

import java.util.List;

/**
 * Type parameter data: position, bounds, variance, reified and special flags.
 */
public interface TypeParameterInfo extends TypeMarker {
    int getDepth();

    int getIndex();

    List getUpperBounds();

    TypeParameterInfo getOriginal();

    TypeVariance getVariance();

    boolean isReified();

    boolean isSpecial();
}
