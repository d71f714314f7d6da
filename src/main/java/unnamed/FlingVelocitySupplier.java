/*
 * Supplies a fling velocity from the given ViewConfiguration as a boxed Integer: type 0 gives the
 * maximum, any other type the minimum, both scaled to the device density in pixels per second.
 */
package unnamed;

import android.view.ViewConfiguration;

import androidx.core.util.Supplier;

public final class FlingVelocitySupplier implements Supplier {
    public final int type;
    public final ViewConfiguration configuration;

    public FlingVelocitySupplier(ViewConfiguration viewConfiguration, int i) {
        this.type = i;
        this.configuration = viewConfiguration;
    }

    @Override // androidx.core.util.Supplier
    public final Object get() {
        int velocity;
        ViewConfiguration viewConfiguration = this.configuration;
        int i = this.type;
        switch (i) {
            case 0:
                velocity = viewConfiguration.getScaledMaximumFlingVelocity();
                break;
            default:
                velocity = viewConfiguration.getScaledMinimumFlingVelocity();
                break;
        }
        return velocity;
    }
}
