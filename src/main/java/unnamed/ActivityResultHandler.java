/*
 * Turns an activity result, given as a result code and an Intent, into one value for a Kotlin
 * callback, choosing how to read the Intent by a kind byte fixed at construction. Kind 0 reports
 * success as a Boolean, kind 1 forwards a BRFuelRecord extra, kind 2 a BRCityItem, kind 3 an
 * odometer int, and any other kind a BRFuelStation. FuelRecordActions builds it with kind 1 when
 * it opens a fuel record editor.
 */
package unnamed;

import android.content.Intent;

import com.calvomex.lorlalia.model.BRCityItem;
import com.calvomex.lorlalia.model.BRFuelRecord;
import com.calvomex.lorlalia.model.BRFuelStation;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActivityResultHandler implements Function2 {
    public final Function1 callback;
    /**
     * Selects the branch in invoke: 0 to 3 pick their own readers, and any other value falls to
     * the station reader.
     */
    public final byte resultKind;

    public ActivityResultHandler(Function1 function, byte b) {
        this.resultKind = b;
        this.callback = function;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object data) {
        boolean z = false;
        Serializable serializable = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Function1 callback = this.callback;
        switch (this.resultKind) {
            case 0:
                int intValue = (Integer) obj;
                Intent intent = (Intent) data;
                if (callback != null) {
                    // -1 is Android's RESULT_OK, so the callback gets true only for a successful
                    // result and false for cancel or any other code.
                    if (intValue == -1) {
                        z = true;
                    }
                    callback.invoke(Boolean.valueOf(z));
                }
                return unit;
            // The result code is cast but not checked, so the record extra is read even on cancel;
            // a missing Intent or extra passes null to the callback.
            case 1:
                ((Integer) obj).intValue();
                Intent recordIntent = (Intent) data;
                if (recordIntent != null) {
                    serializable = recordIntent.getSerializableExtra("BRFuelRecord");
                }
                BRFuelRecord record = (BRFuelRecord) serializable;
                if (callback != null) {
                    callback.invoke(record);
                }
                return unit;
            case 2:
                ((Integer) obj).getClass();
                Intent cityIntent = (Intent) data;
                if (cityIntent != null) {
                    serializable = cityIntent.getSerializableExtra("BRCityItem");
                }
                BRCityItem cityItem = (BRCityItem) serializable;
                // Unlike kind 1, a missing city leaves the callback uncalled.
                if (cityItem != null) {
                    callback.invoke(cityItem);
                }
                return unit;
            case 3:
                int odometerResultCode = (Integer) obj;
                Intent odometerIntent = (Intent) data;
                if (odometerResultCode == -1) {
                    // Without an Intent the callback still gets 0, the same value getIntExtra
                    // returns when the extra is absent.
                    callback.invoke(Integer.valueOf(odometerIntent != null ? odometerIntent.getIntExtra("odometer", 0) : 0));
                }
                return unit;
            default:
                int stationResultCode = (Integer) obj;
                Intent stationIntent = (Intent) data;
                if (stationResultCode == -1) {
                    if (stationIntent != null) {
                        serializable = stationIntent.getSerializableExtra("Station");
                    }
                    // The instanceof test drops an extra of another type instead of failing with a
                    // ClassCastException.
                    BRFuelStation station = serializable instanceof BRFuelStation ? (BRFuelStation) serializable : null;
                    if (station != null) {
                        callback.invoke(station);
                    }
                }
                return unit;
        }
    }
}
