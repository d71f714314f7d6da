/*
 * Forwards the ad SDK's express native callbacks to GdtNativeAdLoader. onADLoaded wraps each
 * usable view in a GdtNativeAd, records it in the static loaderCache keyed by that view, and hands
 * the batch to the loader. The click, exposure, render and close callbacks later find the wrapper
 * by view and forward the event, so they act only on views loaded first.
 */
package unnamed;

import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

public final class NativeAdListener implements NativeExpressAD.NativeExpressADListener {
    public NativeAdListener(GdtNativeAdLoader nativeLoader) {
        this.owner = nativeLoader;
    }

    public final GdtNativeAdLoader owner;


    @Override
    public final void onADClicked(NativeExpressADView view) {
        HashMap loaderCache = GdtNativeAdLoader.loaderCache;
        if (loaderCache != null) {
            MediationNativeAd nativeAd = (GdtNativeAd)loaderCache.get(view);
            if (nativeAd != null) {
                nativeAd.notifyOnClickAd();
            }
        }

    }


    @Override
    public void onADClosed(NativeExpressADView view) {
        HashMap loaderCache = GdtNativeAdLoader.loaderCache;
        if (loaderCache != null) {
            MediationNativeAd nativeAd = (GdtNativeAd)loaderCache.get(view);
            if (nativeAd != null) {
                // A close is reported as a dislike click and then a dislike selection with index
                // -1, both with a fixed reason text, and the entry then leaves the cache.
                nativeAd.notifyDislikeClick("gdt信息流模板dislike接口无关闭原因", new HashMap());
                nativeAd.notifyDislikeSelect(-1, "gdt信息流模板dislike接口无关闭原因");
            }

            loaderCache.remove(view);
        }

        // The view is destroyed even when no wrapper was found for it.
        if (view != null) {
            view.destroy();
        }

    }

    @Override
    public final void onADExposure(NativeExpressADView view) {
        HashMap loaderCache = GdtNativeAdLoader.loaderCache;
        if (loaderCache != null) {
            MediationNativeAd nativeAd = (GdtNativeAd)loaderCache.get(view);
            if (nativeAd != null) {
                nativeAd.notifyOnShowAd();
            }
        }

    }

    /**
     * Leaving the application triggers no action here.
     */
    @Override
    public void onADLeftApplication(NativeExpressADView view) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // A null or empty list counts as a failure. Views that are null or carry no bound data are
        // skipped, and if every view is skipped notifyAdSuccess still receives an empty list.
        if (list != null && list.size() != 0) {
            ArrayList arrayList = new ArrayList();
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                NativeExpressADView view = (NativeExpressADView)iterator.next();
                if (view != null && view.getBoundData() != null) {
                    // The loader receives these bridge objects, one per kept view, rather than the
                    // GdtNativeAd wrappers, which are kept in loaderCache.
                    Function<SparseArray<Object>, Object> gmNativeAd = owner.loader.getGMBridge();
                    HashMap loaderCache = GdtNativeAdLoader.loaderCache;
                    GdtNativeAd nativeAd = new GdtNativeAd(owner.loader, gmNativeAd);
                    nativeAd.destroyed = false;
                    GdtMediaListener adInteractionListener = new GdtMediaListener(nativeAd);
                    nativeAd.adView = view;
                    nativeAd.owner = owner;
                    nativeAd.isBiddingFlag = owner.biddingFlag;
                    SparseArray sparseArray = new SparseArray();
                    AdData adData = view.getBoundData();
                    // Key 8060 gets 5 for pattern type 2, 4 for type 3 and 3 for every other type,
                    // and only type 2 views get the media listener.
                    if (adData.getAdPatternType() == 2) {
                        view.setMediaListener(adInteractionListener);
                        sparseArray.put(8060, 5);
                    } else if (adData.getAdPatternType() == 4) {
                        sparseArray.put(8060, 3);
                    } else if (adData.getAdPatternType() == 1) {
                        sparseArray.put(8060, 3);
                    } else if (adData.getAdPatternType() == 3) {
                        sparseArray.put(8060, 4);
                    } else {
                        sparseArray.put(8060, 3);
                    }

                    sparseArray.put(8033, true);
                    sparseArray.put(8045, adData.getTitle());
                    sparseArray.put(8046, adData.getDesc());
                    sparseArray.put(8059, 3);
                    // Client bidding sends the ECPM, floored at 0, under 8016. Otherwise
                    // multi-bidding sends the ECPM level under 8058, and when neither holds no
                    // price entry is added.
                    if (nativeAd.isClientBidding()) {
                        sparseArray.put(8016, Math.max(adData.getECPM(), 0.0D));
                    } else if (nativeAd.isMultiBidding()) {
                        sparseArray.put(8058, adData.getECPMLevel());
                    }

                    sparseArray.put(8033, true);
                    nativeAd.notifyNativeValue(sparseArray);
                    // The wrapper is cached after its values are sent, so later callbacks for this
                    // view find a filled-in ad.
                    loaderCache.put(view, nativeAd);
                    arrayList.add(gmNativeAd);
                }
            }

            owner.loader.notifyAdSuccess(arrayList);
        } else {
            owner.loader.notifyAdFailed(80001, "list is empty");
        }

    }

    @Override
    public void onNoAD(AdError error) {
        if (error != null) {
            // The SDK's own error code and message are forwarded unchanged.
            owner.loader.notifyAdFailed(error.getErrorCode(), error.getErrorMsg());
        } else {
            owner.loader.notifyAdFailed(80001, "adError is null");
        }

    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        HashMap loaderCache = GdtNativeAdLoader.loaderCache;
        if (loaderCache != null) {
            MediationNativeAd nativeAd = (GdtNativeAd)loaderCache.get(view);
            if (nativeAd != null) {
                // Render results reach only wrappers still in the cache, so a view already removed
                // on close is ignored.
                nativeAd.notifyRenderFail(view, 80003, "渲染失败");
            }
        }

    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        HashMap loaderCache = GdtNativeAdLoader.loaderCache;
        if (loaderCache != null) {
            MediationNativeAd nativeAd = (GdtNativeAd)loaderCache.get(view);
            if (nativeAd != null) {
                nativeAd.notifyRenderSuccess(-1.0F, -2.0F);
            }
        }

    }
}
