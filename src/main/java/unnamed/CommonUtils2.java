package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.app.statistics.car_profit_monthly.CarProfitMonthlyActivity;
import com.calvomex.lorlalia.app.statistics.car_profit_yearly.CarProfitYearlyActivity;
import com.calvomex.lorlalia.app.statistics.cspt_price_save.CsptPriceSaveStatisticsActivity;
import com.calvomex.lorlalia.app.statistics.expense_type_proportion.ExpenseTypeProportionActivity;
import com.calvomex.lorlalia.app.statistics.station_compare.StationCompareStatisticsActivity;
import com.calvomex.lorlalia.app.upgrade.UpgradeActivity;
import com.calvomex.lorlalia.app.vip.VipActivity;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

public abstract class CommonUtils2 {
    /**
     * Packs the fields of a tagged analytics report into a Bundle, each under its position
     * ("0", "1", ...), in the order given.
     */
    public static android.os.Bundle buildBundle(String... fields) {
        android.os.Bundle bundle = new android.os.Bundle();
        for (int i = 0; i < fields.length; i++) {
            bundle.putString(String.valueOf(i), fields[i]);
        }
        return bundle;
    }

    public static final void roundCorners(ImageView imageView) {
        ViewExtKt.roundCorners(imageView);
    }

    public static java.util.Comparator create(Function1... function1Arr) {
        if (function1Arr.length > 0) {
            return kotlin.comparisons.ComparisonsKt.compareBy(function1Arr);
        }
        throw new IllegalArgumentException("Failed requirement.");
    }

    public static int compareNullable(Comparable comparable, Comparable comparable2) {
        if (comparable == null) {
            return comparable2 == null ? 0 : -1;
        }
        if (comparable2 == null) {
            return 1;
        }
        return comparable.compareTo(comparable2);
    }

    public static final void makeScrollViewFocusable(ScrollView scrollView) {
        scrollView.setDescendantFocusability(131072);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new ScrollViewTouchListener());
    }

    public static final boolean openUrlInBrowser(final Context context, final String s) {
        if (context == null) {
            return false;
        }
        try {
            final Uri parse = Uri.parse(s);
            final Intent intent = new Intent("android.intent.action.VIEW", parse);
            intent.addFlags(32768);
            intent.addFlags(268435456);
            context.startActivity(intent);
            return true;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public static final boolean handleUrl(final Context context, String url, final boolean webOption) {
        try {
            if (context != null && url != null && !kotlin.text.StringsKt.isBlank(url)) {
                if (kotlin.text.StringsKt.startsWith(url, "sm://", false) && PackageInstallChecker.open(context, url)) {
                    return true;
                }
                if (kotlin.text.StringsKt.startsWith(url, "xxyh", false) && handleInternalScheme(context, url)) {
                    return true;
                }
                if (kotlin.text.StringsKt.contains(url, "__AUTH_TOKEN__", false)) {
                    String token = null;
                    String stored = KeyValueUtils.getString("USER_TOKEN_KEY", null);
                    if (!TextUtils.isEmpty(stored)) {
                        token = stored;
                    }
                    url = kotlin.text.StringsKt.replace(url, "__AUTH_TOKEN__", token == null ? "" : token, false);
                }
                if (kotlin.text.StringsKt.contains(url, "__UUID__", false)) {
                    url = kotlin.text.StringsKt.replace(url, "__UUID__", String.valueOf(CarRepository3.instance.getCurrentCar().getCAR_UUID()), false);
                }
                if (kotlin.text.StringsKt.contains(url, "__PROVINCE__", false)) {
                    final String province = AccountStore.getProvinceName();
                    url = kotlin.text.StringsKt.replace(url, "__PROVINCE__", URLEncoder.encode(province == null ? "" : province, "UTF-8"), false);
                }
                if (kotlin.text.StringsKt.contains(url, "__CITY__", false)) {
                    final String city = AccountStore.getCityName();
                    url = kotlin.text.StringsKt.replace(url, "__CITY__", URLEncoder.encode(city != null ? city : "", "UTF-8"), false);
                }
                if (kotlin.text.StringsKt.startsWith(url.toLowerCase(Locale.ROOT), "http", false)) {
                    Uri uri = Uri.parse(url);
                    if (uri != null) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(uri.getQueryParameter("__target__"), "blank")) {
                            return openUrlInBrowser(context, url);
                        }
                        AppHelper.openWebPage(context, url, webOption, 8);
                        return true;
                    }
                    return false;
                }
                else {
                    return openUrlInBrowser(context, url);
                }
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Opens the screen a deep link names. */
    private static void startScreen(final Context context, final Class<?> screen) {
        context.startActivity(new Intent(context, screen));
    }

    public static final boolean handleInternalScheme(final Context context, String s) {
        if (context != null && s != null) {
            if (kotlin.text.StringsKt.startsWith(s, "xxyh", false)) {
                if (kotlin.text.StringsKt.endsWith(s, "/", false)) {
                    int end = s.length() - 1;
                    s = kotlin.text.StringsKt.take(s, end < 0 ? 0 : end);
                }
                switch (s) {
                    case "xxyh://app/carowner/statreport/spend/net_car_monthly_profit":
                        startScreen(context, CarProfitMonthlyActivity.class);
                        return true;
                    case "xxyh://app/carowner/statreport/spend/expense_type_proportion_comparison":
                        startScreen(context, ExpenseTypeProportionActivity.class);
                        return true;
                    case "xxyh://app/carowner/statreport/cspt/station_cspt_compare":
                        startScreen(context, StationCompareStatisticsActivity.class);
                        return true;
                    case "xxyh://app/carowner/statreport/spend/net_car_yearly_profit":
                        startScreen(context, CarProfitYearlyActivity.class);
                        return true;
                    case "xxyh://app/jiayou/home": {
                        Integer tabIndex = 2;
                        context.startActivity(new Intent(context, MainActivity.class).putExtra("TAB_INDEX", tabIndex));
                        return true;
                    }
                    case "xxyh://app/dyyx/home":
                        if (context instanceof FragmentActivity) {
                            AdConfig.showDefault(AdConfig.INSTANCE, (FragmentActivity) context, null, 6);
                        }
                        return true;
                    case "xxyh://app/vip/home":
                        startScreen(context, VipActivity.class);
                        return true;
                    case "xxyh://app/carowner/statreport/cspt/station_preference":
                        startScreen(context, CsptPriceSaveStatisticsActivity.class);
                        return true;
                    case "xxyh://app/upgrade/home":
                        startScreen(context, UpgradeActivity.class);
                        return true;
                    default:
                        break;
                }
            }
        }
        return false;
    }

    public static final String colorText(final int i, String string) {
        final StringBuilder sb = new StringBuilder("<font color=\"");
        final String format = String.format("#%06X", Arrays.copyOf(new Object[]{16777215 & i}, 1));
        sb.append(format);
        sb.append("\">");

        sb.append(string);
        sb.append("</font>");
        return sb.toString();
    }

    public static final String buildHyperlink(final String s, final String s2) {
        return "<a href='" + s2 + "'>" + s + "</a>";
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
