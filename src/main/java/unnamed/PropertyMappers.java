/*
 * Static helpers, mostly thin wrappers that register named layout properties on an inspector
 * PropertyMapper. Each of those returns the property id the mapper assigns, which the caller must
 * keep to write that property's value later. The remaining helpers filter a SignalStrength's cell
 * readings by technology and turn off system bar contrast on a Window. These platform calls exist
 * from API level 29 onward.
 */
package unnamed;

import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;
import android.view.Window;
import android.view.inspector.PropertyMapper;

import java.util.List;
import java.util.function.IntFunction;

public abstract class PropertyMappers {

    /**
     * Uses the platform gravity attribute id. Sibling helpers that take an id parameter leave the
     * attribute choice to the caller.
     */
    public static int mapGravity(PropertyMapper mapper) {
        return mapper.mapGravity("gravity", android.R.attr.gravity);
    }

    public static int mapMeasureWithLargestChild(PropertyMapper mapper, int id) {
        return mapper.mapBoolean("measureWithLargestChild", id);
    }

    public static int mapWeightSum(PropertyMapper mapper) {
        return mapper.mapFloat("weightSum", android.R.attr.weightSum);
    }

    public static int mapBaselineAligned(PropertyMapper mapper) {
        return mapper.mapBoolean("baselineAligned", android.R.attr.baselineAligned);
    }

    public static int mapDivider(PropertyMapper mapper, int id) {
        return mapper.mapObject("divider", id);
    }

    /**
     * The mapping turns the packed int value into the names of the flags it has set.
     */
    public static int mapShowDividers(PropertyMapper mapper, int id, IntFunction mapping) {
        return mapper.mapIntFlag("showDividers", id, mapping);
    }

    /**
     * The mapping turns each int value into the single enum name shown for it.
     */
    public static int mapOrientation(PropertyMapper mapper, IntFunction mapping) {
        return mapper.mapIntEnum("orientation", android.R.attr.orientation, mapping);
    }

    /**
     * Only LTE entries are returned, so the list is empty when the device reports no LTE reading.
     */
    public static List getCellSignalStrengthsLte(SignalStrength strength) {
        return strength.getCellSignalStrengths(CellSignalStrengthLte.class);
    }

    /**
     * With enforcement off, the system stops adding its own contrast scrim behind the status bar.
     */
    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static int mapBaselineAlignedChildIndex(PropertyMapper mapper) {
        return mapper.mapInt("baselineAlignedChildIndex", android.R.attr.baselineAlignedChildIndex);
    }

    public static int mapDividerPadding(PropertyMapper mapper, int id) {
        return mapper.mapInt("dividerPadding", id);
    }

    public static List getCellSignalStrengthsCdma(SignalStrength strength) {
        return strength.getCellSignalStrengths(CellSignalStrengthCdma.class);
    }

    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
