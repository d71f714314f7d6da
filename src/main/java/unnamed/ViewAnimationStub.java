/*
 * Shared single instance of an IntentLauncher that adds no behaviour.
 */
package unnamed;

public final class ViewAnimationStub extends IntentLauncher {
    public static final ViewAnimationStub INSTANCE = new ViewAnimationStub();
}
