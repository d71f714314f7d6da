package unnamed;

import com.calvomex.lorlalia.app.WebActivity;
import com.calvomex.lorlalia.databinding.ActivityWebviewBinding;
import com.calvomex.lorlalia.views.webview.SystemWebView;

import kotlin.jvm.functions.Function0;

/**
 * The kind selects one action; the side-effect kinds return Unit.
 */
public final class WebActivityAction implements Function0 {
    public final byte kind;
    public final WebActivity activity;

    public WebActivityAction(WebActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        WebActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int i = WebActivity.initialCode;
                return ActivityWebviewBinding.inflate(activity.getLayoutInflater());
            }
            case 1: {
                int i = WebActivity.initialCode;
                // Creates the web view for this activity with null attributes.
                return new SystemWebView(activity, null);
            }
            case 2: {
                int i = WebActivity.initialCode;
                activity.getBinding().webLoadingView.setProgress(0);
                // 0 is View.VISIBLE; the progress is reset first so the bar starts empty.
                activity.getBinding().webLoadingView.setVisibility(0);
                return unit;
            }
            case 3: {
                int i = WebActivity.initialCode;
                // 8 is View.GONE.
                activity.getBinding().webLoadingView.setVisibility(8);
                activity.getWebView();
                return unit;
            }
            default: {
                int i = WebActivity.initialCode;
                // Does nothing when there is no web view.
                WebViewController webViewController = activity.getWebView();
                if (webViewController != null) {
                    WebViewController.loadUrl(webViewController, "javascript:appShareSuccessCallback()");
                }
                return unit;
            }
        }
    }
}
