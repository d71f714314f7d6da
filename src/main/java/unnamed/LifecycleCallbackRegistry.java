/*
 * Bridges an AndroidX Lifecycle to Glide's Lifecycle interface. The constructor registers this
 * object as an observer, and each ON_START, ON_STOP and ON_DESTROY event is forwarded to every
 * LifecycleListener in the set. A listener added later is brought up to date at once with the
 * callback that matches the lifecycle's current state.
 */
package unnamed;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class LifecycleCallbackRegistry implements com.bumptech.glide.manager.Lifecycle, LifecycleObserver {

    public final Lifecycle lifecycle;

    /**
     * Being a HashSet, adding the same listener twice keeps one entry, so it gets each later event
     * only once.
     */
    public final HashSet<LifecycleListener> listeners = new HashSet<>();

    public LifecycleCallbackRegistry(Lifecycle lifecycle) {
        super();
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    @Override
    public final void addListener(LifecycleListener listener) {
        // The listener is replayed even if it was already in the set. DESTROYED gives onDestroy,
        // STARTED or RESUMED gives onStart, and INITIALIZED or CREATED gives onStop, so a listener
        // added during onCreate starts out stopped.
        this.listeners.add(listener);
        Lifecycle lifecycle = this.lifecycle;
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            listener.onDestroy();
        } else if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public final void removeListener(LifecycleListener listener) {
        this.listeners.remove(listener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        // Iterating a snapshot copy from Glide's Util lets a listener remove itself, or others,
        // inside its callback without disturbing the loop.
        Iterator<LifecycleListener> iterator = ((ArrayList<LifecycleListener>) Util.getSnapshot(this.listeners)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onDestroy();
        }
        // Unregistering here means no further events reach this registry once the owner is
        // destroyed.
        owner.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        Iterator<LifecycleListener> iterator = ((ArrayList<LifecycleListener>) Util.getSnapshot(this.listeners)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        Iterator<LifecycleListener> iterator = ((ArrayList<LifecycleListener>) Util.getSnapshot(this.listeners)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onStop();
        }
    }
}
