package com.calvomex.lorlalia.aaa.event;

/** The user's profile could not be fetched from the login provider. */
public class RefreshUserInfoFailureEvent extends AAAEvent {
    public RefreshUserInfoFailureEvent(String message) {
        super(message);
    }
}
