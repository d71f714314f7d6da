/*
 * Ties a feed ad's view container and the ad SDK's native loader to an activity's lifecycle. The
 * constructor builds a render listener bound to this holder and a loader from the SDK's ad
 * manager; as a lifecycle observer it acts only on ON_DESTROY, then empties the container and
 * destroys any feed ad it holds.
 */
package unnamed;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;

public final class FeedAdHolder implements LifecycleEventObserver {
    public final FragmentActivity activity;

    public final FrameLayout container;

    public final AdRenderListener listener;

    public final TTAdNative adNative;

    public TTFeedAd feedAd;

    public final FragmentActivity getActivity() {
        return this.activity;
    }

    public FeedAdHolder(FragmentActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
        this.listener = new AdRenderListener(this, 0);
        TTAdManager adManager = TTAdSdk.getAdManager();

        this.adNative = adManager.createAdNative(activity);
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // These calls only make the method fail with a NullPointerException when source or event
        // is null.
        source.getClass();
        event.getClass();
        if (event == Lifecycle.Event.ON_DESTROY) {
            System.out.println((Object) "AD -> YOUR_AD_SLOT_ID -> release");
            this.container.removeAllViews();
            // Read into a local before the null check; with no ad held, only the container's views
            // are cleared.
            TTFeedAd feedAd = this.feedAd;
            if (feedAd != null) {
                feedAd.destroy();
            }
        }
    }
}
