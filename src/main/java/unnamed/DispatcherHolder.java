/*
 * Creates the single shared instance and a SignatureChecker over DefaultValues.INSTANCE once, at
 * class load.
 */
package unnamed;

public final class DispatcherHolder {
    public static final DispatcherHolder instance;
    public static final SignatureChecker defaultValue;

    static {
        instance = new DispatcherHolder();
        defaultValue = new SignatureChecker(DefaultValues.INSTANCE);
    }

}
