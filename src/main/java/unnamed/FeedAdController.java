/*
 * Ties one feed ad to an activity's lifecycle. renderIfReady renders the ad held in adHolder only
 * while canShow passes and the activity is resumed, and releases it when showing is no longer
 * possible; lifecycle events call it again on resume, and release it on destroy or on stop once
 * the job is no longer active. release does its cleanup only when adHolder.markReleased returns
 * true: it detaches the ad view, cancels the job and removes this observer.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import kotlin.jvm.functions.Function0;

public final class FeedAdController implements LifecycleEventObserver {
    public final FragmentActivity activity;
    public final String placement;
    public final Function0<Boolean> canShow;
    public final AdState adHolder;
    /**
     * Cancelled on release; onStateChanged releases on ON_STOP once it is no longer active.
     */
    public final kotlinx.coroutines.CompletableJob scope;

    public boolean released;
    /**
     * Detached from its parent and cleared on release.
     */
    public View adView;

    public FeedAdController(FragmentActivity activity, String placement, Function0<Boolean> canShow) {
        super();
        this.activity = activity;
        this.placement = placement;
        this.canShow = canShow;
        this.adHolder = new AdState(new ActionFunction((byte) 1));
        this.scope = kotlinx.coroutines.JobKt.Job(null);
    }

    /** On the main thread: renders a loaded ad if it can, and gives the rendered ad view (null when none). */
    public final Object awaitRender(kotlin.coroutines.Continuation continuation) {
        // renderIfReady touches views and the activity lifecycle, so it runs on the main
        // dispatcher; the returned view is whatever adView holds afterwards.
        return kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getMain(), (scope, frame) -> {
            renderIfReady();
            return this.adView;
        }, continuation);
    }

    public final void release() {
        // A false result from markReleased skips all cleanup, so a repeated call does nothing
        // more.
        if (!adHolder.markReleased()) {
            return;
        }
        String msg = "AD -> " + placement + " -> release";
        System.out.println(msg);
        View view = adView;
        if (view != null) {
            ViewParent parent = view.getParent();
            ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            // The view is removed only when its parent is a ViewGroup.
            if (group != null) {
                group.removeView(view);
            }
        }
        adView = null;
        scope.cancel(null);
        // Removed last so no further lifecycle event reaches a released controller.
        activity.getLifecycle().removeObserver(this);
    }

    public final void renderIfReady() {
        TTFeedAd feedAd = (TTFeedAd) adHolder.getAd();
        // No loaded ad, or a holder already released, leaves nothing to render.
        if (feedAd == null || adHolder.isReleased()) {
            return;
        }
        // When showing is no longer allowed or the activity is going away, the ad is released
        // rather than kept for later.
        if (!canShow.invoke() || activity.isFinishing() || activity.isDestroyed()) {
            release();
            return;
        }
        // Already shown, or not yet resumed: the ad stays held and ON_RESUME tries again.
        if (adHolder.isShown() || !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        MediationBaseManager mediationManager = feedAd.getMediationManager();
        // markShown is reached only once the mediation manager is ready; a null manager, a manager
        // that is not ready or a false markShown releases the ad.
        if (mediationManager == null || !mediationManager.isReady() || !adHolder.markShown(feedAd)) {
            release();
            return;
        }
        // The listener is set before render so the render outcome reaches it.
        feedAd.setExpressRenderListener(new FeedAdRenderListener(this, feedAd));
        feedAd.render();
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // ON_RESUME retries a render deferred while the activity was not resumed; every other
        // event is ignored.
        switch (event) {
            case ON_DESTROY -> release();
            case ON_STOP -> {
                if (!scope.isActive()) {
                    release();
                }
            }
            case ON_RESUME -> renderIfReady();
            default -> { }
        }
    }
}
