/*
 * Bridges one native ad object from the ad SDK to the mediation layer's command interface. call
 * turns the incoming ValueSet into a SparseArray, and applyFunction switches on the numeric
 * command to bind views, report bidding wins and losses, query validity or the request id, pause
 * or resume video and app downloads, supply a logo or MediaView, or destroy the ad. When
 * runOnMainThread is set, most SDK calls are wrapped in runnables or callables and handed to the
 * main thread, and the two queries wait at most 500 ms for an answer; otherwise the SDK is called
 * on the caller's thread. Commands with nothing to return end at
 * MediationValueUtil.checkClassType(clazz).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.config.MediationViewBinder;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class GdtNativeAd extends MediationNativeAd {
    /**
     * Needed by the logo and MediaView commands; when it is null the logo command falls through to
     * the default result and the MediaView command returns null.
     */
    public Context context;
    public VideoOption videoOption;
    public NativeUnifiedADData nativeAd;
    /**
     * Chosen per command: true sends work to the main thread, false calls the SDK directly on the
     * current thread.
     */
    public boolean runOnMainThread;
    /**
     * Created lazily by obtainMediaView and reused, so repeated binds move the same view rather
     * than make new ones.
     */
    public MediaView mediaView;
    /**
     * Volatile so a write by the destroy command is seen by status queries made on other threads.
     */
    public volatile boolean destroyed;
    public AdapterHelper adapterHelper;

    public GdtNativeAd(MediationAdLoaderBaseFunction loaderFunction, Function iCoverObject) {
        super(loaderFunction, iCoverObject);
    }

    @Override
    public final Object applyFunction(int type, SparseArray params, Class clazz) {
        Future future;

        Runnable task;
        switch (type) {
            case 8144:
                // The branch acts only when the params carry a map under key 8006 and an ad is
                // present; otherwise it reaches the default result.
                Map map = MediationValueUtil.objectValue(params.get(8006), Map.class, null);
                if (map != null && this.nativeAd != null) {
                    try {
                        int lossReason = AdValueConverter.toInt(map.get("bidding_lose_reason"));
                        // A converted reason of -1 sends no notification at all.
                        if (lossReason != -1) {
                            if (runOnMainThread) {
                                MainThreadExecutor.execute(new BiddingLossRunnable((byte) 5, lossReason, this));
                            } else {
                                // The direct path reports the loss with 0 and a null third
                                // argument; any exception from the SDK is swallowed below.
                                this.nativeAd.sendLossNotification(0, lossReason, null);
                            }
                        }
                    } catch (Exception exception) {
                        // the notification failure is ignored
                    }
                    break;
                }
                break;

            case 8159:
                Activity activity = MediationValueUtil.objectValue(params.get(20033), Activity.class, null);
                ViewGroup viewGroup = MediationValueUtil.objectValue(params.get(8067), ViewGroup.class, null);
                List clickViews = MediationValueUtil.objectValue(params.get(8068), List.class, null);
                List customClickViews = MediationValueUtil.objectValue(params.get(8069), List.class, null);
                // Each binding input is optional: a missing entry falls back to the null default
                // passed to objectValue.
                List<View> gdtViews = MediationValueUtil.objectValue(params.get(8070), List.class, null);
                Object primitiveMap = MediationValueUtil.objectValue(params.get(8071), Object.class, null);

                if (!this.runOnMainThread) {
                    // Only the direct path builds the MediationViewBinder here, turning
                    // primitiveMap into a Function and then into a binder; the Activity serves as
                    // the bind context.
                    this.bindView(activity, viewGroup, clickViews, customClickViews, gdtViews, AdValueConverter.toViewBinder(AdnAdapterBridgeWrapper.covertToFunction(primitiveMap)));
                    break;
                }

                // The main-thread path hands the unconverted primitiveMap to the task instead.
                task = new NetworkRequestTask(
                        this,
                        activity, viewGroup, clickViews,
                        customClickViews, gdtViews, primitiveMap, (byte) 1
                );

                MainThreadExecutor.runOnUiThread(task);
                break;

            case 8109:
                // Set before the teardown is posted, so a destroyed-status query made right after
                // returns true even though the teardown may not have run yet.
                this.destroyed = true;

                // Teardown is always posted to the main looper, whatever runOnMainThread says.
                task = new AdActionRunnable(this, (byte) 2);

                (new Handler(Looper.getMainLooper())).post(task);
                break;

            case 8120:
                return this.destroyed;
            case 8121:
                // Status starts at 4 and becomes 2 only when the ad reports itself valid; on the
                // main-thread path a timeout after 500 ms, an exception or a null result all leave
                // 4, e.g. a callable taking 600 ms yields 4.
                Integer readyStatus = 4;
                if (this.runOnMainThread) {
                    future = MainThreadExecutor.submit(new AdValidityCallable(this));

                    try {
                        readyStatus = (Integer) future.get(500L, TimeUnit.MILLISECONDS);
                        if (readyStatus == null) {
                            readyStatus = 4;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else if (this.nativeAd != null && this.nativeAd.isValid()) {
                    readyStatus = 2;
                }

                // The raw status is not returned directly but passed to isReadyStatusForProto2
                // together with the params and requested class.
                return this.isReadyStatusForProto2(readyStatus, params, clazz);
            case 8142:
                if (this.nativeAd != null) {
                    try {
                        if (this.runOnMainThread) {
                            MainThreadExecutor.execute(new AdActionRunnable(this, (byte) 5));
                        } else {
                            // The cpm is cast to int, so any fraction is dropped: if getCpm yields
                            // 12.9 the SDK receives 12.
                            this.nativeAd.sendWinNotification((int) this.getCpm());
                        }
                    } catch (Exception exception) {
                        // the notification failure is ignored
                    }
                }
                break;

            case 8194:
                if (!this.runOnMainThread) {
                    if (this.nativeAd != null) {
                        this.nativeAd.negativeFeedback();
                    }
                    break;
                } else {
                    task = new AdActionRunnable(this, (byte) 6);
                    MainThreadExecutor.runOnUiThread(task);
                    break;
                }
            case 8147:
                if (this.runOnMainThread) {
                    // Waits at most 500 ms for the main thread; a timeout or any other failure
                    // prints the stack trace and returns null.
                    future = MainThreadExecutor.submit(new RequestIdCallable(this));
                    try {
                        return (String) future.get(500L, TimeUnit.MILLISECONDS);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        return null;
                    }
                }

                try {
                    if (this.nativeAd != null) {
                        // A missing request_id key gives null, and a null extra-info map throws
                        // inside the try and is likewise turned into null.
                        Map info = this.nativeAd.getExtraInfo();
                        Object id = info.get("request_id");
                        if (id != null) {
                            return id.toString();
                        }
                    }
                } catch (Throwable throwable) {
                    return null;
                }
                return null;
            case 8148:
                if (!this.runOnMainThread) {
                    if (this.nativeAd != null) {
                        this.nativeAd.resume();
                    }
                    break;
                } else {
                    task = new AdActionRunnable(this, (byte) 0);
                    MainThreadExecutor.runOnUiThread(task);
                    break;
                }
            case 8149:
                if (!this.runOnMainThread) {
                    if (this.nativeAd != null) {
                        this.nativeAd.pauseVideo();
                    }
                    break;
                } else {
                    task = new AdActionRunnable(this, (byte) 1);
                    MainThreadExecutor.runOnUiThread(task);
                    break;
                }
            case 8192:
                if (!this.runOnMainThread) {
                    if (this.nativeAd != null) {
                        this.nativeAd.resumeAppDownload();
                    }
                    break;
                } else {
                    task = new AdActionRunnable(this, (byte) 4);
                    MainThreadExecutor.runOnUiThread(task);
                    break;
                }
            case 8191:
                if (!this.runOnMainThread) {
                    if (this.nativeAd != null) {
                        this.nativeAd.pauseAppDownload();
                    }
                    break;
                } else {
                    task = new AdActionRunnable(this, (byte) 3);
                    MainThreadExecutor.runOnUiThread(task);
                    break;
                }
            case 8267:
                if (this.context != null) {
                    // Decodes the bundled logo drawable on the calling thread, without any
                    // main-thread dispatch.
                    return BitmapFactory.decodeResource(this.context.getResources(), com.bytedance.msdk.adapter.gdt.R.drawable.tt_gdt_logo);
                }
                break;
            case 6164:
                if (this.context != null) {
                    // Unlike the other commands, a missing context here returns null explicitly
                    // instead of the default result.
                    return this.obtainMediaView();
                }
                return null;
        }

        return MediationValueUtil.checkClassType(clazz);
    }

    /**
     * Wraps the container's existing content in a NativeAdContainer, wires the media and
     * call-to-action views, then hands everything to the SDK's bindAdToView and attaches the event
     * listener; with no ad loaded it only performs the click-list merge.
     */
    public final void bindView(
            Context context,
            ViewGroup container,
            List clickViews,
            List customClickViews,
            List extraClickViews,
            MediationViewBinder binder) {

        // 绑定视图
        NativeUnifiedADData ad = this.nativeAd;

        // 合并点击视图集合
        if (extraClickViews != null) {
            if (customClickViews == null) {
                customClickViews = new ArrayList<>();
            }
            // Appends into the caller's own list when one was given; a new list is made only when
            // it was null.
            customClickViews.addAll(extraClickViews);
        }

        // 设置竞价价格
        if (this.isServerBidding() && ad != null) {
            // For server bidding the ad's own eCPM is echoed back as the bid price before binding.
            ad.setBidECPM(ad.getECPM());
        }

        if (ad != null) {
            if (context == null) {
                context = container.getContext();
            }

            // 回收和优化容器
            NativeAdContainer nativeAdContainer;
            // A NativeAdContainer in first position means this container was bound before, so it
            // is reused and pruned instead of nesting a second one.
            if (container.getChildCount() != 0 && container.getChildAt(0) instanceof NativeAdContainer) {
                nativeAdContainer = (NativeAdContainer) container.getChildAt(0);
                int i = 0;
                // i advances only when a view is kept, because removal shifts later children down;
                // e.g. with children [tagged A, untagged B, tagged C], A is kept (i=1), B is
                // removed so C moves to index 1, C is kept (i=2) and the loop ends.
                while (i < nativeAdContainer.getChildCount()) {

                    View view = nativeAdContainer.getChildAt(i);
                    if (view != null) {
                        Object tag = view.getTag(com.bytedance.msdk.adapter.gdt.R.id.tt_mediation_gdt_developer_view_tag_key);
                        if (tag == null || !(tag instanceof String) || !((String) tag).equals("tt_gdt_developer_view")) {
                            // 移除非该容器添加的开发者视图
                            nativeAdContainer.removeView(view);
                            continue;
                        }
                    }
                    i++;
                }
            } else {
                // First bind: the new container is tagged as the root, and every child moved into
                // it is tagged as a developer view so a later rebind keeps it.
                nativeAdContainer = new NativeAdContainer(context);
                nativeAdContainer.setTag(com.bytedance.msdk.adapter.gdt.R.id.tt_mediation_gdt_developer_view_root_tag_key, "tt_gdt_developer_view_root");
                // 将原容器中的视图转移到广告容器中
                while (container.getChildCount() > 0) {
                    View childAt = container.getChildAt(0);
                    childAt.setTag(com.bytedance.msdk.adapter.gdt.R.id.tt_mediation_gdt_developer_view_tag_key, "tt_gdt_developer_view");
                    // The child is detached before addView because a view may have only one
                    // parent.
                    container.removeViewInLayout(childAt);
                    nativeAdContainer.addView(childAt, childAt.getLayoutParams());
                }
                container.removeAllViews();
                // The container ends with the ad container as its only child, filling it in both
                // dimensions (-1 is MATCH_PARENT).
                container.addView(nativeAdContainer, -1, -1);
            }

            // 绑定 MediaView
            if (binder != null) {
                // The view under mediaViewId is cast to FrameLayout, and a MediaView is inserted
                // only when getImageMode() returns 5.
                ViewGroup mediaContainer = (FrameLayout) container.findViewById(binder.mediaViewId);
                if (mediaContainer != null) {
                    if (getImageMode() == 5) {
                        MediaView mdView = this.obtainMediaView();
                        mediaContainer.removeAllViews();
                        mediaContainer.addView(mdView, -1, -1);
                    }
                }
                // With a binder, only the single view under callToActionId becomes the CTA target,
                // and only when the ad has CTA text.
                if (!TextUtils.isEmpty(ad.getCTAText())) {
                    View ctaView = container.findViewById(binder.callToActionId);
                    List ctaViews = new ArrayList();
                    ctaViews.add(ctaView);
                    ad.bindCTAViews(ctaViews);
                }
            } else {
                // Without a binder the merged custom click list doubles as the CTA views, again
                // only when CTA text exists.
                if (customClickViews != null) {
                    if (!TextUtils.isEmpty(ad.getCTAText())) {
                        ad.bindCTAViews(customClickViews);
                    }
                }
            }

            // The merged custom list, not extraClickViews alone, reaches the SDK here.
            this.nativeAd.bindAdToView(context, nativeAdContainer, null, clickViews, customClickViews);

            // 设置监听
            ad.setNativeAdEventListener(new ProtoTypeTable(this, (byte) 27));
        }
    }

    /**
     * Returns the single cached MediaView, creating it on first use with full-size layout params
     * and a global layout listener; before returning, it is detached from any current parent so
     * the caller can add it elsewhere, e.g. a second bind moves it into the new media slot.
     * Returns null without a context.
     */
    public final MediaView obtainMediaView() {
        if (this.context != null) {
            if (this.mediaView == null) {
                this.mediaView = new MediaView(this.context);
                this.mediaView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                if (this.mediaView.getViewTreeObserver() != null) {
                    this.mediaView.getViewTreeObserver().addOnGlobalLayoutListener(new NativeAdLayoutListener(this));
                }
            }

            if (this.mediaView != null && this.mediaView.getParent() != null) {
                ((ViewGroup) this.mediaView.getParent()).removeView(this.mediaView);
            }

            return this.mediaView;
        }
        return null;
    }

    @Override
    public <T> T call(int type, ValueSet ad, Class<T> clazz) {
        // Converts the ValueSet to the SparseArray that applyFunction reads and casts the result
        // unchecked, so a type mismatch surfaces as ClassCastException where the caller uses the
        // value.
        return (T) this.applyFunction(type, AdnAdapterValueSetBuilder.converToSparseArray(ad), clazz);
    }
}
