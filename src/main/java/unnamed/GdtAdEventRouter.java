/*
 * Turns ad SDK listener callbacks into the mediation layer's SparseArray callbacks. One class
 * implements five listener interfaces, and each callback casts target to the type it needs:
 * GdtInitAdapter for dialog button clicks, GdtNativeLoader for load results, GdtNativeAd for
 * exposure and clicks, GdtFullVideoLoader for rewards, and GdtNativeVideoAd or GdtNativeUnifiedAd
 * for video events depending on kind. For video events, kind 1 at most logs through
 * MediationApiLog. Other kinds report clicks and forward start, pause, resume, completion and
 * errors to the unified ad's callback when one is set. Each forwarded event is a fresh SparseArray
 * keyed by integer codes.
 */
package unnamed;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.listeners.ADRewardListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class GdtAdEventRouter implements NativeADEventListener, NativeADMediaListener, ADRewardListener, GDTAppDialogClickListener, NativeADUnifiedListener {
    /**
     * Chooses the behaviour of the video handlers: 1 takes the logging path for GdtNativeVideoAd,
     * and any other value takes the forwarding path; onADLoaded creates its routers with 4.
     */
    public final int kind;
    /**
     * Receiver of events; its runtime type must match what each callback that actually fires casts
     * it to, or that callback throws ClassCastException.
     */
    public final Object target;

    public GdtAdEventRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Unused no-op video handlers.
    private final void videoCompletedNoOp() {
    }

    private final void videoErrorNoOp(AdError adError) {
    }

    private final void videoInitNoOp() {
    }

    private final void videoLoadedNoOp(int i) {
    }

    private final void videoLoadingNoOp() {
    }

    private final void videoPauseNoOp() {
    }

    private final void videoReadyNoOp() {
    }

    private final void videoResumeNoOp() {
    }

    private final void videoStartNoOp() {
    }

    @Override
    public final void onButtonClick(int i) {
        // Valid only when the router was built around a GdtInitAdapter.
        GdtInitAdapter initAdapter = (GdtInitAdapter) this.target;
        // The click is dropped without notice when there is no init config or it has no init
        // callback.
        if (initAdapter.initConfig != null && initAdapter.initConfig.getInitCallback() != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            EventArgs.putHeader(8212, sparseArray, -99999987, -99999985, Void.class);
            // Key 8095 carries the int the SDK passed in, boxed.
            sparseArray.put(8095, Integer.valueOf(i));
            initAdapter.initConfig.getInitCallback().apply(sparseArray);
        }
    }

    @Override
    public final void onVideoClicked() {
        int kind = this.kind;
        Object owner = this.target;
        // Kind 1 only logs against the video ad's tag; every other kind reports the click through
        // the unified ad's notifyClicked.
        switch (kind) {
            case 1:
                GdtNativeVideoAd videoAd = (GdtNativeVideoAd) owner;
                MediationApiLog.i(videoAd.tag, "onVideoClicked");
                break;
            default:
                CommonUtils.log("onVideoCompleted");
                ((GdtNativeUnifiedAd) owner).notifyClicked();
                break;
        }
    }

    @Override
    public final void onVideoCompleted() {
        // Kind 1 ignores completion; other kinds send code 60005 only when the unified ad has a
        // callback.
        switch (this.kind) {
            case 1:
                break;
            default:
                CommonUtils.log("onVideoCompleted");
                GdtNativeUnifiedAd nativeAd = (GdtNativeUnifiedAd) this.target;
                if (nativeAd.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    EventArgs.putHeader(60005, sparseArray, -99999987, -99999985, Void.class);
                    nativeAd.callback.apply(sparseArray);
                }
                break;
        }
    }

    @Override
    public final void onVideoError(AdError adError) {
        switch (this.kind) {
            case 1:
                break;
            default:
                CommonUtils.log("onVideoError adError = " + adError);
                GdtNativeUnifiedAd nativeAd = (GdtNativeUnifiedAd) this.target;
                // No callback means the error is only logged.
                if (nativeAd.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    // Fills the same two header keys by hand with 60010 and Void.class, then adds
                    // the SDK error wrapped in GdtAdError under key 50006.
                    sparseArray.put(-99999987, 60010);
                    sparseArray.put(-99999985, Void.class);
                    sparseArray.put(50006, new GdtAdError(adError));
                    nativeAd.callback.apply(sparseArray);
                }
                break;
        }
    }

    @Override
    public final void onVideoInit() {
        // Init, loaded, loading, ready and stop events matter only for kind 1, which logs them;
        // other kinds ignore them.
        switch (this.kind) {
            case 1:
                GdtNativeVideoAd videoAd = (GdtNativeVideoAd) this.target;
                MediationApiLog.i(videoAd.tag, "onVideoInit: ");
                break;
            default:
                break;
        }
    }

    @Override
    public final void onVideoLoaded(int i) {
        switch (this.kind) {
            case 1:
                GdtNativeVideoAd videoAd = (GdtNativeVideoAd) this.target;
                MediationApiLog.i(videoAd.tag, "onVideoLoaded: ");
                break;
            default:
                break;
        }
    }

    @Override
    public final void onVideoLoading() {
        switch (this.kind) {
            case 1:
                GdtNativeVideoAd videoAd = (GdtNativeVideoAd) this.target;
                MediationApiLog.i(videoAd.tag, "onVideoLoading: ");
                break;
            default:
                break;
        }
    }

    @Override
    public final void onVideoPause() {
        // Pause and resume mirror each other with codes 60019 and 60020, and kind 1 ignores both.
        switch (this.kind) {
            case 1:
                break;
            default:
                CommonUtils.log("onVideoPause");
                GdtNativeUnifiedAd nativeAd = (GdtNativeUnifiedAd) this.target;
                if (nativeAd.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    EventArgs.putHeader(60019, sparseArray, -99999987, -99999985, Void.class);
                    nativeAd.callback.apply(sparseArray);
                }
                break;
        }
    }

    @Override
    public final void onVideoReady() {
        switch (this.kind) {
            case 1:
                GdtNativeVideoAd videoAd = (GdtNativeVideoAd) this.target;
                MediationApiLog.i(videoAd.tag, "onVideoReady");
                break;
            default:
                break;
        }
    }

    @Override
    public final void onVideoResume() {
        switch (this.kind) {
            case 1:
                break;
            default:
                CommonUtils.log("onVideoResume");
                GdtNativeUnifiedAd nativeAd = (GdtNativeUnifiedAd) this.target;
                if (nativeAd.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    EventArgs.putHeader(60020, sparseArray, -99999987, -99999985, Void.class);
                    nativeAd.callback.apply(sparseArray);
                }
                break;
        }
    }

    @Override
    public final void onVideoStart() {
        int kind = this.kind;
        Object owner = this.target;
        // Start is logged for kind 1 and forwarded as code 60018 for other kinds when a callback
        // is set.
        switch (kind) {
            case 1:
                GdtNativeVideoAd videoAd = (GdtNativeVideoAd) owner;
                MediationApiLog.i(videoAd.tag, "onVideoStart");
                break;
            default:
                CommonUtils.log("onVideoStart");
                GdtNativeUnifiedAd nativeAd = (GdtNativeUnifiedAd) owner;
                if (nativeAd.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    EventArgs.putHeader(60018, sparseArray, -99999987, -99999985, Void.class);
                    nativeAd.callback.apply(sparseArray);
                    break;
                }
                break;
        }
    }

    @Override
    public final void onVideoStop() {
        switch (this.kind) {
            case 1:
                GdtNativeVideoAd videoAd = (GdtNativeVideoAd) this.target;
                MediationApiLog.i(videoAd.tag, "onVideoStop");
                break;
            default:
                break;
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        // Reports the failure to the loader whatever the kind; the target must be a
        // GdtNativeLoader.
        CommonUtils.log("onNoAD adError = " + adError);
        ((GdtNativeLoader) this.target).notifyLoadFailed(adError);
    }

    @Override
    public void onADClicked() {
        CommonUtils.log("onADClicked");
        ((GdtNativeAd) this.target).notifyClicked();
    }

    /**
     * Ad errors from this listener are ignored.
     */
    @Override
    public void onADError(AdError adError) {
    }

    @Override
    public void onADExposed() {
        CommonUtils.log("onADExposed");
        GdtNativeAd nativeAd = (GdtNativeAd) this.target;
        // Exposure is forwarded as code 60009 only when the ad has a callback.
        if (nativeAd.callback != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            EventArgs.putHeader(60009, sparseArray, -99999987, -99999985, Void.class);
            nativeAd.callback.apply(sparseArray);
        }
    }

    @Override
    public final void onADStatusChanged() {
    }

    @Override
    public final void onADLoaded(List list) {
        StringBuilder sb = new StringBuilder("onADLoaded native list = ");
        sb.append(list);
        sb.append(" list.size = ");
        // A null list is logged with size 0 and then dropped, and so is any list when the loader
        // has no callback.
        sb.append(list != null ? list.size() : 0);
        CommonUtils.log(sb.toString());
        GdtNativeLoader loader = (GdtNativeLoader) this.target;
        if (loader.loadCallback != null && list != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            // Each SDK item is wrapped, in list order, in a new GdtNativeUnifiedAd that is not yet
            // rendered and has its own kind 4 router as media listener, so its video events take
            // the forwarding path.
            ArrayList arrayList = new ArrayList(list.size());
            Iterator it = list.iterator();
            while (it.hasNext()) {
                GdtNativeUnifiedAd nativeAd = new GdtNativeUnifiedAd();
                arrayList.add(nativeAd);
                nativeAd.rendered = false;
                nativeAd.mediaListener = new GdtAdEventRouter(nativeAd, 4);
                nativeAd.adData = (NativeUnifiedADData) it.next();
            }
            // An empty but non-null SDK list still produces a callback with an empty list under
            // key 50015.
            sparseArray.put(50015, arrayList);
            sparseArray.put(-99999987, 60000);
            // Unlike the other events, key -99999985 holds null here instead of Void.class.
            sparseArray.put(-99999985, null);
            loader.loadCallback.apply(sparseArray);
        }
    }

    @Override
    public final void onReward(Map map) {
        // The reward map from the SDK is ignored: amount and name come from the bridge itself, and
        // key 8017 is always TRUE.
        MediationApiLog.i("TMe", "GdtFullVideoLoader onRewardVerify");
        MediationBaseAdBridge bridge = (GdtFullVideoLoader) this.target;
        // Nothing is sent when the bridge has no mGMAd.
        if (bridge.mGMAd != null) {
            SparseArray<Object> sparseArray = new SparseArray<>();
            EventArgs.putHeader(1018, sparseArray, -99999987, -99999985, Void.class);
            sparseArray.put(8017, Boolean.TRUE);
            sparseArray.put(8018, bridge.getRewardAmount());
            sparseArray.put(8019, bridge.getRewardName());
            bridge.mGMAd.apply(sparseArray);
        }
    }
}
