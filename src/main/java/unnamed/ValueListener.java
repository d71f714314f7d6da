/*
 * Callback that receives a new integer value together with a boolean flag.
 */
package unnamed;

public interface ValueListener {
    void onValueChanged(int newValue, boolean bool);
}
