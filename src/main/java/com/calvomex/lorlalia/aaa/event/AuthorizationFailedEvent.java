package com.calvomex.lorlalia.aaa.event;

/** The server refused or could not give an auth token for the access token. */
public class AuthorizationFailedEvent extends AAAEvent {
    public AuthorizationFailedEvent(String message) {
        super(message);
    }
}
