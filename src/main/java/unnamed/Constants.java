/*
 * Holds a singleton instance and a shared default SharedAction built from the byte 18.
 */
package unnamed;

public final class Constants {
    public static final Constants INSTANCE = new Constants();
    public static final SharedAction DEFAULT_ACTION = new SharedAction((byte) 18);
}
