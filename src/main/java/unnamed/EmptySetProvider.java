/*
 * Member scope singleton that reports no classifier, function or variable names; each query
 * returns the shared empty set.
 */
package unnamed;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScopeImpl;
import kotlin.collections.EmptySet;

import java.util.Set;

public final class EmptySetProvider extends MemberScopeImpl {

    public static final EmptySetProvider INSTANCE = new EmptySetProvider();

    @Override
    public final Set getClassifierNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getFunctionNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getVariableNames() {
        return EmptySet.INSTANCE;
    }

}
