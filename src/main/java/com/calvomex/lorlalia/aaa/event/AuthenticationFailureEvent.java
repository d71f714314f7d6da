package com.calvomex.lorlalia.aaa.event;

/** The user is not authenticated (no access token is stored), or the login failed. */
public class AuthenticationFailureEvent extends AAAEvent {
    public AuthenticationFailureEvent(String message) {
        super(message);
    }
}
