package com.calvomex.lorlalia.app;

import static com.calvomex.lorlalia.app.cost.CostTestSupport.idle;
import static com.calvomex.lorlalia.app.cost.CostTestSupport.openMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.WebShareBridge;

/** The web page screen: opened from the user tab on its address; the page's share bridge sets what is shared. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void aPageOpensAndItsShareBridgeSetsTheSharedLink() {
        MainActivity main = openMain();
        main.getBinding().userCenter.performClick();
        idle();
        main.findViewById(R.id.yhxy_lay).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        WebView view = (WebView) web.getWebView().getView();
        assertEquals("https://www.fuel-tracker.example/apps/user_agreement.html", shadowOf(view).getLastLoadedUrl());

        WebShareBridge share = (WebShareBridge) shadowOf(view).getJavascriptInterface("shareInterface");
        share.showShare("{\"title\":\"油耗报告\",\"url\":\"https://www.fuel-tracker.example/r/1\"}");
        idle();
        assertEquals(View.VISIBLE, web.getBinding().openBtn.getVisibility());
        web.getBinding().openBtn.performClick();
        Intent chooser = shadowOf(web).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.fuel-tracker.example/r/1", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
