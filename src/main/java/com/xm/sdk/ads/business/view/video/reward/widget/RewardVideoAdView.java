/*
 * Shows a rewarded video ad. setOrientation inflates the portrait or landscape layout and wires
 * the views; setAd then validates the ad, gives its video to the embedded RewardVdStd and fills
 * the bottom bars. The view is the player's VideoStateListener: a start restarts a countdown over
 * the remaining time, a pause cancels it, and completion shows the end card and reports the video
 * as complete and rewarded. Completion can come from the player or from the countdown ending. Host
 * onResume and onPause keep a paused flag that later player events honour.
 */
package com.xm.sdk.ads.business.view.video.reward.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.my.sxg.core_framework.utils.convert.NumberParser;
import com.my.sxg.core_framework.utils.NullCheckUtils;
import com.xm.ads.R;
import com.xm.sdk.ads.business.view.video.reward.listener.VideoStateListener;
import com.xm.sdk.ads.common.manager.ImageLoaderProvider;
import com.xm.sdk.ads.common.bean.Ads;
import com.xm.sdk.ads.common.bean.Material;
import com.xm.sdk.ads.common.bean.Video;
import com.xm.sdk.ads.common.download.customize.image.BitmapSizeLoader;
import com.xm.sdk.ads.common.widget.jzvd.Jzvd;
import com.xm.sdk.ads.open.DisplayImageOptions;
import com.xm.sdk.ads.open.api.IImageLoader;
import com.xm.sdk.ads.open.api.video.reward.WSRewardVideoAd;

public class RewardVideoAdView extends FrameLayout implements VideoStateListener {

    /**
     * Minimum gap between two accepted ad clicks.
     */
    public static final long CLICK_INTERVAL_MS = 500;

    private ImageView closeButton;
    private RewardVdStd rewardVideo;

    private TextView countdownText;
    private ImageView volumeButton;

    private LinearLayout bottomBar;
    private RatingBar bottomRating;
    private ImageView bottomIcon;
    private TextView bottomTitle;
    private TextView bottomDesc;
    private TextView bottomButton;

    private LinearLayout largeBottomBar;
    private RatingBar largeBottomRating;
    private ImageView largeBottomIcon;
    private TextView largeBottomTitle;
    private TextView largeBottomDesc;
    private TextView largeBottomButton;

    private ImageView downloadIcon;

    private ImageView holderIcon;
    private ImageView holderIconLarge;

    /**
     * User's mute choice, toggled by the volume button and applied by updateVolumeIcon.
     */
    private boolean soundMuted = false;
    /**
     * Once true, onResume and onPause stop touching the player; nothing shown resets it.
     */
    private boolean playbackEnded = false;
    /**
     * Set by host lifecycle calls even before the player exists, so ready and start events
     * arriving later can re-pause.
     */
    private boolean paused = false;

    /**
     * Whether the cover image is wider than tall; false until the size callback runs.
     */
    private boolean landscapeImage = false;

    private boolean landscape = false;

    private CountDownTimer countDownTimer;
    private Ads ad;
    private WSRewardVideoAd.RewardAdInteractionListener interactionListener;
    private long lastClickTime = 0;

    public RewardVideoAdView(Context context) {
        this(context, null);
    }

    public RewardVideoAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardVideoAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RewardVideoAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Both bottom bars share this debounce. lastClickTime moves only on accepted clicks, so with
     * clicks at 1000, 1300 and 1600 ms the second is dropped (300 ≤ 500) and the third passes (600
     * > 500).
     */
    private void handleAdClick(View v) {
        if (NullCheckUtils.isNull(interactionListener)) {
            return;
        }
        if (NullCheckUtils.isNull(ad)) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastClickTime > CLICK_INTERVAL_MS) {
            interactionListener.onAdClicked(v, ad.getInteractionType());
            lastClickTime = now;
        }
    }

    private void loadImageWithoutAnim(ImageView target, String icon) {
        if (NullCheckUtils.isEmpty(icon)) {
            return;
        }
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.setNeedShowAnim(false);
        DisplayImageOptions options = builder.build();
        loadImageWithOptions(icon, target, options);
    }

    /**
     * The result arrives in a callback. Only the decoded dimensions are compared, e.g. 1280x720
     * gives true.
     */
    private void detectLandscapeImage(String imageUrl) {
        if (NullCheckUtils.isEmpty(imageUrl)) {
            return;
        }
        BitmapSizeLoader.loadBitmap(getContext(), imageUrl, new BitmapSizeLoader.OnBitmapLoadedListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, BitmapFactory.Options options) {
                if (NullCheckUtils.isNull(options)) {
                    return;
                }
                landscapeImage = options.outHeight < options.outWidth;
            }
        });
    }

    private void loadImage(String url, ImageView target) {
        loadImageWithOptions(url, target, null);
    }

    /**
     * Nothing is shown if no image loader is registered or the URL is empty; null options fall
     * back to the defaults.
     */
    private void loadImageWithOptions(String url, ImageView target, DisplayImageOptions options) {
        IImageLoader sImageLoader = ImageLoaderProvider.getInstance().getImageLoader();
        if (NullCheckUtils.isNull(sImageLoader)) {
            return;
        }
        if (NullCheckUtils.isEmpty(url)) {
            return;
        }
        DisplayImageOptions tmpOptions = options;
        if (NullCheckUtils.isNull(options)) {
            tmpOptions = DisplayImageOptions.getDefaultOptions();
        }
        sImageLoader.displayImage(getContext(), url, target, tmpOptions);
    }

    /**
     * A cover whose shape differs from the screen goes to the small holder, otherwise to the large
     * one. For example, a landscape cover on a portrait screen differs, so it uses holderIcon.
     * Visibility changes only when asked, so setAd can preload without showing.
     */
    private void showHolderImage(String url, boolean shouldSetVisible) {
        ImageView target;
        if (landscapeImage != landscape) {
            if (shouldSetVisible) {
                holderIcon.setVisibility(View.VISIBLE);
            }
            target = holderIcon;
        } else {
            if (shouldSetVisible) {
                holderIconLarge.setVisibility(View.VISIBLE);
            }
            target = holderIconLarge;
        }
        loadImageWithoutAnim(target, url);
    }

    /**
     * Fills both bar variants from the same material. Interaction type 3 selects the download
     * label and shows the download icon; any other value selects the detail label and hides it.
     */
    private void bindAdInfo(Ads ad) {
        if (NullCheckUtils.isNull(ad) || NullCheckUtils.isNull(ad.getMaterial())) {
            return;
        }
        Material mat = ad.getMaterial();
        bottomRating.setNumStars(5);
        bottomRating.setRating(NumberParser.toFloat(mat.getRating()));
        if (!(NullCheckUtils.isNull(mat) || NullCheckUtils.isNull(bottomIcon))) {
            loadImage(mat.getIconUrl(), bottomIcon);
        }
        bottomTitle.setText(mat.getTitle());
        // The small bar formats the comment count as an integer, while the large bar below shows
        // the raw string.
        bottomDesc.setText(String.format(getContext().getString(R.string.xm_ads_video_bottom_bar_comment),
                NumberParser.toInteger(mat.getCommentCount())));
        bottomButton.setText(getContext().getString(ad.getInteractionType() == 3 ? R.string.xm_ads_video_bottom_bar_download :
                R.string.xm_ads_video_bottom_bar_detail));
        largeBottomRating.setNumStars(5);
        largeBottomRating.setRating(NumberParser.toFloat(mat.getRating()));
        if (!(NullCheckUtils.isNull(mat) || NullCheckUtils.isNull(largeBottomIcon))) {
            loadImage(mat.getIconUrl(), largeBottomIcon);
        }
        largeBottomTitle.setText(mat.getTitle());
        largeBottomDesc.setText(mat.getCommentCount());
        largeBottomButton.setText(getContext().getString(ad.getInteractionType() == 3 ? R.string.xm_ads_video_bottom_bar_download :
                R.string.xm_ads_video_bottom_bar_detail));

        downloadIcon.setVisibility(ad.getInteractionType() == 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Must run after a layout is inflated; every field stays null until then. The close button
     * stays hidden until showEndCard.
     */
    private void initViews() {
        closeButton = findViewById(R.id.xm_ads_reward_ad_iv_close);
        rewardVideo = findViewById(R.id.xm_ads_reward_ad_jzvd);
        countdownText = findViewById(R.id.xm_ads_reward_ad_tv_timer);
        volumeButton = findViewById(R.id.xm_ads_reward_ad_iv_volume_icon);
        bottomBar = findViewById(R.id.xm_ads_reward_ad_ll_bottom_bar);
        bottomRating = findViewById(R.id.xm_ads_reward_ad_rating_bar);
        bottomIcon = findViewById(R.id.xm_ads_reward_ad_iv_bottom_bar);
        bottomTitle = findViewById(R.id.xm_ads_reward_ad_tv_bottom_bar_title);
        bottomDesc = findViewById(R.id.xm_ads_reward_ad_tv_bottom_bar_desc);
        bottomButton = findViewById(R.id.xm_ads_reward_ad_btn_bottom_bar);
        largeBottomBar = findViewById(R.id.xm_ads_reward_ad_ll_bottom_bar_large);
        largeBottomRating = findViewById(R.id.xm_ads_reward_ad_rating_bar_large);
        largeBottomIcon = findViewById(R.id.xm_ads_reward_ad_iv_bottom_bar_large);
        largeBottomTitle = findViewById(R.id.xm_ads_reward_ad_tv_bottom_bar_large_title);
        largeBottomDesc = findViewById(R.id.xm_ads_reward_ad_tv_bottom_bar_large_desc);
        largeBottomButton = findViewById(R.id.xm_ads_reward_ad_btn_bottom_large_bar);
        downloadIcon = findViewById(R.id.xm_ads_reward_ad_iv_download);
        holderIcon = findViewById(R.id.xm_ads_reward_ad_iv_holder);
        holderIconLarge = findViewById(R.id.xm_ads_reward_ad_iv_holder_big);
        closeButton.setVisibility(View.GONE);
        // Jzvd.x is static, so this assignment affects every Jzvd instance, not only this view's
        // player.
        Jzvd.x = true;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        rewardVideo.setStateListener(this);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick();
            }
        });

        volumeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag is flipped here; updateVolumeIcon applies it to the player and
                // swaps the icon.
                soundMuted = !soundMuted;
                updateVolumeIcon();
            }
        });
        bottomBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAdClick(v);
            }
        });
        largeBottomBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAdClick(v);
            }
        });
    }

    private void onCloseClick() {
        if (!NullCheckUtils.isNull(interactionListener)) {
            interactionListener.onAdClose();
        }
    }

    /**
     * A null close button means no layout was inflated, so nothing is changed. Otherwise the large
     * bar replaces the small one. A missing ad or material is reported as a video error. The cover
     * fills the visible holder only when a video URL exists.
     */
    private void showEndCard() {
        if (NullCheckUtils.isNull(closeButton)) {
            return;
        }
        closeButton.setVisibility(View.VISIBLE);
        largeBottomBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.GONE);
        if (NullCheckUtils.isNull(ad) || NullCheckUtils.isNull(ad.getMaterial())) {
            onPlayError();
            return;
        }
        Video vi = ad.getMaterial().getVideo();
        if (!(NullCheckUtils.isNull(vi) || NullCheckUtils.isEmpty(vi.getVideoUrl()))) {
            showHolderImage(vi.getCoverUrl(), true);
        }
    }

    /**
     * Cancels the countdown, hides its text and unmutes the player without changing soundMuted. If
     * the player is null it returns before cancelling anything.
     */
    private void releaseTimer() {
        if (NullCheckUtils.isNull(rewardVideo)) {
            return;
        }
        if (!NullCheckUtils.isNull(countDownTimer)) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countdownText.setVisibility(GONE);
        rewardVideo.setVolumeSilence(false);
    }

    /**
     * The timer length is the remaining time. For example, duration 30000 and position 5000 give
     * 25000 ms, ticking each second with text floored to whole seconds. A negative duration, or a
     * position past the duration, ends playback at once.
     */
    private void startCountDown() {
        if (!NullCheckUtils.isNull(countDownTimer)) {
            countDownTimer.cancel();
        }
        long totalDuration = rewardVideo.getDuration();
        long cur = rewardVideo.getCurrentPositionWhenPlaying();
        if (totalDuration >= 0 && totalDuration >= cur) {
            countdownText.setVisibility(VISIBLE);
            countDownTimer = new CountDownTimer(Math.abs(totalDuration) - Math.abs(cur), 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (countdownText == null) {
                        finishPlayback();
                        return;
                    }
                    countdownText.setText("" + millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    finishPlayback();
                }
            };
            countDownTimer.start();
        } else {
            finishPlayback();
        }
    }

    /**
     * Going through the player's e() lets the RewardVdStd override call back into onPlayComplete,
     * so countdown expiry and natural completion share one path.
     */
    private void finishPlayback() {
        playbackEnded = true;
        if (!NullCheckUtils.isNull(rewardVideo)) {
            rewardVideo.e();
        }
    }

    private void updateVolumeIcon() {
        if (NullCheckUtils.isNull(rewardVideo) || NullCheckUtils.isNull(volumeButton)) {
            return;
        }
        rewardVideo.setVolumeSilence(soundMuted);
        volumeButton.setBackgroundResource(soundMuted ? R.drawable.xm_ads_video_ic_volume_silence : R.drawable.xm_ads_video_ic_volume_normal);
    }

    /**
     * If the host paused before the player became ready, the pause is applied now.
     */
    @Override
    public void onPlayerReady() {
        if (paused) {
            onPause();
        }
    }

    /**
     * Requires setOrientation first, since rewardVideo is null until the layout is inflated. An ad
     * without material or a video URL is reported as a video error and not stored. After the
     * player gets the URL, its poster view is loaded with the cover and a click on its O view is
     * simulated. The bars are then filled and the cover's shape is checked. Last, the cover is
     * preloaded into a holder without showing it.
     */
    public void setAd(Ads ad) {
        if (NullCheckUtils.isNull(ad) || NullCheckUtils.isNull(ad.getMaterial())) {
            onPlayError();
            return;
        }
        Video vi = ad.getMaterial().getVideo();
        if (NullCheckUtils.isNull(vi) || NullCheckUtils.isEmpty(vi.getVideoUrl())) {
            onPlayError();
            return;
        }
        this.ad = ad;

        rewardVideo.a(vi.getVideoUrl(), "", 0);
        if (!(NullCheckUtils.isNull(rewardVideo) || NullCheckUtils.isNull(rewardVideo.ay))) {
            loadImage(vi.getCoverUrl(), rewardVideo.ay);
        }
        rewardVideo.O.performClick();
        bindAdInfo(ad);
        detectLandscapeImage(vi.getCoverUrl());
        showHolderImage(vi.getCoverUrl(), false);
    }


    /**
     * Runs on every start the player reports, so onAdShow can reach the listener more than once.
     * The countdown is rebuilt from the current position, which resumes it after onPlayPause
     * cancelled it.
     */
    @Override
    public void onPlayStart() {
        updateVolumeIcon();
        if (!NullCheckUtils.isNull(interactionListener)) {
            interactionListener.onAdShow(null, 0);
        }
        if (paused) {
            onPause();
        } else {
            startCountDown();
        }
    }

    /**
     * The timer is only cancelled, not cleared; the next onPlayStart replaces it.
     */
    @Override
    public void onPlayPause() {
        if (NullCheckUtils.isNull(countDownTimer)) {
            return;
        }
        countDownTimer.cancel();
    }

    @Override
    public void onPlayError() {
        if (!NullCheckUtils.isNull(interactionListener)) {
            interactionListener.onVideoError();
        }
    }

    /**
     * Ordering matters: showEndCard runs before releaseTimer, and the reward is verified with
     * fixed arguments only after onVideoComplete.
     */
    @Override
    public void onPlayComplete() {
        playbackEnded = true;
        Jzvd.F();
        if (!NullCheckUtils.isNull(rewardVideo)) {
            // The RewardVdStd override already forces five of these to GONE; passing GONE for all
            // also hides loadingPro and posterImg.
            rewardVideo.a(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
        }
        showEndCard();
        releaseTimer();
        if (!NullCheckUtils.isNull(interactionListener)) {
            interactionListener.onVideoComplete();
            interactionListener.onRewardVerify(true, 0, "");
        }
    }

    /**
     * paused is cleared before the early return, so a later onPlayStart starts the countdown.
     * After playback ends, the player is left alone.
     */
    public void onResume() {
        paused = false;
        if (NullCheckUtils.isNull(rewardVideo) || playbackEnded) {
            return;
        }
        if (rewardVideo.G()) {
            rewardVideo.o();
        } else {
            Jzvd.D();
        }
    }

    /**
     * Sets paused even when the player is missing or playback ended, so later ready or start
     * events still pause.
     */
    public void onPause() {
        paused = true;
        if (NullCheckUtils.isNull(rewardVideo) || playbackEnded) {
            return;
        }
        Jzvd.E();
    }

    /**
     * Each call inflates the chosen layout into this view and adds it to any existing children. It
     * then rebinds every field and listener, and it must run before setAd.
     */
    public void setOrientation(boolean isLandscape) {
        landscape = isLandscape;
        LayoutInflater.from(getContext()).inflate(isLandscape ? R.layout.xm_ads_view_reward_video_ad_land : R
                        .layout.xm_ads_view_reward_video_ad,
                this);
        initViews();
        initListeners();
    }

    public void setRewardAdInteractionListener(WSRewardVideoAd.RewardAdInteractionListener listeners) {
        this.interactionListener = listeners;
    }
}
