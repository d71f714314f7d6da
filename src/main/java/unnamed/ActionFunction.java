/*
 * Packs many small one-argument callbacks into a single Function1: the byte given to the
 * constructor picks the branch that invoke runs, and that branch casts its argument to the type it
 * expects. Branches 0 to 5, 16, 17, 18 and 21 act for their side effect and return Unit.INSTANCE.
 * The rest return a value built from the argument: display text for charts, pickers, map entries
 * and messages, or one field of an OdometerRef. The getClass() calls on the argument act as null
 * checks, so most branches throw NullPointerException on a null argument.
 */
package unnamed;

import android.animation.Animator;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;
import com.calvomex.lorlalia.model.BRExpenseType;
import com.calvomex.lorlalia.model.BRIncomeType;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRPickerRange;
import com.calvomex.chart.line.AvgTouchItem;
import com.calvomex.chart.mult_line_month.LineDataItem;
import com.calvomex.chart.utils.ChartUtils;
import com.mx.vellevio.resource.MXSkinResource;
import com.umeng.message.PushAgent;

import java.util.Map;

import com.gyf.immersionbar.ImmersionBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ActionFunction implements Function1 {
    /**
     * Fixed at construction and read on every invoke; a value with no case of its own, such as 13
     * or 20, falls through to the default branch.
     */
    public final byte type;

    public ActionFunction(byte i) {
        this.type = i;
    }

    @Override
    public final Object invoke(Object obj) {
        byte i = this.type;
        Object unit;
        switch (i) {
            // Cases 0 and 2 clear the ad's listener first and only then destroy its mediation
            // manager, which may be absent; a null ad throws at getClass() before anything is
            // released.
            case 0:
                CSJSplashAd splashAd = (CSJSplashAd) obj;
                splashAd.getClass();
                splashAd.setSplashAdListener(null);
                MediationSplashManager mediationSplashManager = splashAd.getMediationManager();
                if (mediationSplashManager != null) {
                    mediationSplashManager.destroy();
                }
                unit = Unit.INSTANCE;
                return unit;
            case 1:
                // The feed ad is cast to TTFeedAd but released through the TTNativeAd destroy it
                // inherits, with no listener to clear.
                TTNativeAd feedAd = (TTFeedAd) obj;
                feedAd.getClass();
                feedAd.destroy();
                unit = Unit.INSTANCE;
                return unit;
            case 2:
                TTFullScreenVideoAd fullScreenAd = (TTFullScreenVideoAd) obj;
                fullScreenAd.getClass();
                fullScreenAd.setFullScreenVideoAdInteractionListener(null);
                MediationFullScreenManager mediationFullScreenManager = fullScreenAd.getMediationManager();
                if (mediationFullScreenManager != null) {
                    mediationFullScreenManager.destroy();
                }
                unit = Unit.INSTANCE;
                return unit;
            // 3 and 4: core-ktx's default listeners of Animator.addListener, which do nothing.
            // javac can't name those lambda classes (AnimatorKt$addListener$1..4), so the no-op
            // stands here.
            case 3:
            case 4:
                ((Animator) obj).getClass();
                return Unit.INSTANCE;
            case 5:
                AppCompatActivity appCompatActivity = (AppCompatActivity) obj;
                appCompatActivity.getClass();
                // Both bars get the same picker background colour resource: the status bar's value
                // comes through MXSkinResource, the navigation bar's through ContextCompat, so the
                // two may differ if the skin lookup returns another value.
                int statusColor = MXSkinResource.getColor(appCompatActivity, com.mx.quasatra.R.color.mx_picker_color_background);
                int navigationColor = ContextCompat.getColor(appCompatActivity, com.mx.quasatra.R.color.mx_picker_color_background);
                // The ImmersionBar builder only applies its settings to the activity's window when
                // init() runs at the end of the chain.
                ImmersionBar.with(appCompatActivity)
                        .statusBarDarkFont(true, 0.2F)
                        .navigationBarDarkIcon(true, 0.2F)
                        .statusBarColorInt(statusColor)
                        .fitsSystemWindows(true)
                        .navigationBarColorInt(navigationColor)
                        .init();
                unit = Unit.INSTANCE;
                return unit;
            case 6:
                // Renders an entry as key=value with both sides trimmed, so a key " a " with value
                // " 1 " gives "a=1"; a null key or value throws, and a value that is not a String
                // throws ClassCastException.
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                Object key = entry.getKey();
                key.getClass();
                String value = ((String) entry.getValue());
                value.getClass();
                String trimmedKey = StringsKt.trim((CharSequence) key).toString();
                String trimmedValue = StringsKt.trim((CharSequence) value).toString();
                return trimmedKey + "=" + trimmedValue;
            case 7:

                // The float becomes the first line, formatted by ViewUtils.formatNumber with 0 and
                // 2, and the fixed caption follows on a second line.
                return ViewUtils.formatNumber(((Float) obj), 0, 2).concat("\n费用总计");
            case 8:
                AvgTouchItem avgTouchItem = (AvgTouchItem) obj;
                avgTouchItem.getClass();
                // Produces "name:value" followed by the per-100-km unit, with the value formatted
                // by formatNumber with 2 and 2.
                return avgTouchItem.getName() + ":" + ViewUtils.formatNumber(avgTouchItem.getValue(), 2, 2) + "升/百公里";
            case 9:
                BRPickerRange range = (BRPickerRange) obj;
                range.getClass();
                return range.getName();
            case 10:
                LineDataItem monthItem = (LineDataItem) obj;
                monthItem.getClass();
                ChartUtils utils = ChartUtils.INSTANCE;
                // Cases 10 and 12 build the same two-line tooltip, the date in a year-month-day
                // pattern and then the consumption value; they differ only in which chart
                // package's LineDataItem they accept.
                String time = utils.toTime(monthItem.getTime(), "yyyy年MM月dd日");
                String d = ViewUtils.formatNumber(monthItem.getValue(), 2, 2);
                return time + "\n油耗:" + d + "升/百公里";
            case 11:
                BRPickerRange range2 = (BRPickerRange) obj;
                range2.getClass();
                return range2.getName();
            case 12:
                com.calvomex.chart.mult_line_time.LineDataItem timeItem = (com.calvomex.chart.mult_line_time.LineDataItem) obj;
                timeItem.getClass();
                String time2 = ChartUtils.INSTANCE.toTime(timeItem.getTime(), "yyyy年MM月dd日");
                String d2 = ViewUtils.formatNumber(timeItem.getValue(), 2, 2);
                return time2 + "\n油耗:" + d2 + "升/百公里";
            case 16:
                // The expense type list's after-edit callback (ExpenseTypeListFragment's inline
                // `callback`), which does nothing.
                ((BRExpenseType) obj).getClass();
                return Unit.INSTANCE;
            case 17:
                BRFuelRecord it = (BRFuelRecord) obj;
                // Returns without reading the record, so a null argument passes here.
                unit = Unit.INSTANCE;
                return unit;
            case 18:
                // The income type list's after-edit callback (IncomeTypeListFragment's inline
                // `onEdited`), which does nothing.
                ((BRIncomeType) obj).getClass();
                return Unit.INSTANCE;
            case 21:
                // Unboxing throws on a null Boolean; false does nothing, and true opens
                // notification settings only when PushSetup has a PushAgent.
                boolean it2 = (Boolean) obj;
                if (it2) {
                    PushAgent pushAgent = PushSetup.INSTANCE.getPushAgent();
                    if (pushAgent != null) {
                        pushAgent.openNotificationSettings();
                    }
                }
                unit = Unit.INSTANCE;
                return unit;
            case 22:
                MessagePart messagePart_javapoet = (MessagePart) obj;
                messagePart_javapoet.getClass();

                // Cases 22 and 23 both return the part's text field as is.
                return messagePart_javapoet.text;
            case 23:
                MessagePart javaPoetMessagePart = (MessagePart) obj;
                javaPoetMessagePart.getClass();
                return javaPoetMessagePart.text;
            case 24:
                Map.Entry entry2 = (Map.Entry) obj;
                entry2.getClass();
                Object key2 = entry2.getKey();
                Object value2 = entry2.getValue();
                // Unlike case 6, nothing is trimmed or checked here, so a null key or value is
                // printed as "null" by string concatenation.
                return key2 + "=" + value2;
            // 25-28 and the default read an OdometerRef by its constructor's positions (first
            // odometer, second index, fourth isCharge).
            case 25:
                OdometerRef ref1 = (OdometerRef) obj;
                ref1.getClass();
                return ref1.odometer;
            case 26:
                OdometerRef ref2 = (OdometerRef) obj;
                ref2.getClass();
                return ref2.index;
            case 27:
                OdometerRef ref3 = (OdometerRef) obj;
                ref3.getClass();
                return ref3.isCharge;
            case 28:
                OdometerRef ref4 = (OdometerRef) obj;
                ref4.getClass();
                return ref4.odometer;
            // (13, 14, 15, 19 and 20 had no caller and are kept out: 13 calls AppContext.refresh,
            // 14 tests for BaseInterface/AbstractKeyHolder, 15 calls CreationExtrasKt.a, which
            // lifecycle 2.6.2 does not have, and 19/20 walk a KeyValueNode chain whose left-out
            // copies (KeyValueNode, ValueChain on a missing ChainKey, TypeKey) don't fit together.)
            default:
                // Any type value not handled above lands here, so it still expects an OdometerRef
                // and returns its index.
                OdometerRef ref6 = (OdometerRef) obj;
                ref6.getClass();
                return ref6.index;
        }
    }
}
