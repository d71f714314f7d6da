/*
 * Races connection attempts for a call. findConnection loops while attempts are in flight or the
 * RealConnectionPlanner in pool allows another. It starts an attempt through connectNextCandidate
 * when none is in flight or the 250 ms deadline in nextAttemptNanos has passed, and otherwise
 * polls candidateQueue for a ConnectResult. The first result with neither a follow-up candidate
 * nor a failure cancels the other attempts and returns its connection. IO failures are gathered
 * into one exception, and follow-up candidates go back to the planner's deferred queue.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * Finds a connection by making a series of attempts, starting immediately and making an additional
 * attempt every 250 ms while earlier attempts are still in flight.
 */
public final class FastFallbackExchangeFinder implements ConnectionFinder {
    public Object pool;
    public Object call;
    /**
     * The ConnectResults for attempts started in the background, polled by findConnection.
     */
    public Serializable candidateQueue;
    /**
     * Candidates started but not yet finished; findConnection keeps looping while this is
     * non-empty.
     */
    public Serializable connectingList;
    /**
     * The System.nanoTime value at which another attempt may start.
     */
    public long nextAttemptNanos;

    /** Cancels every in-flight attempt and defers its retry, if any, to the planner. */
    public void cancelPendingConnections() {
        CopyOnWriteArrayList connecting = (CopyOnWriteArrayList) connectingList;
        Iterator iterator = connecting.iterator();
        while (iterator.hasNext()) {
            RouteCandidate candidate = (RouteCandidate) iterator.next();
            candidate.cancel();
            RouteCandidate retry = candidate.nextCandidate();
            if (retry == null) {
                continue;
            }
            ((RealConnectionPlanner) pool).deferredCandidates.addLast(retry);
        }
        // After clearing, nothing is in flight, so findConnection's loop condition rests on the
        // planner alone.
        connecting.clear();
    }

    @Override
    public RouteConnection findConnection() {
        try {
            IOException ioexception = null;
            try {
                // The loop ends only when nothing is in flight and the planner refuses another
                // candidate; the gathered IOException is then thrown.
                while (!((CopyOnWriteArrayList) connectingList).isEmpty() || ((RealConnectionPlanner) pool).tryAcquire(null)) {
                    // Cancellation is checked on every pass and ends the search with an
                    // IOException.
                    if (((RealConnectionPlanner) pool).call.canceled) {
                        throw new IOException("Canceled");
                    }
                    Object backend = ((TaskRunner) call).backend;
                    long now = System.nanoTime();
                    long waitNanos = nextAttemptNanos - now;
                    ConnectResult connectresult;
                    // E.g. an attempt started at t=0 sets the deadline to 250 ms; at 100 ms
                    // waitNanos is 150 ms, so the loop waits up to 150 ms for a result rather than
                    // starting another.
                    if (!((CopyOnWriteArrayList) connectingList).isEmpty() && waitNanos > 0L) {
                        connectresult = null;
                    } else {
                        // Nothing is in flight or the next attempt is due: start it now.
                        connectresult = connectNextCandidate();
                        waitNanos = 250000000L;
                        nextAttemptNanos = now + 250000000L;
                    }
                    if (connectresult == null) {
                        // Wait for an in-flight attempt, at most until the next attempt is due.
                        TimeUnit timeunit = TimeUnit.NANOSECONDS;
                        CopyOnWriteArrayList connecting = (CopyOnWriteArrayList) connectingList;
                        if (!connecting.isEmpty()
                                && (connectresult = (ConnectResult) ((LinkedBlockingDeque) candidateQueue).poll(
                                        waitNanos,
                                        timeunit)) != null) {
                            // A delivered result's candidate is no longer in flight.
                            connecting.remove(connectresult.candidate);
                        } else {
                            connectresult = null;
                        }
                        if (connectresult == null) {
                            // On a timeout or with nothing to wait for, the loop condition is
                            // checked again, which may start the next attempt.
                            continue;
                        }
                    }
                    // On success, rivals are cancelled and a candidate that is not ready is
                    // finished synchronously; it is returned only if that also succeeds.
                    if (connectresult.nextCandidate == null && connectresult.failure == null) {
                        cancelPendingConnections();
                        if (!connectresult.candidate.isReady()) {
                            connectresult = connectresult.candidate.connectNow();
                        }
                        if (connectresult.nextCandidate == null && connectresult.failure == null) {
                            return connectresult.candidate.connection();
                        }
                    }
                    Throwable failure = connectresult.failure;
                    if (failure != null) {
                        // Non-IO failures escape at once. IO failures accumulate, the first as the
                        // main exception and later ones suppressed onto it.
                        if (!(failure instanceof IOException)) {
                            throw failure;
                        }
                        if (ioexception == null) {
                            ioexception = (IOException) failure;
                        } else {
                            ComparatorFactory.addSuppressed(ioexception, failure);
                        }
                    }
                    RouteCandidate routecandidate = connectresult.nextCandidate;
                    // Pushed to the front, while candidates from cancelled attempts are added at
                    // the back.
                    if (routecandidate != null) {
                        ((RealConnectionPlanner) pool).deferredCandidates.addFirst(routecandidate);
                    }
                }
            } finally {
                // Runs on every exit, success included, so no attempt outlives this call.
                cancelPendingConnections();
            }
            throw ioexception;
        } catch (Throwable throwable) {
            // Passes checked throwables on without wrapping them.
            throw rethrow(throwable);
        }
    }

    @Override
    public ConnectionPlanner getConnectionPool() {
        return (RealConnectionPlanner) pool;
    }

    /**
     * Starts connecting the next candidate. Returns its result when it is known right away,
     * otherwise null.
     */
    public ConnectResult connectNextCandidate() {
        RealConnectionPlanner pool = (RealConnectionPlanner) this.pool;

        // When the planner refuses, nothing starts and null is returned.
        if (pool.tryAcquire(null)) {
            RouteCandidate candidate;

            try {
                candidate = pool.createCandidate();
            } catch (Throwable throwable) {
                // Creation errors are wrapped so they come back as a ConnectResult like any other
                // failure.
                candidate = new FailedCandidate(throwable);
            }

            if (candidate.isReady()) {
                return new ConnectResult(candidate, null, null, 6);
            }
            if (candidate instanceof FailedCandidate) {
                return ((FailedCandidate) candidate).result;
            }
            ((CopyOnWriteArrayList) connectingList).add(candidate);
            String title = NetUtil.LOG_PREFIX + " connect " + pool.request.url().redact();
            ((TaskRunner) call).newQueue().schedule(new QueueingTask(title, candidate, this), 0L);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
