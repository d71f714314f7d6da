/*
 * Gives ComponentParent subclasses a no-argument constructor that always passes null upward.
 */
package unnamed;

public abstract class ComponentBase extends ComponentParent {
    protected ComponentBase() {
        super(null);
    }
}
