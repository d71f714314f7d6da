// Stand-in for the Heytap (OPPO) push SDK's command-result task (not served): the SDK hands the
// command's result to the push callback registered at sign-up; the app registers none, so
// nothing is called.
package unnamed;

public class CommandCallbackTask implements Runnable {
    public final CallbackEntry callback;
    public final CommandMessage message;

    public CommandCallbackTask(CallbackEntry callback, CommandMessage message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
    }
}
