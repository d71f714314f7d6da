package com.calvomex.lorlalia.event.model;

/** Posted on the EventBus when the maintenance/insurance reminders were checked. */
public class ReminderEvent extends EventKind {
    private ReminderEvent(EventKind.EventLevel level) {
        super(level);
    }

    public static ReminderEvent of(EventKind.EventLevel level) {
        return new ReminderEvent(level);
    }
}
