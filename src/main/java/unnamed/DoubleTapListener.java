/*
 * Callback with a single no-argument method for a double-tap event.
 */
package unnamed;

public interface DoubleTapListener {
    void onDoubleTap();
}
