package unnamed;

/**
 * How a cloud backup upload ended: whether it succeeded, its status (whose message the failure
 * dialog shows), a short text for the user and the log kept for the error details.
 */
public final class BackupResult {
    public final boolean success;
    public final RequestStatus error;
    public final String message;
    public final String log;

    public BackupResult(boolean success, RequestStatus error, String message, String log) {
        this.success = success;
        this.error = error;
        this.message = message;
        this.log = log;
    }

    public boolean getSuccess() {
        return success;
    }

    public RequestStatus getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getLog() {
        return log;
    }
}
