/*
 * Implements Function1 as a dispatcher: the id given at construction picks one of many unrelated
 * one-argument functions, each casting obj to the type it expects, so a mismatched argument fails
 * with ClassCastException. Some cases build display strings for chart tooltips and pickers or
 * format map and key-value entries. Others style an activity's system bars, trigger a refresh,
 * open notification settings or forward to library helpers. Cases run only for side effects return
 * UnitValue.INSTANCE.
 */
package unnamed;

import android.animation.Animator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.animation.AnimatorKt;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.viewmodel.CreationExtrasKt;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.savedstate.serialization.SavedStateConfigurationKt;
import androidx.savedstate.serialization.SavedStateConfiguration_androidKt;

import com.calvomex.lorlalia.app.cost.expense.type.ExpenseTypeListFragment;
import com.calvomex.lorlalia.app.cost.income.type.IncomeTypeListFragment;
import com.calvomex.lorlalia.model.BRCityItem;
import com.calvomex.lorlalia.model.BRExpenseType;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRIncomeType;
import com.calvomex.lorlalia.model.BRPickerRange;
import com.calvomex.chart.line.AvgTouchItem;
import com.calvomex.chart.mult_line_month.LineDataItem;
import com.calvomex.chart.utils.ChartUtils;
import com.mx.vellevio.resource.MXSkinResource;
import com.umeng.message.PushAgent;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import okio.internal.ResourceFileSystem;
import okio.internal.ZipEntry;
import okio.internal.ZipFilesKt;

// Several small lambdas merged into one class; the id picks which one runs.
public final class MultiLambda implements Function1 {

    public final int id;

    public MultiLambda(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.id;
        // Side-effect cases return this shared unit value.
        UnitValue unit = UnitValue.INSTANCE;
        switch (i) {
            case 0:
                return AnimatorKt.b((Animator) obj);
            case 1:
                return AnimatorKt.a((Animator) obj);
            case 2:
                AppCompatActivity appCompatActivity = (AppCompatActivity) obj;
                appCompatActivity.getClass();
                // Case 2 styles the activity's system bars: dark status-bar text and navigation
                // icons with darkAlpha 0.2, the status-bar color taken through MXSkinResource, and
                // the navigation-bar color taken through ContextCompat from the same color
                // resource.
                com.gyf.immersionbar.a_2 bar = com.gyf.immersionbar.a_2.l(appCompatActivity);
                BarConfig params = bar.k;
                params.darkStatusFont = true;
                params.darkNavigationIcons = true;
                params.darkAlpha = 0.2F;
                int color = MXSkinResource.getColor(appCompatActivity, com.mx.quasatra.R.color.mx_picker_color_background);
                BarConfig params2 = bar.k;
                params2.statusBarColor = color;
                params2.fits = true;
                // Field p is set to 4 only while it is still 0, so an existing non-zero value is
                // kept.
                if (bar.p == 0) {
                    bar.p = 4;
                }
                int color2 = ContextCompat.getColor(bar.a, com.mx.quasatra.R.color.mx_picker_color_background);
                bar.k.navigationBarColor = color2;
                bar.e();
                ToastUtils.show("图片");
                return unit;
            case 3:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                // The key and value must be non-null Strings; each is trimmed before being joined
                // around "=" by Concat.of.
                Object key = entry.getKey();
                key.getClass();
                String keyText = StringSplitter.trim((String) key).toString();
                Object value = entry.getValue();
                value.getClass();
                return Concat.of(keyText, "=", StringSplitter.trim((String) value).toString());
            case 4:
                float floatValue = (Float) obj;
                // Formats the total through formatDecimal and appends a second line with a
                // total-cost label.
                return AppUtils.formatDecimal(floatValue, 0, 2).concat("\n费用总计");
            case 5:
                AvgTouchItem avgTouchItem = (AvgTouchItem) obj;
                avgTouchItem.getClass();
                // Tooltip text: the item name, a colon, the value from formatDecimal and a
                // litres-per-100-km unit.
                return avgTouchItem.getName() + ":" + AppUtils.formatDecimal(avgTouchItem.getValue(), 2, 2) + "升/百公里";
            case 6:
                BRPickerRange range = (BRPickerRange) obj;
                range.getClass();
                return range.getName();
            case 7:
                LineDataItem lineDataItem = (LineDataItem) obj;
                lineDataItem.getClass();
                // The date is formatted with a year-month-day pattern, followed on a new line by
                // the fuel-consumption value in litres per 100 km; case 9 builds the same text for
                // the other LineDataItem type.
                return ChartUtils.INSTANCE.toTime(lineDataItem.getTime(), "yyyy年MM月dd日") + "\n油耗:"
                        + AppUtils.formatDecimal(lineDataItem.getValue(), 2, 2) + "升/百公里";
            case 8:
                BRPickerRange range2 = (BRPickerRange) obj;
                range2.getClass();
                return range2.getName();
            case 9:
                com.calvomex.chart.mult_line_time.LineDataItem lineDataItem2 = (com.calvomex.chart.mult_line_time.LineDataItem) obj;
                lineDataItem2.getClass();
                return ChartUtils.INSTANCE.toTime(lineDataItem2.getTime(), "yyyy年MM月dd日") + "\n油耗:"
                        + AppUtils.formatDecimal(lineDataItem2.getValue(), 2, 2) + "升/百公里";
            case 10:
                ((Boolean) obj).getClass();
                // The Boolean is only null-checked; its value does not affect the refresh.
                AppState.refresh(null);
                return unit;
            case 11:
                Element element = (Element) obj;
                // Narrows to ElementGroup, returning null for any other Element or for null.
                return element instanceof ElementGroup ? (ElementGroup) element : null;
            case 12:
                return CreationExtrasKt.a((MutableCreationExtras) obj);
            case 13:
                return ExpenseTypeListFragment.ignoreType((BRExpenseType) obj);
            case 14:
                BRFuelRecord record = (BRFuelRecord) obj;
                return unit;
            case 15:
                return IncomeTypeListFragment.ignoreResult((BRIncomeType) obj);
            case 16:
                KeyValueEntry keyValueEntry = (KeyValueEntry) obj;
                keyValueEntry.getClass();
                LinkedEntry next = keyValueEntry.next;
                // Returns null when next is null or is another kind of LinkedEntry.
                return next instanceof KeyValueEntry ? (KeyValueEntry) next : null;
            case 17:
                KeyValueEntry keyValueEntry2 = (KeyValueEntry) obj;
                keyValueEntry2.getClass();
                // Uses string concatenation, so a null key or value appears as "null".
                return keyValueEntry2.key + "=" + keyValueEntry2.value;
            case 18:
                boolean booleanValue = (Boolean) obj;
                // Opens notification settings only for true, and only when PushManager already
                // holds a push agent.
                if (booleanValue) {
                    PushAgent pushAgent = PushManager.INSTANCE.pushAgent;
                    if (pushAgent != null) {
                        pushAgent.openNotificationSettings();
                    }
                }
                return unit;
            case 19:
                BRCityItem bRCityItem = (BRCityItem) obj;
                bRCityItem.getClass();
                return unit;
            case 20:
                return ResourceFileSystem.a((ZipEntry) obj);
            case 21:
                return SavedStateConfigurationKt.a((List) obj);
            case 22:
                return SavedStateConfiguration_androidKt.a((List) obj);
            case 23:
                ElementSequence sequence = (ElementSequence) obj;
                sequence.getClass();
                return sequence.iterator();
            case 24:
                // Identity function.
                return obj;
            case 25:
                // Returns a Boolean telling whether the argument is null.
                return obj == null;
            default:
                // Any id not listed above lands here and treats the argument as a ZipEntry.
                return ZipFilesKt.b((ZipEntry) obj);
        }
    }
}
