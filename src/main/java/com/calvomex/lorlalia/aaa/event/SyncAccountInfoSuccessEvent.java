package com.calvomex.lorlalia.aaa.event;

/**
 * The account info was synced with the server and stored. tag is the request id the caller gave
 * syncAccount, so each screen handles only the replies to its own requests.
 */
public class SyncAccountInfoSuccessEvent extends AAAEvent {
    public final String tag;
    /** The same request id as tag. */
    public final String source;

    public SyncAccountInfoSuccessEvent(String tag, String message) {
        super(message);
        this.tag = tag;
        this.source = tag;
    }

    public String getSource() {
        return tag;
    }
}
