/*
 * Chart axis formatter whose type byte selects the label style; a type with no matching case falls
 * back to the library default.
 */
package unnamed;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public final class DateAxisValueFormatter extends ValueFormatter {

    public final byte type;

    public DateAxisValueFormatter(byte b) {
        this.type = b;
    }

    @Override
    public String getFormattedValue(float f) {
        switch (type) {
            case 0:
                // Type 0 treats the value as milliseconds and formats it as year and month.
                return ViewUtils.formatDate((long) f, "yyyy-MM");
        }
        return super.getFormattedValue(f);
    }

    @Override
    public String getAxisLabel(float f, AxisBase axis) {
        switch (type) {
            case 1:
                // Type 1 treats the value as seconds: it is truncated to long and then multiplied
                // by 1000. Type 2 prints the integer part, so 3.7 gives 3.
                return ViewUtils.formatDate((long) f * 1000 , "MM月");
            case 2:
                int month = (int) f;
                return String.valueOf(month);
        }
        return super.getAxisLabel(f, axis);
    }
}
