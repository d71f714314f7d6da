package com.calvomex.lorlalia.event.model;

/** The kinds of reminder event: a reminder is due (Warning) or none is (Clear). */
public final class EventKind {
    public enum EventLevel {
        Warning, Clear
    }

    private EventKind() {
    }
}
