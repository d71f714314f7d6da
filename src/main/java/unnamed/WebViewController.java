/*
 * Wraps a web view behind callback setters plus navigation and lifecycle methods, so callers
 * handle page progress, titles, URL loading, downloads and file choosing through one interface and
 * reach the underlying widget through getView.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.calvomex.lorlalia.views.webview.SystemWebView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public interface WebViewController {
    /**
     * Only works when the controller is a SystemWebView; any other implementation throws
     * ClassCastException.
     */
    static void loadUrl(WebViewController controller, String url) {
        ((SystemWebView) controller).loadUrl(url);
    }

    View getView();

    void setOnProgressChanged(Function1<? super Integer, Unit> callback);

    void setOnReceivedTitle(Function1<? super String, Unit> callback);

    void setOnPageStarted(Function0<Unit> callback);

    void setOnPageFinish(Function0<Unit> callback);

    /**
     * The callback receives a String and returns a Boolean that the implementation acts on.
     */
    void setOverrideUrlLoading(Function1<? super String, Boolean> callback);

    void setDownloadListener(Function1<? super String, Unit> callback);

    /**
     * The callback takes an Intent, a String array and a Boolean.
     */
    void setOnFileChooser(Function3<? super Intent, ? super String[], ? super Boolean, Unit> callback);

    void addJavascriptInterface(Object obj, String interfaceName);

    /**
     * Lets callers test for history before calling goBack.
     */
    boolean canGoBack();

    void goBack();

    void onPause();

    void onResume();

    void destroy();
}
