package unnamed;

import java.util.Set;

public final class EmptySetProvider extends NameSetProvider {

    public static final EmptySetProvider INSTANCE = new EmptySetProvider();

    /**
     * All three name queries return the same shared empty set.
     */
    @Override
    public final Set getClassifierNames() {
        return EmptySetHolder.INSTANCE;
    }

    @Override
    public final Set getFunctionNames() {
        return EmptySetHolder.INSTANCE;
    }

    @Override
    public final Set getVariableNames() {
        return EmptySetHolder.INSTANCE;
    }

}
