/*
 * A contract for objects that expose an int-array state, take a state change and return a boolean,
 * and can be asked to refresh.
 */
package unnamed;

public interface StatefulDrawable {
    int[] getState();
    boolean onStateChange(int[] state);
    void refreshState();
}
