package com.calvomex.lorlalia.models;

/** Posted on the EventBus when a notification is shown to the user in a dialog. */
public final class AppNotificationEvent {
    private final NotificationBean notification;

    public AppNotificationEvent(NotificationBean notification) {
        this.notification = notification;
    }

    public NotificationBean getNotification() {
        return notification;
    }
}
