/*
 * Shows a splash ad before the app's main screen, LorlaliaAct. onCreate loads a stored ad from
 * AdStore, shows it, and schedules startMainRunnable on the shared handler to fire after the ad's
 * duration. It then asks the ad server for a fresh ad; a reply that differs replaces the one on
 * screen and restarts the timer only while that switch is still pending. Taps on the image report
 * the click and then open a deep link or the ad URL, while skip and the control section go
 * straight to the main screen. Impression and click URLs are sent with OkHttp, and own ads
 * (positive id) also post view and click statistics to the ad server.
 */
package com.calvomex.lorlalia.ad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.os.HandlerCompat;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.calvomex.lorlalia.LorlaliaAct;
import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.util.ErrorLogger;
import com.calvomex.lorlalia.util.DeviceUtil;
import com.calvomex.lorlalia.util.AnalyticsUtil;
import com.calvomex.lorlalia.util.ImageUtil;
import com.calvomex.lorlalia.database.JsonUtil;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.util.List;

/**
 * 开屏海报
 */
public class SplashActivity extends Activity implements View.OnClickListener {
    /**
     * Fallback wait in milliseconds, used when there is no valid stored ad or when a server ad has
     * no positive duration.
     */
    private final int defaultDurationMs = 3000;
    /**
     * Wait in milliseconds between a tap on the ad and opening its URL through openUrlRunnable.
     */
    private final int clickDelayMs = 300;
    /**
     * The ad on screen. It is null until AdStore returns one, and requestSplashAd replaces it when
     * a different ad arrives while the switch is still pending.
     */
    private AdModel adModel;
    private ImageView contentImage;
    private Button skipButton;
    private View adControlSection;
    private AdStore adStore;
    /**
     * Created while the activity is constructed on the main thread, so its runnables run there and
     * can touch views. Every timer here shares this handler, which lets onDestroy clear them all
     * at once.
     */
    private Handler handler = new Handler();
    /**
     * Only one countdown runs at a time, because startCountdown removes the previous one before
     * posting a new one.
     */
    private Runnable countdownRunnable;
    /**
     * One OkHttp client is shared by impression and click reporting, so those calls reuse its
     * connection pool and dispatcher.
     */
    private final OkHttpClient httpClient = new OkHttpClient();

    /**
     * Builds a fresh AsyncHttpClient for each ad-server call, on ports 80 and 443, sending the
     * device user agent.
     */
    private AsyncHttpClient createHttpClient() {
        // keep the default SSL socket factory so server certificates are verified
        AsyncHttpClient httpClient = new AsyncHttpClient(false, 80, 443);
        httpClient.setUserAgent(DeviceUtil.getUserAgent(this));
        return httpClient;
    }

    /**
     * Counts down whole seconds on the skip button. With duration 3, the label reads 2 after 1 s,
     * 1 after 2 s and 0 after 3 s, and then nothing more is posted. The label is not set at once,
     * so until the first tick it keeps its existing text.
     */
    private void startCountdown(final int duration) {
        if (countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
            countdownRunnable = null;
        }
        countdownRunnable = new Runnable() {
            private int remains = duration;

            public void run() {
                remains--;
                skipButton.setText(remains + " " + getString(R.string.skip_splash));
                if (remains > 0) {
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.postDelayed(countdownRunnable, 1000);
    }

    /**
     * 记录请求失败日志
     */
    private void logRequestFailure(String url, RequestParams requestParams, String resp, JsonSyntaxException e) {
        // Null parameters and an empty url or response are written as empty strings, so the
        // message never contains the word null.
        String params = requestParams == null ? "" : requestParams.toString();
        String content = "Request:" + (TextUtils.isEmpty(url) ? "" : url) +
                ",\nParameters:" + params +
                ",\nResponse:" + (TextUtils.isEmpty(resp) ? "" : resp);
        ErrorLogger.getInstance(this).logError("SplashActivity", content, e);
    }

    /**
     * Returns true only when at least one activity can handle the intent. A NullPointerException
     * during the lookup counts as no match.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        boolean result = true;
        try {
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
            if (resolveInfoList.isEmpty()) {
                result = false;
            }
        } catch (NullPointerException ignored) {
            result = false;
        }
        return result;
    }

    /**
     * Held in a field so the same instance can be removed from the handler by openAdUrl and
     * onDestroy.
     */
    private Runnable openUrlRunnable = new Runnable() {
        @Override
        public void run() {
            openAdUrl();
        }
    };

    /**
     * 打开广告指定的网址
     */
    private void openAdUrl() {
        Intent openUrlIntent = new Intent(Intent.ACTION_VIEW);
        openUrlIntent.setData(Uri.parse(adModel.url));
        // On success, the pending copy of openUrlRunnable is removed and the splash closes. If no
        // app handles the URL, the failure is only logged and the splash stays open.
        try {
            startActivity(openUrlIntent);
            handler.removeCallbacks(openUrlRunnable);
            finish();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Log.w("SplashActivity", "Failed to open url " + adModel.url + " with ACTION_VIEW");
        }
    }

    /**
     * Kept as one instance because several paths check or cancel it by identity: hasCallbacks in
     * requestSplashAd, and removeCallbacks in onClick and onAdClicked.
     */
    private Runnable startMainRunnable = new Runnable() {
        @Override
        public void run() {
            startMainActivity();
        }
    };

    /**
     * finish() takes the splash off the back stack, so pressing back from LorlaliaAct does not
     * return here.
     */
    private void startMainActivity() {
        Log.d("SplashActivity", "Start main activity");
        startActivity(new Intent(SplashActivity.this, LorlaliaAct.class));
        finish();
    }

    /**
     * 加载广告内容
     */
    private void showSplashAd() {
        // Both guards return before anything is made visible, leaving only the switch timer
        // running.
        if (adModel == null) {
            Log.w("SplashActivity", "model is null, abort load ad");
            return;
        }
        if (TextUtils.isEmpty(adModel.imgUrl)) {
            Log.w("SplashActivity", "model image url is null, abort load ad");
            return;
        }
        Log.d("SplashActivity", "loading splash image:" + adModel.imgUrl);
        // The skip button is shown only once an ad with an image is about to load.
        skipButton.setVisibility(View.VISIBLE);
        // Loading is asynchronous: the texts, ad tag and reports below run right away, before the
        // image appears.
        ImageLoader.getInstance().loadImage(adModel.imgUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                ImageView footerView = (ImageView) findViewById(R.id.iv_splash_footer);
                WindowManager wm = getWindowManager();
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                // The image may use the full screen width and the screen height minus the footer's
                // current height.
                int containerWidth = outMetrics.widthPixels;
                int containerHeight = outMetrics.heightPixels - footerView.getHeight();
                // This is the height that keeps the image's aspect ratio at full width. Example: a
                // 1080x1920 screen with a 200 px footer gives a 1080x1720 box. A 720x1600 image
                // scales to 1080/720*1600 = 2400, which exceeds 1720, so the height is capped at
                // 1720 and the width stays 1080.
                Double realHeight = Double.valueOf(containerWidth * 1.0f / loadedImage.getWidth() * loadedImage.getHeight());
                int resultWidth = containerWidth;
                int resultHeight = realHeight.intValue() > containerHeight ? containerHeight : realHeight.intValue();

                ViewGroup.LayoutParams layoutParams = contentImage.getLayoutParams();
                layoutParams.width = resultWidth;
                layoutParams.height = resultHeight;
                // The view's size and its maximum size are set to the same box, so the ImageView
                // does not grow past it.
                contentImage.setLayoutParams(layoutParams);
                contentImage.setMaxWidth(resultWidth);
                contentImage.setMaxHeight(resultHeight);
                Bitmap bitmap = ImageUtil.scaleBitmap(loadedImage, layoutParams.width, layoutParams.height);
                contentImage.setImageBitmap(bitmap);
            }
        });
        // The title and the text are each shown only when present; otherwise they keep the
        // layout's own visibility.
        if (adModel.display_title != null) {
            TextView textView = (TextView) findViewById(R.id.tv_ad_display_title);
            textView.setText(adModel.display_title);
            textView.setVisibility(View.VISIBLE);
        }
        if (adModel.display_text != null) {
            TextView textView = (TextView) findViewById(R.id.tv_ad_display_text);
            textView.setText(adModel.display_text);
            textView.setVisibility(View.VISIBLE);
        }
        if (adModel.id == 0) {// 第三方广告，显示广告标记
            findViewById(R.id.view_ad_tag).setVisibility(View.VISIBLE);
            TextView textView = (TextView) findViewById(R.id.tv_ad_mark);
            textView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(adModel.ad_source)) {
                textView = (TextView) findViewById(R.id.tv_ad_source);
                textView.setText(adModel.ad_source);
                textView.setVisibility(View.VISIBLE);
            }
        } else
            findViewById(R.id.view_ad_tag).setVisibility(View.INVISIBLE);

        // Impressions are reported each time this runs, so a reload in requestSplashAd reports the
        // new ad again.
        reportImpressions();
        reportViewStatistics();
        // Own ads (positive id) and other ads log to different analytics events, and the other-ad
        // event carries the ad platform.
        if (adModel.id > 0)
            MobclickAgent.onEvent(this, "view_ad_splash");
        else
            AnalyticsUtil.onEvent(this, "view_ad_splash_3rd", "ad_platform", adModel.ad_platform);
    }

    /**
     * 请求开屏广告数据
     */
    private void requestSplashAd() {
        // The splash request is sent on every launch, even when a stored ad is already showing.
        final AdRequestParams params = new AdRequestParams(this);
        params.setAdType("splash");
        final String url = "https://www.adserver.example/api/app_ad.php";
        final AsyncHttpClient http = createHttpClient();
        Log.d("SplashActivity", "updating splash ad with parameters:" + params.toString());
        // Callbacks come back on the thread that made the request, here the main thread, which is
        // why they can update views and the handler directly.
        http.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failed request changes nothing: the stored ad and the running timer stay as
                // they are.
                Log.w("SplashActivity", "Failed to update ad of type splash, statusCode:" + statusCode + ", response message:" + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // Malformed JSON throws JsonSyntaxException, which is caught below. A reply
                    // without an ad is only logged.
                    AdResponseModel rlt = JsonUtil.fromJson(responseString, AdResponseModel.class);
                    if (rlt != null && rlt.ad != null) {
                        // The ad must be saved before anything else happens. If saving fails,
                        // nothing is shown or replaced.
                        if (adStore.saveAd(rlt.ad)) {
                            Log.d("SplashActivity", "接收到开屏海报资源：" + JsonUtil.toJson(rlt.ad));
                            if (rlt.ad.id > 0)
                                MobclickAgent.onEvent(SplashActivity.this, "received_ad_resource_splash");
                            else
                                AnalyticsUtil.onEvent(SplashActivity.this, "received_ad_resource_splash_3rd", "ad_platform", rlt.ad.ad_platform);
                            // An unchanged own ad keeps running on its existing timer. Third-party
                            // ads (id 0) are always reloaded, even when equal. Once the switch to
                            // the main screen is no longer pending (skipped, clicked or already
                            // done), the new ad is only kept for the next launch.
                            if (adModel != null && adModel.equals(rlt.ad) && rlt.ad.id != 0) {//广告内容一致,且不是第三方平台的
                                Log.i("SplashActivity", "Splash ad not changed");
                            } else if (HandlerCompat.hasCallbacks(handler, startMainRunnable)) {
                                Log.w("SplashActivity", "Splash ad should be reloaded");
                                adModel = rlt.ad;
                                // The old switch is cancelled first, so only the new timer can
                                // open the main screen.
                                handler.removeCallbacks(startMainRunnable);
                                // Server durations are in seconds. A value of 5 gives a 5000 ms
                                // switch and a 5-step countdown, while 0 or less falls back to
                                // 3000 ms and 3 steps.
                                int duration = adModel.duration > 0 ? adModel.duration * 1000 : defaultDurationMs;
                                handler.postDelayed(startMainRunnable, duration);
                                startCountdown(duration / 1000);
                                showSplashAd();
                            }
                        } else
                            Log.w("SplashActivity", "Failed to save splash ad model");
                    } else
                        Log.w("SplashActivity", "Failed to update ad of type splash, Server response: " + (responseString == null ? "null" : responseString));
                } catch (JsonSyntaxException e) {
                    Log.w("SplashActivity", "Failed to update ad of type splash, Server response invalid json data");
                    // Only syntax errors are written to the error log, together with the URL, the
                    // parameters and the raw reply.
                    logRequestFailure(url, params, responseString, e);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Skip and the control section both go straight to the main screen; the pending timer is
        // removed first so LorlaliaAct is not started a second time.
        switch (v.getId()) {
            case R.id.iv_splash_content:
                onAdClicked();
                break;
            case R.id.btn_skip_splash:
            case R.id.section_ad_control:
                handler.removeCallbacks(startMainRunnable);
                startMainActivity();
                break;
        }
    }

    /**
     * 用户点击广告时
     */
    private void onAdClicked() {
        // Without an ad, a tap does nothing and the switch timer keeps running.
        if (adModel == null)
            return;
        reportClicks();
        reportClickStatistics();
        if (adModel.id > 0)
            MobclickAgent.onEvent(this, "click_ad_splash");
        else
            AnalyticsUtil.onEvent(this, "click_ad_splash_3rd", "ad_platform", adModel.ad_platform);
        // The switch to the main screen is cancelled. From here the splash closes only when the
        // deep link or URL opens, or when the user skips.
        handler.removeCallbacks(startMainRunnable);
        // With no deep link, the ad URL opens after clickDelayMs.
        if (TextUtils.isEmpty(adModel.deepLink)) {
            handler.postDelayed(openUrlRunnable, clickDelayMs);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adModel.deepLink));
        // The deep link is started only if some app can handle it; otherwise the ad URL is used
        // after the same 300 ms delay.
        if (canResolveIntent(getApplicationContext(), intent)) {
            startActivity(intent);
            finish();
        } else
            handler.postDelayed(openUrlRunnable, clickDelayMs);
    }

    /**
     * 发送展示请求
     */
    private void reportImpressions() {
        // Each impression URL gets its own fire-and-forget GET request with the device user agent,
        // and replies only go to the log.
        if (adModel == null || adModel.iurls == null)
            return;
        for (String url : adModel.iurls) {
            // A URL that OkHttp cannot parse throws while the request is being built. It is caught
            // per URL, so the remaining URLs are still sent.
            try {
                Request request = new Request.Builder()
                        .url(url)
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", DeviceUtil.getUserAgent(SplashActivity.this))
                        .build();
                httpClient.newCall(request)
                        .enqueue(new Callback() {
                            @Override
                            public void onResponse(Call call, Response response) {
                                // Runs on an OkHttp worker thread, so only logging happens here.
                                Log.d("SplashActivity", "succeeded to send ad view events to server for ad " + adModel.id + ",iurl=" + url + ", status code from server: " + response.code());
                            }

                            @Override
                            public void onFailure(Call call, IOException e) {
                                Log.d("SplashActivity", "failed to send ad view events to server for ad " + adModel.id + ", iurl=" + url + ", exception: " + e.getMessage());
                            }
                        });
            } catch (Exception e) {
                Log.d("SplashActivity", "Failed to request with OkHTTP." + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送点击请求
     */
    private void reportClicks() {
        // Works like reportImpressions but uses the click URLs, sent when the user taps the ad.
        if (adModel == null || adModel.curls == null)
            return;
        for (String url : adModel.curls) {
            try {
                Request request = new Request.Builder()
                        .url(url)
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", DeviceUtil.getUserAgent(SplashActivity.this))
                        .build();
                httpClient.newCall(request)
                        .enqueue(new Callback() {
                            @Override
                            public void onResponse(Call call, Response response) {
                                Log.d("SplashActivity", "succeeded to send ad view events to server for ad " + adModel.id + ",curl=" + url + ", status code from server: " + response.code());
                            }

                            @Override
                            public void onFailure(Call call, IOException e) {
                                Log.d("SplashActivity", "failed to send ad view events to server for ad " + adModel.id + ", curl=" + url + ", exception: " + e.getMessage());
                            }
                        });
            } catch (Exception e) {
                Log.d("SplashActivity", "Failed to request with OkHTTP." + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送展示日志
     */
    private void reportViewStatistics() {
        // Only own ads (positive id) post view statistics to the ad server; other ads send only
        // their impression URLs.
        if (adModel == null || adModel.id <= 0)
            return;
        ViewStatisticsParams params = new ViewStatisticsParams(this);
        params.setAdId(adModel.id);
        AsyncHttpClient httpClient = createHttpClient();
        httpClient.post("https://www.adserver.example/api/app_ad.php", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.w("SplashActivity", "Failed to send view statistics event to server for ad " + adModel.id + ", status code: " + statusCode + ", response from server: " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("SplashActivity", "Succeeded to send view statistics event to server for  ad " + adModel.id + ", response from server: " + responseString);
            }
        });
    }

    /**
     * 发送点击事件
     */
    private void reportClickStatistics() {
        // Follows the same rule as reportViewStatistics: only positive ids post click statistics.
        if (adModel == null || adModel.id <= 0)
            return;
        ClickStatisticsParams params = new ClickStatisticsParams(this);
        params.setAdId(adModel.id);
        AsyncHttpClient httpClient = createHttpClient();
        httpClient.post("https://www.adserver.example/api/app_ad.php", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.w("SplashActivity", "Failed to send click statistics event to server for ad " + adModel.id + ", status code: " + statusCode + ", response from server: " + responseString);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.d("SplashActivity", "Succeeded to send click statistics event to server for ad " + adModel.id + ", response from server: " + responseString);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_ad_splash);
        Log.d("SplashActivity", "Splash activity created");
        contentImage = (ImageView) findViewById(R.id.iv_splash_content);
        contentImage.setOnClickListener(this);

        skipButton = (Button) findViewById(R.id.btn_skip_splash);
        skipButton.setOnClickListener(this);

        adControlSection = findViewById(R.id.section_ad_control);
        adControlSection.setOnClickListener(this);

        // The stored ad is read synchronously, before anything is scheduled.
        adStore = new AdStore(this);
        adModel = adStore.loadAd();
        if (adStore.isValid(adModel)) {
            // Here duration stays in seconds: with 5, the countdown gets 5 and the switch gets
            // 5*1000 = 5000 ms. Without a positive duration, both use 3.
            int duration = adModel.duration > 0 ? adModel.duration : 3;
            startCountdown(duration);
            handler.postDelayed(startMainRunnable, duration * 1000);
            showSplashAd();
        } else
            handler.postDelayed(startMainRunnable, defaultDurationMs);

        // The request is made last, so a reply can only replace an ad after the stored one and its
        // timers are in place.
        requestSplashAd();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking for the analytics SDK. onPageEnd here pairs with onPageStart in onResume
        // under the same page name.
        MobclickAgent.onPageEnd("SplashActivity");//页面的名称，同Fragments一样，被视为页面的唯一标识
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SplashActivity");//页面的名称，同Fragments一样，被视为页面的唯一标识
        MobclickAgent.onResume(this);
        // show_splash is counted on every resume, not only on the first creation.
        MobclickAgent.onEvent(this, "show_splash");
    }

    @Override
    protected void onDestroy() {
        // A splash left with back opens nothing later: the switch, countdown and URL timers go.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
