/*
 * Supplier for the trip report screen's view model setup: mode 0 returns the activity's
 * ViewModelStore and any other mode its default creation extras, both read when invoked.
 */
package unnamed;
import kotlin.jvm.internal.Lambda;

import androidx.activity.ComponentActivity;

import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity;

import kotlin.jvm.functions.Function0;

public final class TripReportViewModelProvider extends Lambda implements Function0 {
    public final byte mode;
    public final TripReportActivity activity;

    public TripReportViewModelProvider(TripReportActivity tripReportActivity, byte b) {
        super(0);
        this.mode = b;
        this.activity = tripReportActivity;
    }

    @Override
    public final Object invoke() {
        ComponentActivity activity = this.activity;
        switch (mode) {
            case 0:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }

    }
}
