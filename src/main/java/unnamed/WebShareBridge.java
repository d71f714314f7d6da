/*
 * Exposes showShare to page JavaScript and forwards each call, with its string unchanged, to the
 * web activity on the UI thread, because bridge calls arrive on a WebView background thread.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.calvomex.lorlalia.app.WebActivity;

public final class WebShareBridge {
    public final WebActivity activity;

    public WebShareBridge(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @JavascriptInterface
    public final void showShare(String str) {
        WebActivity webActivity = this.activity;
        webActivity.runOnUiThread(() -> webActivity.showShare(str));
    }

}
