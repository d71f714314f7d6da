package com.calvomex.lorlalia.event.model;

/** Posted on the EventBus when the maintenance/insurance reminders were checked. */
public class ReminderEvent {
    public final EventKind.EventLevel level;

    private ReminderEvent(EventKind.EventLevel level) {
        this.level = level;
    }

    public static ReminderEvent of(EventKind.EventLevel level) {
        return new ReminderEvent(level);
    }
}
