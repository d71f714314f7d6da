/*
 * Supplies one of four actions for a station detail activity, chosen by the kind byte given at
 * construction.
 */
package unnamed;

import com.calvomex.lorlalia.app.discount_fuel.details.DidiDetailActivity;
import com.calvomex.lorlalia.databinding.ActivityStationDidiBinding;

import kotlin.jvm.functions.Function0;

public final class DidiDetailProvider implements Function0 {
    public final byte kind;
    public final DidiDetailActivity activity;

    public DidiDetailProvider(DidiDetailActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        byte kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        DidiDetailActivity activity = this.activity;
        switch (kind) {
            // Kind 0 inflates the screen's view binding; kind 1 returns the "TYPE" intent extra,
            // or "" when it is absent.
            case 0:
                return ActivityStationDidiBinding.inflate(activity.getLayoutInflater());
            case 1:
                String stringExtra = activity.getIntent().getStringExtra("TYPE");
                return stringExtra == null ? "" : stringExtra;
            // Kind 2 resets the loading view to 0 progress and shows it (0 is View.VISIBLE); any
            // other kind hides it with View.GONE (8). Both return Unit.
            case 2:
                activity.getBinding().webLoadingView.setProgress(0);
                activity.getBinding().webLoadingView.setVisibility(0);
                return unit;
            default:
                activity.getBinding().webLoadingView.setVisibility(8);
                return unit;
        }
    }
}
