/*
 * Turns Kotlin type substitution into a per-constructor lookup: get takes only the type's
 * constructor and passes it to convert. Two types sharing a constructor therefore always get the
 * same projection, whatever their arguments.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;


public abstract class ConvertingDecoder extends TypeSubstitution {
    @Override
    public final TypeProjection get(KotlinType annotatedType) {
        return this.convert(annotatedType.getConstructor());
    }

    public abstract TypeProjection convert(TypeConstructor typeConstructor);


    public static final AppHelper factory = new AppHelper((byte) 7);

}
