/*
 * One object serves one of two callbacks, chosen by the constructor that built it: a cancel
 * listener that passes two Runnables and a Transition to FragmentTransitionSupport.a, or a UPush
 * alias callback that updates a PushTagSync alias collection. The three fields are typed Object
 * and cast back when a callback runs, so invoking the callback that does not match the constructor
 * fails with ClassCastException.
 */
package unnamed;

import androidx.core.os.CancellationSignal;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

import com.umeng.message.api.UPushAliasCallback;

public final class TagAliasListener implements CancellationSignal.OnCancelListener, UPushAliasCallback {
    public final Object target;
    public final Object handler;
    public final Object payload;

    public TagAliasListener(PushTagSync pushTagSync, String str, CompletionCallback completionCallback) {
        this.target = pushTagSync;
        this.payload = str;
        this.handler = completionCallback;
    }

    /**
     * handler holds the Transition and payload the second Runnable, so onCancel passes them in
     * that order.
     */
    public TagAliasListener(Runnable runnable, Transition transition, Runnable runnable2) {
        this.target = runnable;
        this.handler = transition;
        this.payload = runnable2;
    }

    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        FragmentTransitionSupport.a((Runnable) this.target, (Transition) this.handler, (Runnable) this.payload);
    }

    @Override // com.umeng.message.api.UPushAliasCallback
    public final void onMessage(boolean z, String str) {
        PushTagSync pushTagSync = (PushTagSync) this.target;
        String aliasValue = (String) this.payload;
        CompletionCallback completionCallback = (CompletionCallback) this.handler;
        // The alias is removed only when z is true; completionCallback runs whether z is true or
        // false.
        if (z) {
            pushTagSync.aliases.remove(aliasValue);
        }
        completionCallback.onComplete();
    }
}
