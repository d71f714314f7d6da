/*
 * Routes the ad SDK's express render callbacks to one of two owners, chosen by mode. In mode 0 the
 * shared LifecycleEventObserver field is cast to FeedAdHolder, and in any other mode to
 * FeedAdObserver. For a holder, a successful render replaces the contents of its container with
 * the ad's view and makes the container visible. For an observer, a successful render detaches the
 * ad view from its old parent and stores it, and both success and failure set the loaded flag.
 * Clicks and shows are only logged, and only in mode 0.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleEventObserver;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public final class AdRenderListener implements MediationExpressRenderListener {
    /**
     * Cast when used, to FeedAdHolder in mode 0 and to FeedAdObserver otherwise, so the caller
     * must pass the type that matches mode or the cast throws ClassCastException.
     */
    public final LifecycleEventObserver owner;
    public final int mode;

    public AdRenderListener(LifecycleEventObserver observer, int i) {
        mode = i;
        owner = observer;
    }

    private final void releaseResources() {
    }

    private final void clearState() {
    }

    @Override
    public final void onAdClick() {
        switch (mode) {
            case 0:
                System.out.println("AD -> AD_SLOT_ID -> onAdClick");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdShow() {
        switch (mode) {
            case 0:
                System.out.println("AD -> AD_SLOT_ID -> onAdShow");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onRenderFail(View view, String str, int i) {
        switch (mode) {
            case 0:
                System.out.println("AD -> AD_SLOT_ID -> onRenderFail");
                return;
            default:
                ((FeedAdObserver) owner).adLoaded = true;
                return;
        }
    }

    @Override
    public final void onRenderSuccess(View view, float f, float f2, boolean z) {
        FeedAdHolder feedAdHolder;
        switch (mode) {
            case 0:
                feedAdHolder = (FeedAdHolder) owner;
                FrameLayout frameLayout = feedAdHolder.container;
                frameLayout.setVisibility(View.VISIBLE);
                // Clearing the container first keeps only one ad view in it when render succeeds
                // more than once.
                frameLayout.removeAllViews();
                TTNativeAd tTNativeAd = feedAdHolder.feedAd;
                frameLayout.addView(tTNativeAd != null ? tTNativeAd.getAdView() : null);
                System.out.println("AD -> AD_SLOT_ID -> onRenderSuccess");
                return;
            default:
                FeedAdObserver feedAdObserver = (FeedAdObserver) owner;
                TTNativeAd tTNativeAd2 = feedAdObserver.feedAd;
                View adView = tTNativeAd2 != null ? tTNativeAd2.getAdView() : null;
                // When the ad or its view is null, nothing is stored and adLoaded is left as it
                // was.
                if (adView != null) {
                    ViewParent parent = adView.getParent();
                    // A View can have only one parent, so the old parent is emptied before the
                    // view is handed on. This removes all of that parent's children, not only the
                    // ad view.
                    if (parent != null) {
                        ((ViewGroup) parent).removeAllViews();
                    }
                    System.out.println((Object) "AD -> " + feedAdObserver.adTag + " -> onRenderSuccess");
                    feedAdObserver.adView = adView;
                    feedAdObserver.adLoaded = true;
                    return;
                }
                return;
        }
    }
}
