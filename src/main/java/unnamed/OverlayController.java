/*
 * Declares three no-argument operations for showing, hiding and invalidating something.
 */
package unnamed;

public interface OverlayController {
    void hide();

    void invalidate();

    void show();
}
