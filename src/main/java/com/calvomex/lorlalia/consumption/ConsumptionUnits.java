package com.calvomex.lorlalia.consumption;

import android.content.Context;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.RecordFormater;
import com.calvomex.lorlalia.util.LorlaliaSettings;

/**
 * The consumption unit the user chose in the settings (litres per 100 km, or km per litre): its
 * label and the conversion of the stored litres-per-100-km values into it.
 */
public final class ConsumptionUnits {
    /** Turns a consumption in litres per 100 km into the chosen unit. */
    public interface UnitConverter {
        float convert(float consumption);
    }

    private ConsumptionUnits() {
    }

    private static boolean isKmPerLiter(Context context) {
        return "KM_per_Liter".equals(LorlaliaSettings.getConsumptionUnit(context));
    }

    /** The converter for the unit set in the settings. */
    public static UnitConverter forContext(Context context) {
        final RecordFormater.ConsumptionConverter converter =
                RecordFormater.createConsumptionConverter(LorlaliaSettings.getConsumptionUnit(context));
        return new UnitConverter() {
            @Override
            public float convert(float consumption) {
                return converter.convert(consumption);
            }
        };
    }

    public static UnitConverter getConverter(Context context) {
        return forContext(context);
    }

    /** The label of the unit set in the settings. */
    public static String getConsumptionUnitLabel(Context context) {
        return context.getString(isKmPerLiter(context)
                ? R.string.consumption_unit_KM_per_Liter : R.string.consumption_unit);
    }
}
