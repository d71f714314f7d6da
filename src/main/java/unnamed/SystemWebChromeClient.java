/*
 * Bridges WebView chrome events to the listener fields of a SystemWebView and decides permission
 * prompts. Geolocation and other permission requests are granted only when the host is exactly
 * fuelapp.example or ends with .fuelapp.example. Geolocation also requires the app to hold fine or
 * coarse location permission. Progress, title and file-chooser events go to the view's listeners
 * when they are set, and the file-chooser callback is stored on the view.
 */
package unnamed;
import kotlin.text.StringsKt;

import android.content.Context;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.calvomex.lorlalia.views.webview.SystemWebView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class SystemWebChromeClient extends WebChromeClient {
    public final Context context;
    public final SystemWebView webView;

    public SystemWebChromeClient(Context context, SystemWebView systemWebView) {
        this.context = context;
        this.webView = systemWebView;
    }

    @Override // android.webkit.WebChromeClient
    public final void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        Object createFailure;
        String url = str == null ? "" : str;
        // Any exception while parsing the host becomes a failure result, which turns into an empty
        // host and fails the domain check.
        try {
            createFailure = Uri.parse(url).getHost();
            if (createFailure == null) {
                createFailure = "";
            }
        } catch (Throwable th) {
            createFailure = kotlin.ResultKt.createFailure(th);
        }
        String str2 = (String) (createFailure instanceof kotlin.Result.Failure ? "" : createFailure);
        boolean z = true;
        // The suffix includes the leading dot, so a host such as xfuelapp.example is rejected.
        // Matching is case-sensitive.
        if (!str2.equals("fuelapp.example") && !StringsKt.endsWith(str2, ".fuelapp.example", false)) {
            z = false;
        }
        Context context = this.context;
        // A result of 0 is PERMISSION_GRANTED, and either location permission is enough.
        boolean z2 = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
        if (callback != null) {
            // The false third argument asks WebView not to retain the decision, so later requests
            // prompt again.
            callback.invoke(str, z && z2, false);
        }
    }

    @Override // android.webkit.WebChromeClient
    public final void onPermissionRequest(PermissionRequest permissionRequest) {
        if (permissionRequest != null) {
            Uri origin = permissionRequest.getOrigin();
            String host = origin != null ? origin.getHost() : null;
            if (host != null && (host.equals("fuelapp.example") || StringsKt.endsWith(host, ".fuelapp.example", false))) {
                // Every requested resource is granted at once. An origin without a host is denied.
                permissionRequest.grant(permissionRequest.getResources());
            } else {
                permissionRequest.deny();
            }
        }
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int i) {
        Function1 progressListener = this.webView.progressListener;
        if (progressListener != null) {
            progressListener.invoke(Integer.valueOf(i));
        }
    }

    @Override // android.webkit.WebChromeClient
    public final void onReceivedTitle(WebView webView, String str) {
        Function1 titleListener = this.webView.titleListener;
        if (titleListener != null) {
            // A null title is passed to the listener as an empty string.
            titleListener.invoke(str == null ? "" : str);
        }
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        SystemWebView systemWebView = this.webView;
        // The callback is stored on the view before the listener runs, so it is already in place
        // when the listener acts.
        systemWebView.filePathCallback = valueCallback;
        Function3 fileChooserListener = systemWebView.fileChooserListener;
        if (fileChooserListener != null) {
            // Each argument becomes null when fileChooserParams is null.
            fileChooserListener.invoke(fileChooserParams != null ? fileChooserParams.createIntent() : null, fileChooserParams != null ? fileChooserParams.getAcceptTypes() : null, fileChooserParams != null ? Boolean.valueOf(fileChooserParams.isCaptureEnabled()) : null);
            return true;
        }
        // Both paths return true, telling WebView the app has taken over the file-path callback.
        return true;
    }
}
