package com.calvomex.lorlalia.aaa.event;

/**
 * The account sync failed. tag is the caller's request id; errorCode tells a server rejection of
 * the auth token (the user has to log in again) from other failures.
 */
public class SyncAccountInfoFailureEvent extends AAAEvent {
    public static final int TYPE_DEFAULT = 0;
    /** The server rejected the auth token. */
    public static final int TYPE_SERVER_REJECTED = 1;
    /** What a listener reads from a server rejection: log in again. */
    public static final int CODE_RELOGIN = TYPE_SERVER_REJECTED;

    public final String tag;
    /** The same request id as tag. */
    public final String source;
    public final int errorCode;

    public SyncAccountInfoFailureEvent(String tag, String message) {
        this(tag, message, TYPE_DEFAULT);
    }

    public SyncAccountInfoFailureEvent(String tag, String message, int errorCode) {
        super(message);
        this.tag = tag;
        this.source = tag;
        this.errorCode = errorCode;
    }

    public String getSource() {
        return tag;
    }
}
