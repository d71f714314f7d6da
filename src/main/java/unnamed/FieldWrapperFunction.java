/*
 * A singleton Kotlin function reference that describes and calls the ReflectJavaField constructor.
 * invoke wraps a java.lang.reflect.Field in a new ReflectJavaField, and getName, getOwner and
 * getSignature report that constructor as the referenced member.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaField;

import java.lang.reflect.Field;

import kotlin.jvm.functions.Function1;

public final class FieldWrapperFunction extends FunctionReference implements Function1 {
    public static final FieldWrapperFunction INSTANCE = new FieldWrapperFunction(1);

    public FieldWrapperFunction(int i) {
        super(i);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ReflectJavaField.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Ljava/lang/reflect/Field;)V";
    }

    @Override
    public final Object invoke(Object obj) {
        Field field = (Field) obj;
        // Called only so that a null field throws NullPointerException here, before construction.
        field.getClass();
        return new ReflectJavaField(field);
    }
}
