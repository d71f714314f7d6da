/*
 * Lifecycle observer that forwards each state change, with its source and event, to one of two
 * static handlers chosen by a kind byte. Kind 0 passes the target as a SharedStateFlow to
 * Lifecycle.a, and any other kind passes it as a SavedStateRegistryImpl to
 * SavedStateRegistryImpl.a.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.internal.SavedStateRegistryImpl;

public final class StateChangeDispatcher implements LifecycleEventObserver {

    public final byte kind;
    public final Object target;

    public StateChangeDispatcher(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            case 0:
                Lifecycle.a((SharedStateFlow) obj, source, event);
                return;
            default:
                SavedStateRegistryImpl.a((SavedStateRegistryImpl) obj, source, event);
                return;
        }
    }
}
