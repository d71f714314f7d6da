package unnamed;

import android.view.View;

import com.calvomex.lorlalia.views.webview.SystemWebView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public interface WebViewController {
    /**
     * Only works when the controller is a SystemWebView; any other implementation throws
     * ClassCastException. Every load sends ExtraHeaders.headers along with the URL.
     */
    static void loadUrl(WebViewController controller, String url) {
        ((SystemWebView) controller).loadUrl(url, ExtraHeaders.headers);
    }

    View getView();

    void setOnProgressChanged(Function1 callback);

    void setOnReceivedTitle(Function1 callback);

    void setOnPageStarted(Function0 callback);

    void setOnPageFinish(Function0 callback);

    void setOverrideUrlLoading(Function1 callback);

    void setDownloadListener(Function1 callback);

    void setOnFileChooser(Function3 callback);

    void addJavascriptInterface(Object obj, String interfaceName);

    boolean canGoBack();

    void goBack();

    void onPause();

    void onResume();

    void destroy();
}
