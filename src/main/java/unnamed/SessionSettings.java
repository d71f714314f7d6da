/*
 * Plain mutable holder of session state with no behaviour of its own.
 */
package unnamed;

@SuppressWarnings("WeakerAccess")
public final class SessionSettings {

    public static final SessionMode DEFAULT_MODE = SessionMode.DEFAULT;
    /**
     * Starts null, not DEFAULT_MODE, until assigned.
     */
    public SessionMode mode;
    public boolean active;
    public QueryStringBuilder primary;
    public QueryStringBuilder secondary;
    public boolean paused;
    public boolean closed;
}
