/*
 * Covers the web page screen: opening it from the user tab, its share bridge, its file chooser,
 * in-app links and links to other sites. Each test reaches the WebView through
 * getWebView().getView(). It then works through Robolectric's WebView shadow, calling the
 * registered chrome client, view client and JavaScript interface directly, as the page would.
 * linkTo builds the tapped-link requests passed to the view client, and the @After hook closes
 * what the tests opened.
 */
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.WebShareBridge;

/** The web page screen: opened from the user tab on its address; the page's share bridge sets what is shared. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @After
    public void closeActivities() {
        // Activities started by the test are closed after it through the shared support helper.
        com.calvomex.lorlalia.app.cost.CostTestSupport.closeActivities();
    }

    @Test
    public void aPageOpensAndItsShareBridgeSetsTheSharedLink() {
        MainActivity main = openMain();
        // The user tab is shown first, so the agreement entry exists to be clicked.
        main.getBinding().userCenter.performClick();
        idle();
        main.findViewById(R.id.yhxy_lay).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        WebView view = (WebView) web.getWebView().getView();
        // The screen loads the address that the user-tab entry put on its intent.
        assertEquals("https://www.fuel-tracker.example/apps/user_agreement.html", shadowOf(view).getLastLoadedUrl());

        // The bridge is fetched by the name it is registered under, the same name the page's
        // script would use.
        WebShareBridge share = (WebShareBridge) shadowOf(view).getJavascriptInterface("shareInterface");
        // The JSON carries a title and a link; after this call the open button must show and must
        // share that link.
        share.showShare("{\"title\":\"油耗报告\",\"url\":\"https://www.fuel-tracker.example/r/1\"}");
        idle();
        assertEquals(View.VISIBLE, web.getBinding().openBtn.getVisibility());
        web.getBinding().openBtn.performClick();
        Intent chooser = shadowOf(web).getNextStartedActivity();
        // The chooser wraps the actual share intent, whose text is the link from the JSON.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.fuel-tracker.example/r/1", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The page's file chooser gets the file the user picks; in-app links in the page open their screen. */
    @Test
    public void theFileChooserAnswersThePageAndAppLinksOpen() throws Exception {
        MainActivity main = openMain();
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(main, WebActivity.class).putExtra("URL", "https://www.fuel-tracker.example/apps/user_agreement.html")).setup().get();
        WebView view = (WebView) web.getWebView().getView();
        // A one-slot array holds the chooser's answer, because the lambda can only write through
        // an effectively final reference.
        android.net.Uri[][] answer = new android.net.Uri[1][];
        // These params ask for one image and supply the GET_CONTENT intent that the screen then
        // starts for a result.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, value -> answer[0] = value, new android.webkit.WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        android.net.Uri photo = android.net.Uri.parse("content://media/external/images/media/1");
        // Three bytes are registered behind the picked URI, so the size of what the page receives
        // can be checked.
        shadowOf(web.getContentResolver()).registerInputStream(photo, new java.io.ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(web).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(photo));
        com.calvomex.lorlalia.app.cost.CostTestSupport.idleUntil(() -> answer[0] != null);
        // The answer must point at a local file holding the same 3 bytes, so the picked content
        // was written out to a file.
        assertEquals(3, new java.io.File(answer[0][0].getPath()).length());

        // A link on the app's own xxyh scheme is handled by the screen. The view client returns
        // true, so the WebView doesn't load the link, and the VIP screen starts instead.
        android.webkit.WebResourceRequest link = linkTo("xxyh://app/vip/home/");
        assertEquals(true, shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        assertEquals(com.calvomex.lorlalia.app.vip.VipActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    /** A page on another site that the user reaches by a link gets no answer from the screen's bridges. */
    @Test
    public void aLinkedPageOnAnotherSiteCannotSetTheSharedLink() {
        MainActivity main = openMain();
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(main, WebActivity.class).putExtra("URL", "https://www.fuel-tracker.example/apps/user_agreement.html")).setup().get();
        WebView view = (WebView) web.getWebView().getView();
        android.webkit.WebResourceRequest link = linkTo("https://www.news.example/today.html");
        // A link to another site is not taken over: the view itself navigates, so its URL becomes
        // the linked page.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link);
        assertEquals("https://www.news.example/today.html", view.getUrl());

        WebShareBridge share = (WebShareBridge) shadowOf(view).getJavascriptInterface("shareInterface");
        share.showShare("{\"title\":\"今日\",\"url\":\"https://www.news.example/today.html\"}");
        idle();
        // While that page shows, the bridge call leaves the open button invisible, so nothing can
        // be shared.
        assertEquals(View.INVISIBLE, web.getBinding().openBtn.getVisibility());
    }

    /** A tapped link to {@code url} in the page's main frame. */
    private static android.webkit.WebResourceRequest linkTo(String url) {
        // Only the URL varies; the request is for the main frame, comes with a gesture, is not a
        // redirect, uses GET and has no headers.
        return new android.webkit.WebResourceRequest() {
            @Override public android.net.Uri getUrl() { return android.net.Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }
}
