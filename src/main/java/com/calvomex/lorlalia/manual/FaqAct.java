package com.calvomex.lorlalia.manual;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows one bundled help page; ManualAct passes its address in the "url" extra.
 */
public class FaqAct extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url != null ? url : "file:///android_asset/faq.html");
    }
}
