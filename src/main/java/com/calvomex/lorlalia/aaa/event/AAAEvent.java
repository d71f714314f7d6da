package com.calvomex.lorlalia.aaa.event;

/**
 * Base of the sign-in events AAAManager posts on the default EventBus: each carries a message
 * ready to show the user.
 */
public abstract class AAAEvent {
    private final String message;

    protected AAAEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
