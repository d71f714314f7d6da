/*
 * Builds a full-screen splash ad view that inflates an image, a skip label and a logo, then runs a
 * per-second countdown once the attach callback fires. The countdown tick is scheduled on a
 * single-thread executor and posted to exposureHandler, so remainingSeconds, the skip text and
 * listener calls are all handled on that handler's thread. Reaching zero shuts the executor down
 * and reports time over. setCutDown must run before attach, because remainingSeconds starts at 0
 * and the first tick would otherwise end the countdown at once. Skip and ad clicks are gated by
 * elapsed ticks, and impressions and clicks are reported through AdsStatisticsHelp.
 */
package com.xm.sdk.ads.business.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.my.sxg.core_framework.log.Logger;
import com.my.sxg.core_framework.utils.NullCheckUtils;
import com.xm.ads.R;
import com.xm.sdk.ads.business.base.ad_open.DeepLinkOpener;
import com.xm.sdk.ads.business.statics.AdsStatisticsHelp;
import com.xm.sdk.ads.business.view.base.AbsTemplateView;
import com.xm.sdk.ads.business.view.base.TemplateView;
import com.xm.sdk.ads.common.config.ImageLoaderProvider;
import com.xm.sdk.ads.common.util.ViewVisibilityUtils;
import com.xm.sdk.ads.open.DisplayImageOptions;
import com.xm.sdk.ads.open.api.IImageLoader;
import com.xm.sdk.ads.open.api.splash.WSSplashAd;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/*
 **《《 开 屏 广 告 view 》》
 */
public final class SplashTemplateView extends TemplateView<WSSplashAd.WSAdInteractionListener, SplashTemplateView>{

    private ImageView splashImage;
    private TextView skipView;
    private ImageView logoView;
    /**
     * When true the skip label is GONE, its text is never updated and taps on it are ignored; it
     * is set only through setCutDown.
     */
    private boolean skipHidden;

    //default splash cut down duration
    private long cutDownDuration  = 5 * 1000;

    /**
     * splash cut down time
     */
    private long remainingSeconds = 0;
    /**
     * Created lazily when the countdown starts and cleared by shutdownCutDownExecutor, so a later
     * start builds a fresh executor instead of scheduling on a shut-down one.
     */
    private ScheduledExecutorService cutDownExecutor;

    public SplashTemplateView(@NonNull Context context) {
        super(context);
    }

    public SplashTemplateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashTemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public SplashTemplateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns null when either argument is null. Otherwise notifyAttached is called here rather
     * than by the caller, so the returned view already has its layout inflated and callbacks
     * installed, and setImageUrl works right away.
     */
    public static SplashTemplateView create(Context context, SplashAdImpl ad) {
        if (NullCheckUtils.isNull(context) || NullCheckUtils.isNull(ad)) {
            return null;
        }
        SplashTemplateView templateView = new SplashTemplateView(context);
        templateView.setAdId(ad.getAdId())
                .setAdPosition(ad.getInteractionType());

        templateView.notifyAttached();
        return templateView;
    }

    /**
     * Stops the countdown; it is used both when a skip is accepted and when the countdown reaches
     * zero.
     */
    private void notifyDetached() {
        shutdownCutDownExecutor();
    }

    /**
     * One countdown tick, run once per second on exposureHandler's thread. It shows the current
     * value and then decrements it. With 5 seconds the label reads 5, 4, 3, 2, 1 over the first
     * five ticks. The sixth tick, about five seconds after the first, finds 0, shuts the executor
     * down and reports time over.
     */
    private void startExposureCheck() {
        Context context = getContext();
        if (NullCheckUtils.isNull(context)) {
            return;
        }
        // Visibility is reapplied on every tick, so a skipHidden change made through setCutDown
        // shows from the next tick.
        skipView.setVisibility(skipHidden ? View.GONE : View.VISIBLE);

        if (remainingSeconds == 0) {

            if (!skipHidden) {
                // set skip text
                skipView.setText(R.string.sxg_ads_view_splash_skip);
            }
            // notify detach
            notifyDetached();
            // callback onCutDownOver
            dispatchCutDownOver();
        } else {

            if (!skipHidden) {
                // set countDown text
                skipView.setText(String.format(context.getString(R.string.sxg_ads_view_splash_skip_cut_down),
                        remainingSeconds + ""));
            }

            // The decrement comes after formatting, so the number shown is the value from before
            // this tick.
            remainingSeconds--;
        }
    }

    /**
     * Starts the countdown. The scheduled task runs immediately and then about one second after
     * each previous run ends; it only posts startExposureCheck to exposureHandler, so view and
     * listener work stays off the executor thread.
     */
    private void stopExposureCheck() {
        Logger.e("sendLoopCutDownMsg>>" + NullCheckUtils.isNull(exposureHandler) + "\n"
                + "countCutDowntime>>" + remainingSeconds);

        try {
            // An executor that is still held is reused, and each call adds another scheduled task
            // to it.
            if (cutDownExecutor == null) {
                cutDownExecutor = Executors.newSingleThreadScheduledExecutor();
            }
            cutDownExecutor.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    exposureHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            startExposureCheck();
                        }
                    });
                }
            }, 0, 1, TimeUnit.SECONDS);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing when no executor is held or it is already shut down. shutdownNow cancels
     * pending ticks, and the field is cleared only when this call performs the shutdown.
     */
    private void shutdownCutDownExecutor() {
        if (cutDownExecutor == null) {
            return;
        }
        try {
            if (!cutDownExecutor.isShutdown()) {
                cutDownExecutor.shutdownNow();
                cutDownExecutor = null;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Each dispatch method forwards to interactionListener only when one is set, so the view runs
     * without a listener.
     */
    private void dispatchAdShow() {
        // callback onAdShow
        if (!NullCheckUtils.isNull(interactionListener)) {
            Logger.e("_onAdShow");
            // adPosition holds the ad's interaction type, set in create.
            interactionListener.onAdShow(this, adPosition);
        }
    }

    private void dispatchAdSkip() {
        // callback onSkip
        if (!NullCheckUtils.isNull(interactionListener)) {
            Logger.e("_onSkip");
            interactionListener.onAdSkip();
        }
    }

    private void dispatchCutDownOver() {
        // callback onCutDownOver
        if (!NullCheckUtils.isNull(interactionListener)) {
            Logger.e("_onCutDownOver");
            interactionListener.onAdTimeOver();
        }
    }

    private void dispatchAdClick() {
        // callback onClick
        if (!NullCheckUtils.isNull(interactionListener)) {
            Logger.e("_onClick");
            interactionListener.onAdClicked(this, adPosition);
        }
    }

    /**
     **《《 splash 倒计时持续时间设置===default 5000ms 》》
     */
    public void setCutDown(boolean skipHidden, long duration) {
        // Durations above zero are raised to at least 3000 ms, while zero or a negative value
        // keeps the previous duration (5000 by default).
        this.skipHidden = skipHidden;
        if (duration > 0) {
            this.cutDownDuration = Math.max(duration, 3000);
        }
        // Integer division gives whole seconds: 2000 becomes 3000 and gives 3, and 7500 gives 7.
        // remainingSeconds is set only here.
        this.remainingSeconds = cutDownDuration / 1000;
    }

    /**
     * Delegates to ViewVisibilityUtils with this view and the fixed thresholds 0.75 and 0.6.
     */
    @Override
    protected boolean checkVisible() {
        return ViewVisibilityUtils.isVisible(this, 0.75f, 0.6f);
    }

    @Override
    public void notifyAttached() {

        setLayoutParams(buildLayoutParams(true));

        // Attaching starts the countdown, and exposure records the impression statistic before
        // onAdShow; detach and focus changes are only logged.
        setOnViewCallBack(new AbsTemplateView.ViewCallBack() {

            @Override
            public void onAttached() {
                Logger.e("onAttachedToWindow");
                stopExposureCheck();
            }

            @Override
            public void onWindowFocusChanged2(boolean hasWindowFocus) {
                Logger.e("onWindowFocusChanged>>"+hasWindowFocus);
            }

            @Override
            public void onDetached() {
                Logger.e("onDetachedFromWindow");
            }

            @Override
            public void onExposed() {
                Logger.e("onAdShow");
                // The ad is looked up from Cache by adId on each call. AdsStatisticsHelp ignores a
                // null result and reports the impression at most once per statistics log, and only
                // after the prepare event.
                AdsStatisticsHelp.recordStatistics(Cache.getInstance().getAds(adId),AdsStatisticsHelp.OperateType.TYPE_IMPRESSION);
                dispatchAdShow();

            }
        });

        // View.inflate with this as root adds the layout as a child and returns this view, so the
        // lookups below search its children.
        View root = FrameLayout.inflate(getContext(), R.layout.xm_ads_view_splash, this);
        if (NullCheckUtils.isNull(root)) {
            return;
        }
        splashImage = root.findViewById(R.id.xm_ads_iv_splash);
        skipView = root.findViewById(R.id.xm_ads_tv_skip);
        logoView = root.findViewById(R.id.xm_ads_iv_logo);

        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A skip is accepted only when the label is visible and at least two ticks have
                // run. With 5 seconds the limit is 3, reached once the tick showing 4 has run,
                // about one second after attach. With the 3-second minimum the limit is 1.
                if (!skipHidden
                        && remainingSeconds <= (cutDownDuration / 1000 - 2)) {
                    // notify detach
                    notifyDetached();
                    // callback interaction
                    dispatchAdSkip();
                }
            }
        });

        setOnClickListenerInternal(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ad slot validate
                if (NullCheckUtils.isNull(adSlot)) {
                    return;
                }

                // A click needs strictly fewer than total minus 2 seconds remaining, one tick
                // later than skip. With 5 seconds, remainingSeconds must drop to 2, about two
                // seconds after attach. Clicks are ignored while adSlot is null.
                if (remainingSeconds < (cutDownDuration / 1000 - 2)) {
                    // notify ad click statistic
                    AdsStatisticsHelp.recordStatistics(Cache.getInstance().getAds(adId),AdsStatisticsHelp.OperateType.TYPE_CLICK);

                    // notify open ad inner
                    DeepLinkOpener.open(getContext(), Cache.getInstance().getAds(adId), adSlot.isSupportDeepLink());

                    // notify click callback
                    dispatchAdClick();
                }
            }
        });
    }

    /**
     * Returns a constant 500 for every splash view.
     */
    @Override
    protected long getAvaExposedTime() {
        return 500;
    }

    /**
     * Does nothing if the image view was not inflated or no loader is registered; otherwise
     * loading uses the default display options.
     */
    public void setImageUrl(String path) {
        IImageLoader imageLoader = ImageLoaderProvider.getInstance().getImageLoader();
        if (NullCheckUtils.isNull(splashImage) || NullCheckUtils.isNull(imageLoader)) {
            return;
        }
        imageLoader.displayImage(getContext(), path, splashImage, DisplayImageOptions.getDefaultOptions());
    }

}
