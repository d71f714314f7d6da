/*
 * Exposes one method to page JavaScript through JavascriptInterface; a page call to getLocation
 * forwards to the activity's locateForPage.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.calvomex.lorlalia.app.WebActivity;

public final class WebLocationBridge {
    public final WebActivity activity;

    public WebLocationBridge(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @JavascriptInterface
    public final void getLocation() {
        this.activity.locateForPage();
    }
}
