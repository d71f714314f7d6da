package com.calvomex.lorlalia.aaa.event;

/** The user's profile was fetched and stored. */
public class RefreshUserInfoSuccessEvent extends AAAEvent {
    public RefreshUserInfoSuccessEvent(String message) {
        super(message);
    }
}
