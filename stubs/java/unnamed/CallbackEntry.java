// Stand-in for a Heytap (OPPO) push SDK callback processor (not served): mode 0 takes command
// messages, mode 1 data messages.
package unnamed;

public class CallbackEntry {
    public final int mode;

    public CallbackEntry(int mode) {
        this.mode = mode;
    }
}
