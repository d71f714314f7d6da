package com.calvomex.lorlalia.event.model;

/**
 * An event for the older main screen's sliding menu switch, with its level: something in the menu
 * needs attention (Warning) or nothing does (Clear). ReminderEvent is one.
 */
public class EventKind {
    public enum EventLevel {
        Warning, Clear
    }

    public final EventLevel level;

    protected EventKind(EventLevel level) {
        this.level = level;
    }
}
