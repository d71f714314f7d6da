/*
 * Shows a bundled about page in a WebView. When loading finishes, it calls a JavaScript function
 * on that page with the app's version name. Analytics page tracking starts in onResume and ends in
 * onPause under the class's simple name.
 */
package com.calvomex.lorlalia.preference;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.util.AppInfoUtil;
import com.umeng.analytics.MobclickAgent;

public class AboutAct extends Activity {
    private static final String PAGE_NAME = AboutAct.class.getSimpleName();
    private WebView webView;

    private void injectClientVersion() {
        String version = AppInfoUtil.getVersionName(this);
        // The version is placed inside single quotes in a javascript: URL, so the page must define
        // displayClientVersion for anything to appear.
        webView.loadUrl("javascript:displayClientVersion('" + version + "')");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_me);
        webView = (WebView) findViewById(R.id.wv_about);
        // Enable support for javascript
        webView.getSettings().setJavaScriptEnabled(true);


        // The client is installed before loadUrl so that onPageFinished fires for the asset load,
        // and the call is made only after the page's script exists.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                injectClientVersion();
            }
        });

        webView.loadUrl("file:///android_asset/about.html");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE_NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE_NAME);
        MobclickAgent.onResume(this);
    }
}
