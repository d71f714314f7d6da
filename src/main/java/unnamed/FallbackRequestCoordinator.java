/*
 * Coordinates two requests under one lock: first starts on begin, and second starts only after
 * first fails, serving as a fallback. Each request has an int state that the code sets to 1 on
 * begin, 2 on pause, 3 when new or cleared, 4 on success and 5 on failure. A parent coordinator,
 * if present, is consulted before images or status changes are allowed and is told of any success
 * and of second's failure. first and second must be assigned before any method is used.
 */
package unnamed;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;

public final class FallbackRequestCoordinator implements RequestCoordinator, Request {
    public volatile Request first;
    public int firstState;
    /**
     * Supplied by the caller; every state change in this class happens while holding it.
     */
    public final Object lock;
    public final RequestCoordinator parent;
    public volatile Request second;
    public int secondState;

    public FallbackRequestCoordinator(Object obj, RequestCoordinator parentCoordinator) {
        this.firstState = 3;
        this.secondState = 3;
        this.lock = obj;
        this.parent = parentCoordinator;
    }

    @Override
    public final boolean isAnyResourceSet() {
        boolean z;
        synchronized (this.lock) {
            if (!this.first.isAnyResourceSet() && !this.second.isAnyResourceSet()) {
                z = false;
            } else {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final boolean canSetImage(Request request) {
        boolean z;
        synchronized (this.lock) {
            RequestCoordinator coordinator = this.parent;
            if (coordinator != null && !coordinator.canSetImage(this)) {
                z = false;
            } else {
                // First may set a result, and second may once first has failed.
                z = request.equals(this.first) || (this.firstState == 5 && request.equals(this.second));
            }
        }
        return z;
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            this.firstState = 3;
            this.first.clear();
            // first is always cleared, but second is cleared only if it ever left state 3.
            if (this.secondState != 3) {
                this.secondState = 3;
                this.second.clear();
            }
        }
    }

    @Override
    public final boolean isEquivalentTo(Request request) {
        // Compares each request with its counterpart in another coordinator, without taking the
        // lock; any other Request type is never equivalent.
        if (request instanceof FallbackRequestCoordinator) {
            FallbackRequestCoordinator other = (FallbackRequestCoordinator) request;
            if (this.first.isEquivalentTo(other.first) && this.second.isEquivalentTo(other.second)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final void onRequestFailed(Request request) {
        synchronized (this.lock) {
            // The parent is told of failure only when the fallback fails as well, since the pair
            // has then failed as a whole.
            if (request.equals(this.second)) {
                this.secondState = 5;
                RequestCoordinator coordinator = this.parent;
                if (coordinator != null) {
                    coordinator.onRequestFailed(this);
                }
            } else {
                // The first request failed, so the fallback request is started.
                this.firstState = 5;
                // Checking for state 1 stops a repeated failure report from first from restarting
                // second while second is running.
                if (this.secondState != 1) {
                    this.secondState = 1;
                    this.second.begin();
                }
            }
        }
    }

    @Override
    public final void onRequestSuccess(Request request) {
        synchronized (this.lock) {
            // Either request succeeding counts as success for the pair, and the parent is notified
            // even when the request matches neither field.
            if (request.equals(this.first)) {
                this.firstState = 4;
            } else if (request.equals(this.second)) {
                this.secondState = 4;
            }
            RequestCoordinator coordinator = this.parent;
            if (coordinator != null) {
                coordinator.onRequestSuccess(this);
            }
        }
    }

    @Override
    public final boolean canNotifyStatusChanged(Request request) {
        boolean z;
        synchronized (this.lock) {
            RequestCoordinator coordinator = this.parent;
            z = false;
            if (coordinator == null || coordinator.canNotifyStatusChanged(this)) {
                boolean equals;
                // Before first fails, only first may report status changes; after that, second may
                // report only once it has reached 4 or 5, e.g. firstState 5 with secondState 1
                // gives false.
                if (this.firstState != 5) {
                    equals = request.equals(this.first);
                } else if (request.equals(this.second)) {
                    int state = this.secondState;
                    equals = state == 4 || state == 5;
                } else {
                    equals = false;
                }
                if (equals) {
                    z = true;
                }
            }
        }
        return z;
    }

    @Override
    public final boolean isCleared() {
        boolean z;
        synchronized (this.lock) {
            // True only when both states are 3, as after construction or after clear.
            if (this.firstState != 3 || this.secondState != 3) {
                z = false;
            } else {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final RequestCoordinator getRoot() {
        RequestCoordinator coordinator;
        synchronized (this.lock) {
            coordinator = this.parent;
            // Walks up the parent chain to the topmost coordinator; with no parent, this
            // coordinator is the root.
            if (coordinator != null) {
                coordinator = coordinator.getRoot();
            } else {
                coordinator = this;
            }
        }
        return coordinator;
    }

    @Override
    public final boolean canNotifyCleared(Request request) {
        boolean z;
        synchronized (this.lock) {
            RequestCoordinator coordinator = this.parent;
            z = coordinator == null || coordinator.canNotifyCleared(this);
        }
        return z;
    }

    @Override
    public final void begin() {
        synchronized (this.lock) {
            // Calling begin while first is running does nothing; second is started only from
            // onRequestFailed.
            if (this.firstState != 1) {
                this.firstState = 1;
                this.first.begin();
            }
        }
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (this.lock) {
            // The pair is complete as soon as either request has succeeded.
            if (this.firstState != 4 && this.secondState != 4) {
                z = false;
            } else {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final boolean isRunning() {
        boolean z;
        synchronized (this.lock) {
            int state = this.firstState;
            if (state != 1 && this.secondState != 1) {
                z = false;
            } else {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final void pause() {
        synchronized (this.lock) {
            // Only running requests are paused; a request in any other state keeps it, e.g. a
            // failed first stays at 5.
            if (this.firstState == 1) {
                this.firstState = 2;
                this.first.pause();
            }
            if (this.secondState == 1) {
                this.secondState = 2;
                this.second.pause();
            }
        }
    }
}
