package unnamed;

/**
 * Default taken once from DispatcherHolder.instance when the interface initializes.
 */
public interface ConstantsHolder {
    DispatcherHolder DEFAULT = DispatcherHolder.instance;
}
