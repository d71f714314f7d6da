/*
 * Owns one feed ad for a tagged screen and releases it when the observed lifecycle is destroyed.
 * The constructor makes the ad SDK's native loader for the activity, plus a render listener and a
 * retry callback that both receive this instance. loadAd runs the load coroutine on the main
 * dispatcher. On ON_DESTROY the adView and feedAd fields are cleared, so a later destroy event
 * finds nothing left to release.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

public final class FeedAdObserver implements LifecycleEventObserver {
    public final FragmentActivity activity;
    public final String adTag;
    public View adView;
    public boolean adLoaded;
    public TTFeedAd feedAd;
    public final TTAdNative adNative;
    public final FeedAdRetryCallback retryCallback;
    public final AdRenderListener observer;

    public FeedAdObserver(FragmentActivity fragmentActivity, String adTag) {
        // These getClass calls work as null checks: a null activity or tag throws before any field
        // is set.
        fragmentActivity.getClass();
        adTag.getClass();
        this.activity = fragmentActivity;
        this.adTag = adTag;
        this.observer = new AdRenderListener(this, 1);
        this.retryCallback = new FeedAdRetryCallback(this);
        this.adNative = TTAdSdk.getAdManager().createAdNative(fragmentActivity);
    }

    public final Object loadAd(kotlin.coroutines.Continuation o) {
        // May return the suspension marker from withContext, so this must be called from a
        // suspending context.
        return kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getMain(), new SplashAdLoaderCoroutine(this, null), o);
    }

    public final FragmentActivity getActivity() {
        return this.activity;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        lifecycleOwner.getClass();
        event.getClass();
        if (event == Lifecycle.Event.ON_DESTROY) {
            System.out.println((Object) "AD -> " + this.adTag + " -> release");
            View view = this.adView;
            // The view is detached by emptying its parent, which also removes any sibling views in
            // that container. With no view or no parent, this step is skipped.
            ViewGroup viewGroup = (ViewGroup) (view != null ? view.getParent() : null);
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            this.adView = null;
            TTNativeAd tTNativeAd = this.feedAd;
            if (tTNativeAd != null) {
                tTNativeAd.destroy();
            }
            this.feedAd = null;
        }
    }
}
