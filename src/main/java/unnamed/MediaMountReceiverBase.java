/*
 * Base for background task holders that also listen for media being mounted or unmounted. The
 * receiver is registered as soon as the object is built.
 */
package unnamed;

import android.content.IntentFilter;

public abstract class MediaMountReceiverBase extends BackgroundTaskBase {
    public final AppContext context;
    public BroadcastReceiverCallback mediaReceiver;

    public MediaMountReceiverBase(AppContext appContext, int i) {
        super(i);
        this.context = appContext;
        this.mediaReceiver = new BroadcastReceiverCallback(this, 1);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.MEDIA_MOUNTED");
        intentFilter.addAction("android.intent.action.MEDIA_UNMOUNTED");
        // Media broadcasts carry a file: data URI, so without this scheme the filter would match
        // none of them.
        intentFilter.addDataScheme("file");
        appContext.registerReceiver(this.mediaReceiver, intentFilter);
    }

    /**
     * Empty hooks for subclasses to override.
     */
    public void onMediaMounted() {
    }

    public void onMediaUnmounted() {
    }

    @Override
    public void release() {
        BroadcastReceiverCallback broadcastReceiverCallback = this.mediaReceiver;
        // Unregisters only once: the field is cleared afterwards, so a second release skips the
        // unregister call, which would otherwise throw for a receiver that is no longer
        // registered. The task is cancelled and the executor shut down on every call.
        if (broadcastReceiverCallback != null) {
            this.context.unregisterReceiver(broadcastReceiverCallback);
            this.mediaReceiver = null;
        }
        cancelTask();
        this.executor.shutdown();
    }
}
