package unnamed;

import com.calvomex.lorlalia.utils.location.BRLocation;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the hosts that want location updates. Tracking is on while at least one host is
 * registered; each resolved location is handed to every registered host.
 */
public class LifecycleBase {
    public final Object owner;
    private final CopyOnWriteArrayList<LifecycleHost> hosts = new CopyOnWriteArrayList<>();

    public LifecycleBase(Object owner) {
        this.owner = owner;
    }

    public void onStart(LifecycleHost host) {
        if (host != null && !hosts.contains(host)) {
            hosts.add(host);
        }
    }

    public void onStop(LifecycleHost host) {
        hosts.remove(host);
    }

    public final boolean isTrackingEnabled() {
        return !hosts.isEmpty();
    }

    public final boolean isReady() {
        return isTrackingEnabled();
    }

    public final void onLocationResolved(BRLocation location) {
        for (LifecycleHost host : hosts) {
            host.onLocation(location);
        }
    }
}
