package com.calvomex.lorlalia.aaa.event;

/** The server gave an auth token (stored with the authorized flag before this is posted). */
public class AuthorizationSucceededEvent extends AAAEvent {
    public AuthorizationSucceededEvent(String message) {
        super(message);
    }
}
