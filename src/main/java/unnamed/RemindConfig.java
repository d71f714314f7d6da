/*
 * Mutable per-car holder for reminder values; only the car is fixed at construction, and the other
 * fields start at zero or null.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRCar;
import com.calvomex.lorlalia.model.BRRemind;

public final class RemindConfig {
    public final BRCar car;
    public int sequence;
    public BRRemind reminder;
    public float threshold;
    public String label;
    public Float progress;
    public long timestamp;

    public RemindConfig(BRCar car) {
        super();
        this.car = car;
    }
}
