/*
 * Ties a callback's membership in the shared TaskState listener set to start and stop events,
 * making every change while holding that state's lock. Start adds the callback and calls
 * registerIfNeeded; stop removes it and unregisters the network callback once the set is empty.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.HashSet;

/**
 * Lifecycle listener which adds its callback on start and removes it on stop.
 */
public final class NetworkCallbackLifecycle implements LifecycleListener {
  public final Context appContext;

  public final TaskCanceller callback;

  public NetworkCallbackLifecycle(Context context, TaskCanceller connectivityCallback) {
    // Only the application context is kept, and the state instance is looked up from it on each
    // event.
    this.appContext = context.getApplicationContext();
    this.callback = connectivityCallback;
  }

  @Override
  public final void onStart() {
    TaskState state = TaskState.getInstance(appContext);
    TaskCanceller callback = this.callback;
    synchronized (state) {
      ((HashSet) state.listeners).add(callback);
      state.registerIfNeeded();
    }
  }

  @Override
  public final void onStop() {
    TaskState state = TaskState.getInstance(appContext);
    TaskCanceller callback = this.callback;
    synchronized (state) {
      ((HashSet) state.listeners).remove(callback);
      // Unregister the network callback once no listener is left
      if (state.registered && ((HashSet) state.listeners).isEmpty()) {
        NetworkMonitor monitor = (NetworkMonitor) state.monitor;
        ((ConnectivityManager) ((ValueSupplier) monitor.managerSupplier).get())
            .unregisterNetworkCallback((ConnectivityCallback) monitor.callback);
        // Cleared so that a later stop with an empty set does not unregister the callback a second
        // time.
        state.registered = false;
      }
    }
  }

  @Override
  public final void onDestroy() {
  }
}
