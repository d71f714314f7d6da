/*
 * A final subclass of AccessChecker with only a no-argument constructor.
 */
package unnamed;

public final class PlaceholderAdapterBase extends AccessChecker {
    public PlaceholderAdapterBase() {
        super();
    }
}
