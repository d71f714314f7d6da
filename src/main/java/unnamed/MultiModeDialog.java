/*
 * One dialog class serves three screens chosen by the constructor: chart settings, fuel type
 * picker and station editor. Each constructor fixes mode, the payload type, the callback arity and
 * the supplier behind bindingLazy. getBinding and onCreate switch on mode, read payload with the
 * cast matching that mode, fill the views and attach click listeners, most of which receive this
 * dialog so they can reach payload and callback.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.calvomex.lorlalia.databinding.DialogChartSettingBinding;
import com.calvomex.lorlalia.databinding.DialogFuelTypeBinding;
import com.calvomex.lorlalia.databinding.DialogStationCustomizeBinding;
import com.calvomex.lorlalia.model.BRFuelStation;
import com.calvomex.lorlalia.views.CheckableTextView;
import com.calvomex.chart.utils.ChartConfig;

import java.io.Serializable;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MultiModeDialog extends BaseDialog {
    // 0: chart settings, 1: fuel type picker, otherwise: station editor
    public final int mode;
    /**
     * Function0 in chart mode and Function1 in the other two modes; the listeners that get this
     * dialog can reach it.
     */
    public final kotlin.Function callback;
    /**
     * All three typed getters cast this one value, so only the getter that matches mode fits what
     * the constructor's supplier builds.
     */
    public final LazyValue bindingLazy;
    /**
     * Mode 0 holds a ChartConfig read as a map, mode 1 an Integer that may be null, and mode 2 a
     * BRFuelStation.
     */
    public final Serializable payload;

    /**
     * Chart settings dialog; onCreate reads the KEY_MIN_Y entry from chartConfig.
     */
    public MultiModeDialog(final Context context, final ChartConfig chartConfig, final Function0 function0) {
        super(context);
        this.mode = 0;
        this.payload = chartConfig;
        this.callback = function0;
        this.bindingLazy = new LazyValue(new ViewBindingSupplier(this, 3));
    }

    public DialogChartSettingBinding getChartSettingBinding() {
        return (DialogChartSettingBinding) this.bindingLazy.getValue();
    }

    @Override
    public final ViewBinding getBinding() {
        // Mode 2 and any other value beyond 1 fall to the station binding, matching the default
        // branch in onCreate.
        switch (this.mode) {
            case 0:
                return getChartSettingBinding();
            case 1:
                return getFuelTypeBinding();
            default:
                return getStationCustomizeBinding();
        }
    }

    public DialogFuelTypeBinding getFuelTypeBinding() {
        return (DialogFuelTypeBinding) this.bindingLazy.getValue();
    }

    public DialogStationCustomizeBinding getStationCustomizeBinding() {
        return (DialogStationCustomizeBinding) this.bindingLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        switch (this.mode) {
            case 0:
                super.onCreate(savedInstanceState);
                getChartSettingBinding().rootLay.setOnClickListener(new ChartSettingClickListener(this, 0));
                getChartSettingBinding().cancelBtn.setOnClickListener(new ChartSettingClickListener(this, 1));
                getChartSettingBinding().contentLay.setOnClickListener(new ConsumeClickListener(0));
                // The Ref lets the y-axis row's listener read and change the minimum after
                // onCreate returns.
                kotlin.jvm.internal.Ref.IntRef intRef = new kotlin.jvm.internal.Ref.IntRef();
                // A missing key or a non-numeric value becomes -1. For example "0" gives 0 and the
                // label "从0开始" (start from 0), while no entry gives -1 and "自动适应" (auto-fit).
                String str = (String) ((HashMap) ((ChartConfig) this.payload)).get("KEY_MIN_Y");
                Integer minY = str != null ? StringExt.toIntOrNull(str) : null;
                intRef.element = minY != null ? minY : -1;
                getChartSettingBinding().ySVTxv.setText(intRef.element >= 0 ? "从0开始" : "自动适应");
                getChartSettingBinding().ySVLay.setOnClickListener(new ActionClickListener(0, intRef, this));
                getChartSettingBinding().okBtn.setOnClickListener(new ChartSettingClickListener(this, 2));
                break;
            case 1:
                super.onCreate(savedInstanceState);
                getFuelTypeBinding().rootLay.setOnClickListener(new FuelTypeDialogClickListener(this, 0));
                getFuelTypeBinding().contentLay.setOnClickListener(new ConsumeClickListener(0));
                getFuelTypeBinding().cancelBtn.setOnClickListener(new FuelTypeDialogClickListener(this, 1));
                // Each view's tag holds a fuel type id. A view with no tag, a non-numeric tag or
                // an id missing from FuelType.all keeps its layout text and gets no listener.
                CheckableTextView[] typeViews = new CheckableTextView[]{getFuelTypeBinding().type0, getFuelTypeBinding().type10, getFuelTypeBinding().type20, getFuelTypeBinding().type35, getFuelTypeBinding().type201, getFuelTypeBinding().type301, getFuelTypeBinding().type90, getFuelTypeBinding().type92, getFuelTypeBinding().type93, getFuelTypeBinding().type95, getFuelTypeBinding().type97, getFuelTypeBinding().type98, getFuelTypeBinding().type192, getFuelTypeBinding().type193, getFuelTypeBinding().type195, getFuelTypeBinding().type197, getFuelTypeBinding().type198};
                for (CheckableTextView checkableTextView : typeViews) {
                    Object tag = checkableTextView.getTag();
                    String string = tag != null ? tag.toString() : null;
                    if (string != null) {
                        Integer number = StringExt.toIntOrNull(string);
                        if (number != null) {
                            int iIntValue = number;
                            // The view's tag holds the id of the fuel type it shows
                            FuelType fuelType = null;
                            for (FuelType candidate : FuelType.all) {
                                if (candidate.id == iIntValue) {
                                    fuelType = candidate;
                                    break;
                                }
                            }
                            if (fuelType != null) {
                                Integer num = (Integer) this.payload;
                                // With payload 95, only the view tagged "95" starts checked, and
                                // only if 95 is in FuelType.all; a null payload leaves every view
                                // unchecked.
                                if (num != null && iIntValue == num.intValue()) {
                                    checkableTextView.setChecked(true);
                                }
                                // The label from FuelType replaces whatever text the layout gave
                                // the view.
                                checkableTextView.setText(fuelType.label);
                                MultiModeDialog multiModeDialog = this;
                                checkableTextView.setOnClickListener(new TypeSelectListener(checkableTextView, multiModeDialog, fuelType, 2));
                            }
                        }
                    }
                }
                break;
            default:
                super.onCreate(savedInstanceState);
                getStationCustomizeBinding().cancelBtn.setOnClickListener(new StationDialogClickListener(this, 0));
                // Needs a non-null BRFuelStation payload; the name, address and phone fields are
                // shown as they are.
                getStationCustomizeBinding().stationNameTxv.setText(((BRFuelStation) this.payload).getNAME());
                getStationCustomizeBinding().stationAddressTxv.setText(((BRFuelStation) this.payload).getADDRESS());
                getStationCustomizeBinding().stationPhoneTxv.setText(((BRFuelStation) this.payload).getPHONE_NUM());
                getStationCustomizeBinding().okBtn.setOnClickListener(new StationDialogClickListener(this, 1));
                break;
        }
    }

    /**
     * Station editor: sets mode 2 and takes the station as payload and a one-argument callback.
     */
    public MultiModeDialog(final Context context, final BRFuelStation bRFuelStation, final Function1 function1) {
        super(context);
        this.mode = 2;
        this.payload = bRFuelStation;
        this.callback = function1;
        this.bindingLazy = new LazyValue(new BindingFactory(this, 28));
    }

    /**
     * Fuel type picker: selectedType may be null, in which case no type starts checked.
     */
    public MultiModeDialog(final Context context, final Integer selectedType, final Function1 function1) {
        super(context);
        this.mode = 1;
        this.payload = selectedType;
        this.callback = function1;
        this.bindingLazy = new LazyValue(new ViewBindingSupplier(this, 25));
    }
}
