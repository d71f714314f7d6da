/*
 * One object serves two unrelated callbacks, and its three fields hold different types depending
 * on which constructor ran. As a cancellation listener it passes two runnables and a transition to
 * FragmentTransitionSupport.a. As a push alias callback it removes the alias from PushTagSync on
 * success and then signals a Channel.
 */
package unnamed;

import androidx.core.os.CancellationSignal;
import androidx.transition.FragmentTransitionSupport;
import androidx.transition.Transition;

import com.umeng.message.api.UPushAliasCallback;

public final class TransitionCancelCallback implements CancellationSignal.OnCancelListener, UPushAliasCallback {
    public final Object owner;
    public final Object callback;
    public final Object key;

    @Override
    public void onCancel() {
        // These casts hold only for an object built by the Runnable/Transition constructor; on the
        // other constructor they throw ClassCastException.
        FragmentTransitionSupport.a((Runnable) owner, (Transition) callback, (Runnable) key);
    }

    @Override
    public void onMessage(boolean success, String error) {
        PushTagSync sync = (PushTagSync) owner;
        String alias = (String) key;
        Channel callback2 = (Channel) callback;
        // On failure the alias stays in aliasMap, and onComplete runs in both cases.
        if (success) {
            sync.aliasMap.remove(alias);
        }
        callback2.onComplete();
    }

    public TransitionCancelCallback(PushTagSync pushTagSync, String alias, Channel callback2) {
        this.owner = pushTagSync;
        this.key = alias;
        this.callback = callback2;
    }

    public TransitionCancelCallback(Runnable enterTransitionStart, Transition viewTransition, Runnable exitTransitionComplete) {
        this.owner = enterTransitionStart;
        this.callback = viewTransition;
        this.key = exitTransitionComplete;
    }
}
