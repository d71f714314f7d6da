/*
 * A full-screen activity that plays the reward video ad named by an intent extra, forwarding the
 * view's events to AdsCallbackManager under a callback tag. onCreate reads the orientation, locks
 * it and inflates the layout. readIntent then loads the ad from AdsManager and registers this
 * activity as the view's listener; a missing intent or invalid ad reports a show failure and
 * finishes. The back key is swallowed, so the activity finishes through close, error or failure.
 * Statistics are recorded on click, on the first show and on video completion.
 */
package com.xm.sdk.ads.business.view.video.reward;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.my.sxg.core_framework.utils.NullCheckUtils;
import com.xm.ads.R;
import com.xm.sdk.ads.business.AdsBusinessUtils;
import com.xm.sdk.ads.business.base.ad_open.DeepLinkOpener;
import com.xm.sdk.ads.business.manager.AdsManager;
import com.xm.sdk.ads.business.statics.AdsStatisticsHelp;
import com.xm.sdk.ads.business.view.video.reward.widget.RewardVideoAdView;
import com.xm.sdk.ads.common.callback.AdsCallbackManager;
import com.xm.sdk.ads.common.widget.jzvd.Jzvd;
import com.xm.sdk.ads.open.api.video.reward.WSRewardVideoAd;

public final class XmAdsRewardVideoActivity extends FragmentActivity implements WSRewardVideoAd.RewardAdInteractionListener {

    private RewardVideoAdView rewardVideoView;

    public static final String KEY_CALLBACK_TAG ="TAG";  //回调标识

    public static final String KEY_AD_ID = "TAG1";  //广告id

    /**
     * Read into openLandingPage, which is passed to DeepLinkOpener when the ad is clicked.
     */
    public static final String KEY_LANDSCAPE_FLAG = "TAG2";

    public static final String KEY_ORIENTATION = "TAG3";  //是否横屏

    private String callbackTag;

    private String adId;

    private boolean openLandingPage;

    private boolean landscape;

    /**
     * Makes onAdShow report once per activity instance, even if the view signals the show several
     * times.
     */
    private boolean shown=false;

    private void readIntent() {
        Intent intent = getIntent();
        if (NullCheckUtils.isEmpty(intent)) {
            this.reportFailureAndFinish();
            return;
        }
        this.adId = intent.getStringExtra(XmAdsRewardVideoActivity.KEY_AD_ID);
        this.callbackTag = intent.getStringExtra(XmAdsRewardVideoActivity.KEY_CALLBACK_TAG);
        // When the extra is absent, this keeps the field's default of false.
        this.openLandingPage=intent.getBooleanExtra(XmAdsRewardVideoActivity.KEY_LANDSCAPE_FLAG,this.openLandingPage);
        if (AdsBusinessUtils.isInvalidAd(AdsManager.getInstance().getAdById(this.adId))) {
            this.reportFailureAndFinish();
            return;
        }
        this.rewardVideoView.setAd(AdsManager.getInstance().getAdById(this.adId));
        this.rewardVideoView.setRewardAdInteractionListener(this);
    }

    private void reportFailureAndFinish() {
        AdsCallbackManager.getInstance().onShowFailed(this, this.callbackTag);
        finish();
    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int code=event.getKeyCode();
        if(code== KeyEvent.KEYCODE_BACK){
            // Both the down and the up back events are consumed, so back never closes the ad.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onAdClicked(View view, int type){
        AdsStatisticsHelp.recordStatistics(AdsManager.getInstance().getAdById(this.adId), 2);
        // Opens the ad's link, with openLandingPage passed along to DeepLinkOpener.
        DeepLinkOpener.open(this, AdsManager.getInstance().getAdById(this.adId), openLandingPage);
        AdsCallbackManager.getInstance().onAdClicked(this.callbackTag);
    }

    @Override
    public void onAdClose(){
        AdsCallbackManager.getInstance().onAdClose(this.callbackTag);
        finish();
    }

    @Override
    public void onAdShow(View view,int type){
        // Repeated show events after the first are ignored, so statistics and the callback fire
        // once.
        if(this.shown){
            return;
        }
        this.shown=true;
        AdsStatisticsHelp.recordStatistics(AdsManager.getInstance().getAdById(this.adId), 1);
        AdsCallbackManager.getInstance().onAdShow(this.callbackTag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent=this.getIntent();
        this.landscape=intent.getBooleanExtra(XmAdsRewardVideoActivity.KEY_ORIENTATION,this.landscape);
        // SCREEN_ORIENTATION_PORTRAIT is 1 and SCREEN_ORIENTATION_LANDSCAPE is 0, so 1^1 gives 0
        // (landscape) and 1^0 gives 1 (portrait).
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT^(this.landscape?1:0));//告诉系统锁住屏幕
        setContentView(R.layout.xm_ads_activity_reward_ad);
        this.rewardVideoView = (RewardVideoAdView) findViewById(R.id.xm_ads_reward_ad_view);
        this.rewardVideoView.setOrientation(this.landscape);
        // Runs after setContentView and findViewById, because readIntent hands the ad to
        // rewardVideoView.
        this.readIntent();
    }

    @Override
    protected void onDestroy() {
        AdsCallbackManager.getInstance().onDestroy(this, this.callbackTag, "", "");
        this.shown=false;
        Jzvd.F();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards pause to the view so it can react to the activity going into the background.
        if (!NullCheckUtils.isEmpty(this.rewardVideoView)) {
            this.rewardVideoView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!NullCheckUtils.isEmpty(this.rewardVideoView)) {
            this.rewardVideoView.onResume();
        }
    }

    @Override
    public void onRewardVerify(boolean verify, int amount, String name) {
        // Passes the reward result through unchanged under the callback tag.
        AdsCallbackManager.getInstance().onRewardVerify(this.callbackTag, verify, amount, name);
    }

    @Override
    public void onSkippedVideo(){

    }

    @Override
    public void onVideoComplete() {
        AdsStatisticsHelp.recordStatistics(AdsManager.getInstance().getAdById(this.adId), 7);
        AdsCallbackManager.getInstance().onVideoComplete(this.callbackTag);
    }

    @Override
    public void onVideoError(){
        AdsCallbackManager.getInstance().onVideoError(this.callbackTag);
        // A playback error ends the activity right after the callback is notified.
        this.finish();
    }
}
