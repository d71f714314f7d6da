/*
 * Wraps Member.isSynthetic as a one-argument Kotlin function reference, so it can be passed as a
 * predicate, with the shared INSTANCE reused instead of new objects. The name, owner and JVM
 * signature describe the referenced method to reflection.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import java.lang.reflect.Member;

import kotlin.jvm.functions.Function1;

public final class IsSyntheticFunction extends FunctionReference implements Function1 {
    public static final IsSyntheticFunction INSTANCE = new IsSyntheticFunction(1);

    public IsSyntheticFunction(int i) {
        super(i);
    }

    @Override
    public final String getName() {
        return "isSynthetic";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Member.class);
    }

    @Override
    public final String getSignature() {
        return "isSynthetic()Z";
    }

    @Override
    public final Object invoke(Object obj) {
        Member member = (Member) obj;
        // Calling getClass throws for a null argument before isSynthetic is reached.
        member.getClass();
        return Boolean.valueOf(member.isSynthetic());
    }
}
