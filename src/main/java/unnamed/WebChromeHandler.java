/*
 * Customises WebView callbacks for two hosts, chosen by mode. In mode 0 the target is a
 * JsMessageBridge, and console messages are logged and forwarded to its message handler. In mode 1
 * the target is a WebDialogView, and its progress bar, toolbar title and JavaScript prompts are
 * handled here. Any callback not handled for the current mode falls back to the default
 * WebChromeClient behaviour, so target is cast only inside the branch that owns it.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class WebChromeHandler extends WebChromeClient {

    /**
     * Only 0 and 1 get custom handling; any other value gets the default behaviour in every
     * callback.
     */
    public final byte mode;

    public final KeyEvent.Callback target;

    public WebChromeHandler(KeyEvent.Callback target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        switch (this.mode) {
            case 0: {
                if (consoleMessage == null) {
                    return false;
                }
                // Logged before forwarding, so the message is recorded even if the handler throws.
                ProtoTypeTable.logDebug("openSDK_LOG.JsDialog", "WebChromeClient onConsoleMessage" + consoleMessage.message() + " -- From  111 line " + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId());
                JsMessageBridge dialog = (JsMessageBridge) target;
                String message = consoleMessage.message();
                ProtoTypeTable.logInfo("openSDK_LOG.TDialog", "--onConsoleMessage--");
                // Handler errors are swallowed and the method still returns true, which marks the
                // message as consumed.
                try {
                    dialog.messageHandler.handleMessage(dialog.webView, message);
                } catch (Exception ignored) {
                }
                return true;
            }
            default: {
                return super.onConsoleMessage(consoleMessage);
            }
        }

    }


    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {

        switch (this.mode) {
            case 0: {
                ProtoTypeTable.logDebug("openSDK_LOG.JsDialog", "WebChromeClient onConsoleMessage" + message + " -- From 222 line " + lineNumber + " of " + sourceID);
                return;
            }
            default: {
                super.onConsoleMessage(message, lineNumber, sourceID);
            }
        }

    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        switch (this.mode) {
            case 1: {
                WebDialogView dialog = (WebDialogView) target;
                if (dialog.config.showProgress) {
                    View progressView = dialog.progressBar;
                    // Above 90 percent the bar is hidden as INVISIBLE. Below that, it is shown
                    // again only if it was INVISIBLE, so a bar set to GONE stays gone; for example
                    // 95 hides it, and a later 40 makes it visible again at 40.
                    if (progress > 90) {
                        progressView.setVisibility(4);
                    } else {
                        if (progressView.getVisibility() == 4) {
                            dialog.progressBar.setVisibility(0);
                        }
                        dialog.progressBar.setProgress(progress);
                    }
                } else {
                    // With progress turned off in the config, the bar is set to GONE on every
                    // update.
                    dialog.progressBar.setVisibility(8);
                }
                return;
            }
            default: {
                super.onProgressChanged(view, progress);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        switch (this.mode) {
            case 1: {
                WebDialogView dialog = (WebDialogView) target;
                WebActivity2 activity = (WebActivity2) dialog.owner;
                // Locks on the owning activity, the same monitor that onJsPrompt uses.
                synchronized (activity) {
                    // Skips titles that start with http or match the end of the current URL, so
                    // the toolbar keeps its previous text when the page has no real title.
                    if (!title.startsWith("http") && !dialog.getUrl().endsWith(title)) {
                        activity.toolbar.getTitle().setText(title);
                    }
                }
                return;
            }
            default: {
                super.onReceivedTitle(view, title);
            }
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        switch (this.mode) {
            case 1: {
                WebActivity2 activity = (WebActivity2) ((WebDialogView) target).owner;
                synchronized (activity) {
                    // Only a message that begins with <head> and contains sdk_result_code:
                    // schedules the result display on the host's UI thread.
                    if (message.startsWith("<head>") && message.contains("sdk_result_code:")) {

                        ShowResultRunnable runnable = new ShowResultRunnable(activity, (byte) 24);
                        activity.hostActivity.runOnUiThread(runnable);
                    }

                    // In this mode every prompt is cancelled and true is returned, so no native
                    // prompt dialog is shown and the page receives the cancel result.
                    result.cancel();
                }
                return true;
            }
            default: {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        }
    }
}
