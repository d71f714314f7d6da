/*
 * Callback that stores each BRLocation it receives in the shared LocationState, then calls the
 * UpdateNotifier.
 */
package unnamed;

import com.calvomex.lorlalia.utils.location.BRLocation;

public final class LocationUpdateAdapter implements ResultCallback2 {
    public final LocationState state;
    public final UpdateNotifier callback;

    public LocationUpdateAdapter(LocationState locationState, UpdateNotifier callback) {
        this.state = locationState;
        this.callback = callback;
    }

    @Override
    public final void invoke(Object o) {
        BRLocation it = (BRLocation) o;
        // A null argument throws NullPointerException here, before the state changes or anyone is
        // notified.
        it.getClass();
        LocationState locationState = this.state;
        locationState.location = it;
        this.callback.notifyUpdated();
    }
}
