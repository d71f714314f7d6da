/*
 * A Kotlin function reference to the ReflectJavaMethod constructor that can be passed as a
 * one-argument function mapping a Method to its wrapper. The shared INSTANCE is built with arity
 * 1. getName, getOwner and getSignature describe that constructor to Kotlin reflection.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaMethod;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;

public final class MethodWrapperCtorRef extends FunctionReference implements Function1 {
    public static final MethodWrapperCtorRef INSTANCE = new MethodWrapperCtorRef(1);

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ReflectJavaMethod.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor of a constructor that takes one Method and returns void.
        return "<init>(Ljava/lang/reflect/Method;)V";
    }

    @Override
    public final Object invoke(Object p1) {
        // A p1 that is not a Method makes the cast throw ClassCastException.
        return new ReflectJavaMethod((Method) p1);
    }

    public MethodWrapperCtorRef(int arity) {
        super(arity);
    }
}
