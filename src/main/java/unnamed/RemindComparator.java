/*
 * Orders BRRemind items by the day count that AppUtils2.daysUntilReminder computes for each one,
 * using the comparator's shared scale, timestamp and mode.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRRemind;

import java.util.Comparator;

/**
 * 提醒的列表排序
 */
public final class RemindComparator implements Comparator {
    public final float scale;
    public final long timestamp;
    public final int mode;

    public RemindComparator(long timestamp, int type, float scale) {

        this.scale = scale;
        this.timestamp = timestamp;
        this.mode = type; 
    }

    @Override
    public final int compare(Object o1, Object o2) {

        BRRemind r1 = (BRRemind) o1;
        BRRemind r2 = (BRRemind) o2;
        
        float d1 = AppUtils2.daysUntilReminder(
                r1,
                scale,
                timestamp,
                mode
        );
        float d2 = AppUtils2.daysUntilReminder(
                r2,
                scale,
                timestamp,
                mode
        );

        // Float.compareTo places NaN after every other value and -0.0 before 0.0, so the ordering
        // stays consistent even for such results.
        return Float.valueOf(d1).compareTo(Float.valueOf(d2));  // 升序排序（值越小越靠前）
    }
}
