/*
 * Runnable holding a kind byte and three objects, which when run performs one of two deferred
 * actions chosen by that byte. Kind 0 loads the payload slot through the target loader, then
 * passes this class name and the extra object's application context to SdkInitHelper.recordInit.
 * Any other kind starts the payload intent from the target request's activity or, if that is null,
 * from its session context. A throw during that launch is logged and reported, the request result
 * is set to "scheme_failed", and one thread waiting on the extra object is woken.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

public final class DeferredLaunchTask implements Runnable {

    public final byte kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    /**
     * Argument order differs from field order: the first argument is the target, the second the
     * payload and the third the extra.
     */
    public DeferredLaunchTask(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.target = obj;
        this.payload = obj2;
        this.extra = obj3;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        Object obj = this.target;
        Object obj2 = this.extra;
        Object obj3 = this.payload;
        switch (b) {
            case 0:
                ((MediationLoader) obj).load((MediationAdSlotValueSet) obj3);
                SdkInitHelper.recordInit(DeferredLaunchTask.class.getName(), ((Context) obj2).getApplicationContext());
                return;
            default:
                try {
                    Activity activity = ((SchemeLaunchRequest) obj).activity;
                    if (activity != null) {
                        activity.startActivity((Intent) obj3);
                        return;
                    }
                    // No activity attached: fall back to the session context.
                    AdLogger.logEvent(((SchemeLaunchRequest) obj).session, "biz", "ErrActNull2", "");
                    Context context = ((SchemeLaunchRequest) obj).session.context;
                    if (context != null) {
                        context.startActivity((Intent) obj3);
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    AdLogger.logError(((SchemeLaunchRequest) obj).session, "biz", "ErrActEx2", th);
                    CloseHelper.reportFailure(((SchemeLaunchRequest) obj).session, ((SchemeLaunchRequest) obj).activity, "startActivityEx");
                    // The extra object's monitor must be held for notify to be legal; without it
                    // notify throws IllegalMonitorStateException.
                    synchronized (obj2) {
                        try {
                            ((SchemeLaunchRequest) obj).result = "scheme_failed";
                            obj2.notify();
                        } catch (Throwable th2) {
                            AdLogger.logError(((SchemeLaunchRequest) obj).session, "biz", "BSAResultEx", th2);
                        }
                    }
                    return;
                }
        }
    }
}
