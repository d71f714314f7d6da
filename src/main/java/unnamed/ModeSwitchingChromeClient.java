/*
 * One WebChromeClient whose behaviour depends on mode. Mode 0 serves a SystemWebView host:
 * permission filtering, progress and title callbacks and the file chooser. Mode 1 serves an
 * SdkDialog: console messages are logged and handed to its bridge. Mode 2 serves an
 * SdkBrowserView: JS prompts are intercepted, and progress and title drive its own widgets. Each
 * branch casts host to the type its mode expects, so pairing a host with the wrong mode throws
 * ClassCastException. Any call without a branch for the current mode goes to the base class.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.calvomex.lorlalia.views.webview.SystemWebView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ModeSwitchingChromeClient extends WebChromeClient {
    public final int mode;
    /**
     * Typed loosely; its real type is fixed by mode.
     */
    public final KeyEvent.Callback host;

    public ModeSwitchingChromeClient(KeyEvent.Callback host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (this.mode) {
            case 1:
                // A null message is reported as unhandled.
                if (consoleMessage == null) {
                    return false;
                }
                SdkLog.info("openSDK_LOG.JsDialog", "WebChromeClient onConsoleMessage" + consoleMessage.message() + " -- From  111 line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
                SdkDialog dialog = (SdkDialog) this.host;
                String strMessage = consoleMessage.message();
                SdkLog.debug("openSDK_LOG.TDialog", "--onConsoleMessage--");
                // Failures in the bridge are swallowed, and the message still counts as handled.
                try {
                    dialog.bridge.handleMessage(dialog.webView, strMessage);
                } catch (Exception unused) {
                }
                return true;
            default:
                return super.onConsoleMessage(consoleMessage);
        }
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        // Only a prompt whose text starts with "<head>" and contains "sdk_result_code:" triggers
        // DispatchRunnable on the UI thread. Every prompt is cancelled and true is returned, so no
        // prompt dialog appears. The lock on controller is shared with title updates.
        switch (this.mode) {
            case 2:
                SdkBrowserController controller = (SdkBrowserController) ((SdkBrowserView) this.host).controller;
                synchronized (controller) {
                    if (message.startsWith("<head>") && message.contains("sdk_result_code:")) {
                        controller.activity.runOnUiThread(new DispatchRunnable(controller, 25));
                    }
                    jsPromptResult.cancel();
                }
                return true;
            default:
                return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        switch (this.mode) {
            case 0:
                if (permissionRequest != null) {
                    // Only the app's own host (as SystemWebChromeClient) gets what it asks for;
                    // any other origin, or none, is denied.
                    String host = permissionRequest.getOrigin() != null ? permissionRequest.getOrigin().getHost() : null;
                    // The leading dot in the suffix check lets any subdomain pass, while a host
                    // that merely ends in the same letters without the dot is denied. A null
                    // request is ignored.
                    if (host != null && (host.equals("fuelapp.example") || host.endsWith(".fuelapp.example"))) {
                        permissionRequest.grant(permissionRequest.getResources());
                    } else {
                        permissionRequest.deny();
                    }
                }
                break;
            default:
                super.onPermissionRequest(permissionRequest);
                break;
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        switch (this.mode) {
            case 0:
                Function1 function1 = ((SystemWebView) this.host).onProgress;
                if (function1 != null) {
                    function1.invoke(Integer.valueOf(i));
                }
                break;
            case 2:
                SdkBrowserView browserView = (SdkBrowserView) this.host;
                if (browserView.settings.showProgress) {
                    View view = browserView.progressBar;
                    // View constants: 4 is INVISIBLE (keeps its space) and 8 is GONE. At 95 the
                    // bar hides; at 40 it is shown again if hidden and set to 40. With
                    // showProgress off it is always GONE.
                    if (i > 90) {
                        view.setVisibility(4);
                    } else {
                        if (view.getVisibility() == 4) {
                            browserView.progressBar.setVisibility(0);
                        }
                        browserView.progressBar.setProgress(i);
                    }
                } else {
                    browserView.progressBar.setVisibility(8);
                }
                break;
            default:
                super.onProgressChanged(webView, i);
                break;
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        switch (this.mode) {
            case 0:
                Function1 function1 = ((SystemWebView) this.host).onTitle;
                if (function1 != null) {
                    // A null title is passed on as an empty string so the callback never sees
                    // null.
                    function1.invoke(str == null ? "" : str);
                }
                break;
            case 2:
                SdkBrowserView browserView = (SdkBrowserView) this.host;
                SdkBrowserController controller = (SdkBrowserController) browserView.controller;
                synchronized (controller) {
                    // Skips titles that look like URLs: one starting with "http", or one the page
                    // URL ends with, such as a bare path the page reports as its title.
                    if (!str.startsWith("http") && !browserView.getUrl().endsWith(str)) {
                        controller.titleBar.getTitle().setText(str);
                    }
                }
                break;
            default:
                super.onReceivedTitle(webView, str);
                break;
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        switch (this.mode) {
            case 0:
                SystemWebView systemWebView = (SystemWebView) this.host;
                // Keeps the callback on the host so the chosen files can be delivered later. Each
                // argument to the listener is null when params is null.
                systemWebView.fileCallback = valueCallback;
                Function3 function3 = systemWebView.onFileChooser;
                if (function3 != null) {
                    function3.invoke(fileChooserParams != null ? fileChooserParams.createIntent() : null, fileChooserParams != null ? fileChooserParams.getAcceptTypes() : null, fileChooserParams != null ? Boolean.valueOf(fileChooserParams.isCaptureEnabled()) : null);
                }
                break;
            default:
                return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
        // Mode 0 always claims the chooser, even with no listener set.
        return true;
    }

    /**
     * The older console overload only logs in mode 1; it does not reach the bridge.
     */
    @Override
    public void onConsoleMessage(String str, int i, String str2) {
        switch (this.mode) {
            case 1:
                SdkLog.info("openSDK_LOG.JsDialog", TextUtil.builderOf("WebChromeClient onConsoleMessage", str, " -- From 222 line ", i, " of ").append(str2).toString());
                break;
            default:
                super.onConsoleMessage(str, i, str2);
                break;
        }
    }
}
