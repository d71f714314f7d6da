/*
 * One dialog class serves two layouts, picked by the constructor through mode: a chart-setting
 * dialog and a fuel-type picker. Each constructor stores its data and callback and a lazy view
 * binding of the matching type. getBinding and onCreate both branch on mode, so the binding
 * getter, the cast of data and the cast of callback must all agree. Mode 0 toggles the KEY_MIN_Y
 * entry of a ChartConfig and runs a Function0 when OK is pressed. Mode 1 labels and pre-checks
 * tagged fuel-type views and hands their clicks to SecondaryClickListener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.databinding.DialogChartSettingBinding;
import com.calvomex.lorlalia.databinding.DialogFuelTypeBinding;
import com.calvomex.lorlalia.views.CheckableTextView;
import com.calvomex.chart.utils.ChartConfig;

import java.io.Serializable;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Mode 0 is the chart setting dialog, mode 1 the fuel type dialog
public final class ChartSettingDialog extends BaseDialog {
    public final byte mode;
    /**
     * This is a ChartConfig in mode 0 and the selected fuel code in mode 1, where it may be null.
     */
    public final Serializable data;
    /**
     * This is a Function0 in mode 0 and a Function1 in mode 1, and it is cast by mode in onCreate.
     */
    public final Function callback;
    /**
     * Inflation is deferred until first access. getChartBinding and getFuelBinding cast the same
     * value, so calling the getter for the other mode fails with ClassCastException.
     */
    public final kotlin.Lazy binding;


    public DialogChartSettingBinding getChartBinding() {
        return (DialogChartSettingBinding) binding.getValue();
    }

    public DialogFuelTypeBinding getFuelBinding() {
        return (DialogFuelTypeBinding) binding.getValue();
    }

    /**
     * 图表配置弹窗
     */
    public ChartSettingDialog(Context context, ChartConfig chartConfig, Function0 function0) {
        super(context);
        this.mode = 0;
        this.data = chartConfig;
        this.callback = function0;
        this.binding = kotlin.LazyKt.lazy(() -> DialogChartSettingBinding.inflate(getLayoutInflater()));
    }

    /**
     * 燃油种类选择弹窗构造器
     */
    public ChartSettingDialog(Context context, Integer fuelType, Function1 callback) {
        super(context);
        mode = 1;
        data = fuelType;
        this.callback = callback;
        binding = kotlin.LazyKt.lazy(() -> DialogFuelTypeBinding.inflate(getLayoutInflater()));
    }

    @Override
    public final ViewBinding getBinding() {
        switch (mode) {
            case 0:
                return getChartBinding();
            default:
                return getFuelBinding();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        switch (mode) {
            case 0: {
                super.onCreate(savedInstanceState);
                // A tap on the outer root closes the dialog. The empty listener on contentLay
                // consumes taps inside the content, so they do not reach the root.
                getChartBinding().rootLay.setOnClickListener(v -> dismiss());
                getChartBinding().cancelBtn.setOnClickListener(v -> dismiss());
                getChartBinding().contentLay.setOnClickListener(v -> {
                });

                ChartConfig defaultChartConfig = (ChartConfig) data;
                // IntRef lets the click lambda below change the value it captured.
                kotlin.jvm.internal.Ref.IntRef ref = new kotlin.jvm.internal.Ref.IntRef();
                // A missing or non-numeric KEY_MIN_Y yields -1, which shows 自动适应. A stored "0"
                // yields 0, which shows 从0开始.
                String str = defaultChartConfig.get("KEY_MIN_Y");
                Integer limit = str != null ? kotlin.text.StringsKt.toIntOrNull(str) : null;
                ref.element = limit != null ? limit.intValue() : -1;
                getChartBinding().ySVTxv.setText(ref.element >= 0 ? "从0开始" : "自动适应");
                // Flips between -1 (automatic Y range) and 0 (Y axis from zero); the label and
                // KEY_MIN_Y follow.
                getChartBinding().ySVLay.setOnClickListener(v -> {
                    ref.element = ref.element >= 0 ? -1 : 0;
                    getChartBinding().ySVTxv.setText(ref.element >= 0 ? "从0开始" : "自动适应");
                    defaultChartConfig.put("KEY_MIN_Y", String.valueOf(ref.element));
                });
                // OK closes the dialog and lets the chart apply its config.
                getChartBinding().okBtn.setOnClickListener(v -> {
                    // The dialog is dismissed before the callback runs, so the callback sees the
                    // config already updated by the toggle.
                    dismiss();
                    ((Function0) callback).invoke();
                });
                return;
            }
            default: {
                super.onCreate(savedInstanceState);
                getFuelBinding().rootLay.setOnClickListener(v -> dismiss());
                getFuelBinding().contentLay.setOnClickListener(v -> {
                });
                getFuelBinding().cancelBtn.setOnClickListener(v -> dismiss());
                // There are 17 views, one per tagged option. Each one is handled on its own, so
                // order only affects the sequence in which they are wired.
                CheckableTextView[] sbViewList = new CheckableTextView[17];
                sbViewList[0] = getFuelBinding().type0;
                sbViewList[1] = getFuelBinding().type10;
                sbViewList[2] = getFuelBinding().type20;
                sbViewList[3] = getFuelBinding().type35;
                sbViewList[4] = getFuelBinding().type201;
                sbViewList[5] = getFuelBinding().type301;
                sbViewList[6] = getFuelBinding().type90;
                sbViewList[7] = getFuelBinding().type92;
                sbViewList[8] = getFuelBinding().type93;
                sbViewList[9] = getFuelBinding().type95;
                sbViewList[10] = getFuelBinding().type97;
                sbViewList[11] = getFuelBinding().type98;
                sbViewList[12] = getFuelBinding().type192;
                sbViewList[13] = getFuelBinding().type193;
                sbViewList[14] = getFuelBinding().type195;
                sbViewList[15] = getFuelBinding().type197;
                sbViewList[16] = getFuelBinding().type198;

                CheckableTextView[] sbViewList2 = sbViewList;
                for (CheckableTextView checkableTextView : sbViewList2) {
                    // Views whose tag is null, not an integer, or not the code of any FuelType
                    // keep their layout text and get no click listener.
                    Object localeTag = checkableTextView.getTag();
                    if (localeTag != null) {
                        String str = localeTag.toString();
                        if (str != null) {
                            Integer intOrObj = kotlin.text.StringsKt.toIntOrNull(str);
                            if (intOrObj != null) {
                                int fuelTypeCode = intOrObj;
                                // find the fuel type whose code matches the view's tag
                                FuelType fuelType = null;
                                // This is a linear search of FuelType.ALL, and the first entry
                                // with a matching code wins.
                                for (FuelType candidate : FuelType.ALL) {
                                    if (candidate.code == fuelTypeCode) {
                                        fuelType = candidate;
                                        break;
                                    }
                                }
                                if (fuelType != null) {
                                    Integer selectedFuelType = (Integer) data;
                                    // Only the view matching the current selection is checked. A
                                    // null selection leaves every view unchecked, and views are
                                    // never unchecked here.
                                    if (selectedFuelType != null && fuelTypeCode == selectedFuelType) {
                                        checkableTextView.setChecked(true);
                                    }
                                    checkableTextView.setText(fuelType.name);
                                    checkableTextView.setOnClickListener(new SecondaryClickListener(checkableTextView, this, fuelType, (byte) 2));
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
