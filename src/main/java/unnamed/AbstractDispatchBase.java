/*
 * Abstract base that makes sure the registry is initialized before it builds a shared context
 * constant; subclasses supply getSpec and reset.
 */
package unnamed;

public abstract class AbstractDispatchBase extends BaseValue {

    public static final AppContext INSTANCE;
    static {
        BoxRegistry.ensureInitialized();
        INSTANCE = new AppContext((byte) 6);
    }

    protected AbstractDispatchBase() {
        super(null);
    }

    public abstract AppContext getSpec();

    public abstract void reset();

}
