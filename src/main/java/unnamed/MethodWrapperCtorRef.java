package unnamed;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;

/**
 * Callable reference to the MethodWrapper constructor: invoke casts its single argument to Method
 * and returns a new MethodWrapper.
 */
public final class MethodWrapperCtorRef extends FunctionReferenceBase implements Function1 {
    public static final MethodWrapperCtorRef INSTANCE = new MethodWrapperCtorRef(1);

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KClassRef getOwner() {
        return ImplLoader.IMPL.getOrCreateKotlinClass(MethodWrapper.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor of that constructor: one Method parameter and a void return, matching the
        // cast in invoke.
        return "<init>(Ljava/lang/reflect/Method;)V";
    }

    @Override
    public final Object invoke(Object p1) {
        return new MethodWrapper((Method) p1);
    }

    public MethodWrapperCtorRef(int arity) {
        super(arity);
    }
}
