package com.calvomex.lorlalia.aaa.event;

/** The third-party login succeeded (the access token is stored). */
public class AuthSucceededEvent extends AAAEvent {
    public AuthSucceededEvent(String message) {
        super(message);
    }
}
