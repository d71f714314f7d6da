package unnamed;

import android.animation.Animator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.animation.AnimatorKt;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.viewmodel.CreationExtrasKt;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationFullScreenManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;
import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeListFragment;
import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeListFragment;
import com.calvomex.lorlalia.app.cost.views.BRCostChart2;
import com.calvomex.lorlalia.app.fuel.fuel_list.FuelListActivity;
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart1;
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart3;
import com.calvomex.lorlalia.app.home.MainActivity;
import com.calvomex.lorlalia.app.statistics.station_compare.BRStationCompareView;
import com.calvomex.lorlalia.base.MyApp;
import com.calvomex.lorlalia.model.BRExpenseType;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRIncomeType;
import com.calvomex.lorlalia.model.BRPickerRange;
import com.calvomex.chart.line.AvgTouchItem;
import com.calvomex.chart.mult_line_month.LineDataItem;
import com.calvomex.chart.utils.ChartUtils;
import com.mx.vellevio.resource.MXSkinResource;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 whose behaviour is chosen by the type byte given at construction. Each case casts
 * its argument to a different type, so a mismatched argument throws ClassCastException.
 */
public final class ActionFunction implements Function1 {
    public final byte type;

    public ActionFunction(byte i) {
        this.type = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any type outside 0 to 28 falls to the default branch, which returns the second field of
        // an OdometerRef.
        byte i = this.type;
        Object unit;
        switch (i) {
            case 0:
                // The listener is detached first; a null mediation manager is skipped.
                CSJSplashAd splashAd = (CSJSplashAd) obj;
                // The getClass() calls here and in later cases act as null checks: a null argument
                // throws NullPointerException before any work is done.
                splashAd.getClass();
                splashAd.setSplashAdListener(null);
                MediationSplashManager mediationSplashManager = splashAd.getMediationManager();
                if (mediationSplashManager != null) {
                    mediationSplashManager.destroy();
                }
                unit = UnitValue.INSTANCE;
                return unit;
            case 1:
                TTNativeAd feedAd = (TTFeedAd) obj;
                feedAd.getClass();
                feedAd.destroy();
                unit = UnitValue.INSTANCE;
                return unit;
            case 2:
                TTFullScreenVideoAd fullScreenAd = (TTFullScreenVideoAd) obj;
                fullScreenAd.getClass();
                fullScreenAd.setFullScreenVideoAdInteractionListener(null);
                MediationFullScreenManager mediationFullScreenManager = fullScreenAd.getMediationManager();
                if (mediationFullScreenManager != null) {
                    mediationFullScreenManager.destroy();
                }
                unit = UnitValue.INSTANCE;
                return unit;
            case 3:
                return AnimatorKt.b((Animator) obj);
            case 4:
                return AnimatorKt.a((Animator) obj);
            case 5:
                AppCompatActivity appCompatActivity = (AppCompatActivity) obj;
                appCompatActivity.getClass();
                com.gyf.immersionbar.a_2 bar = com.gyf.immersionbar.a_2.l(appCompatActivity);
                PaintStyle style = bar.k;
                style.underline = true;
                style.strikeThrough = true;
                style.size = 0.2F;
                style.style = MXSkinResource.getColor(appCompatActivity, com.mx.quasatra.R.color.mx_picker_color_background);
                style.visible = true;
                // p is set to 4 only while it is still 0, so a value set earlier is kept.
                if (bar.p == 0) {
                    bar.p = 4;
                }
                int color = ContextCompat.getColor(bar.a, com.mx.quasatra.R.color.mx_picker_color_background);
                style.color = color;
                bar.e();
                AppUtils2.record("图片");
                unit = UnitValue.INSTANCE;
                return unit;
            case 6:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                Object key = entry.getKey();
                key.getClass();
                String value = ((String) entry.getValue());
                value.getClass();
                // Key and value are trimmed before joining, e.g. (" a ", "b ") gives "a=b". A
                // value that is not a String throws ClassCastException.
                String trimmedKey = StringUtils.trim((String) key).toString();
                String trimmedValue = StringUtils.trim(value).toString();
                return ObjectMapperUtil.concat(trimmedKey, "=", trimmedValue);
            case 7:
                int chartMode = BRCostChart2.DEFAULT_MODE;

                // The formatted total is followed by a label on a second line.
                return ViewUtils.formatNumber(((Float) obj), 0, 2).concat("\n费用总计");
            case 8:
                AvgTouchItem avgTouchItem = (AvgTouchItem) obj;
                ChartSeries[] chart1Properties = BRFuelChart1.configProperties;
                avgTouchItem.getClass();
                // Gives "name:value" followed by a unit label.
                return avgTouchItem.getName() + ":" + ViewUtils.formatNumber(avgTouchItem.getValue(), 2, 2) + "升/百公里";
            case 9:
                BRPickerRange range = (BRPickerRange) obj;
                ChartSeries[] rangeProperties = BRFuelChart3.configProperties;
                range.getClass();
                return range.getName();
            case 10:
                LineDataItem monthItem = (LineDataItem) obj;
                ChartSeries[] lineProperties = BRFuelChart3.configProperties;
                monthItem.getClass();
                ChartUtils utils = ChartUtils.INSTANCE;
                // The date uses a year-month-day pattern, and the value goes on a second line.
                String time = utils.toTime(monthItem.getTime(), "yyyy年MM月dd日");
                String d = ViewUtils.formatNumber(monthItem.getValue(), 2, 2);
                return time + "\n油耗:" + d + "升/百公里";
            case 11:
                BRPickerRange range2 = (BRPickerRange) obj;
                ChartSeries[] rangeProperties2 = BRFuelChart3.configProperties;
                range2.getClass();
                // Same result as case 9.
                return range2.getName();
            case 12:
                com.calvomex.chart.mult_line_time.LineDataItem timeItem = (com.calvomex.chart.mult_line_time.LineDataItem) obj;
                int stationMode = BRStationCompareView.DEFAULT_MODE;
                timeItem.getClass();
                String time2 = ChartUtils.INSTANCE.toTime(timeItem.getTime(), "yyyy年MM月dd日");
                String d2 = ViewUtils.formatNumber(timeItem.getValue(), 2, 2);
                return time2 + "\n油耗:" + d2 + "升/百公里";
            case 13:
                ((Boolean) obj).getClass();
                ArrayList arrayList = MyApp.activityStack;
                AppContext.refresh(null);
                unit = UnitValue.INSTANCE;
                return unit;
            case 14:
                BaseInterface baseInterface = (BaseInterface) obj;
                // Returns the argument only when it is an AbstractKeyHolder, otherwise null.
                return baseInterface instanceof AbstractKeyHolder ? (AbstractKeyHolder) baseInterface : null;
            case 15:
                return CreationExtrasKt.a((MutableCreationExtras) obj);
            case 16:
                return ExpenseTypeListFragment.noop((BRExpenseType) obj);
            case 17:
                BRFuelRecord it = (BRFuelRecord) obj;
                int index = FuelListActivity.DEFAULT_INDEX;
                unit = UnitValue.INSTANCE;
                return unit;
            case 18:
                return IncomeTypeListFragment.onTypeEditResult((BRIncomeType) obj);
            case 19:
                KeyValueNode keyValueNode = (KeyValueNode) obj;
                keyValueNode.getClass();
                ValueChain next = keyValueNode.next;
                // Steps to the next node only if it is a KeyValueNode; any other kind, or null,
                // gives null.
                return next instanceof KeyValueNode ? (KeyValueNode) next : null;
            case 20:
                KeyValueNode keyValueNode2 = (KeyValueNode) obj;
                keyValueNode2.getClass();
                Object nodeKey = keyValueNode2.key;
                Object nodeValue = keyValueNode2.value;
                // A null key or value is printed as "null" by string concatenation.
                return nodeKey + "=" + nodeValue;
            case 21:
                boolean it2 = (Boolean) obj;
                int tab = MainActivity.DEFAULT_TAB;
                // Opens notification settings only for true, and only once the push agent exists;
                // false does nothing.
                if (it2) {
                    PushAgent pushAgent = PushSetup.instance.pushAgent;
                    if (pushAgent != null) {
                        pushAgent.openNotificationSettings();
                    }
                }
                unit = UnitValue.INSTANCE;
                return unit;
            case 22:
                MessagePart messagePart_javapoet = (MessagePart) obj;
                messagePart_javapoet.getClass();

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
                return key2 + "=" + value2;
            case 25:
                OdometerRef ref1 = (OdometerRef) obj;
                ref1.getClass();

                // Cases 25 and 28 both return first; case 26 and the default both return second.
                return ref1.first;
            case 26:
                OdometerRef ref2 = (OdometerRef) obj;
                ref2.getClass();
                return ref2.second;
            case 27:
                OdometerRef ref3 = (OdometerRef) obj;
                ref3.getClass();
                return ref3.fourth;
            case 28:
                OdometerRef ref4 = (OdometerRef) obj;
                ref4.getClass();
                return ref4.first;
            default:
                OdometerRef ref6 = (OdometerRef) obj;
                ref6.getClass();
                return ref6.second;
        }
    }
}
