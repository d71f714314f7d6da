/*
 * One Kotlin callback class serves several WebActivity events, chosen by kind. Kind 0 and unknown
 * kinds open the string argument as an ACTION_VIEW intent. Kind 1 feeds an Integer to the loading
 * view's progress, and kind 2 sets the title text. Kind 3 routes a URL and returns a Boolean
 * instead of Unit.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.calvomex.lorlalia.app.WebActivity;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

public final class WebActivityCallback implements Function1 {
    public final byte kind;
    public final WebActivity activity;

    public WebActivityCallback(WebActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unitValue;
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // startActivity throws when no app handles the URI; the exception is logged and
                // the callback still returns Unit.
                try {
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                int iIntValue = (Integer) obj;
                this.activity.getBinding().webLoadingView.setProgress(iIntValue);
                break;
            case 2:
                String str2 = (String) obj;
                this.activity.getBinding().titleTxv.setText(str2);
                break;
            case 3:
                String str3 = (String) obj;
                WebActivity webActivity = this.activity;
                // Share title, share URL, page title and URL are cleared before routing, even when
                // the URL is then loaded normally.
                webActivity.setShareTitle(null);
                webActivity.setShareUrl(null);
                webActivity.setPageTitle(null);
                webActivity.setUrl(null);
                if (str3 == null) {
                    unitValue = null;
                } else {
                    // Lowercasing with Locale.ENGLISH makes the prefix checks case-insensitive
                    // without locale-specific letter mapping, while the handlers still receive the
                    // original string.
                    String lowerCase = str3.toLowerCase(Locale.ENGLISH);
                    if (kotlin.text.StringsKt.startsWith(lowerCase, "xxyh", false)) {
                        CommonUtils2.handleInternalScheme(this.activity, str3);
                        unitValue = kotlin.Unit.INSTANCE;
                    } else if (kotlin.text.StringsKt.startsWith(lowerCase, "sm://", false)) {
                        PackageInstallChecker.open(this.activity, str3);
                        unitValue = kotlin.Unit.INSTANCE;
                    } else if (kotlin.text.StringsKt.contains(lowerCase, "__target__=blank", false)) {
                        this.activity.openExternalUrl(str3);
                        unitValue = kotlin.Unit.INSTANCE;
                    } else if (kotlin.text.StringsKt.startsWith(lowerCase, "http", false)) {
                        unitValue = null;
                    } else {
                        this.activity.openExternalUrl(str3);
                        unitValue = kotlin.Unit.INSTANCE;
                    }
                }
                return Boolean.valueOf(unitValue != null);
            default:
                String str4 = (String) obj;
                try {
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str4)));
                    break;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return kotlin.Unit.INSTANCE;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
