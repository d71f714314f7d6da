/*
 * A no-argument callback whose type code picks an action on the pay activity. Code 0 resets the
 * web loading view's progress to 0 and shows it, and 1 hides it. Any other code inflates and
 * returns a new station binding from the activity's layout inflater.
 */
package unnamed;

import com.calvomex.lorlalia.app.discount_fuel.details.TuanyouPayActivity;
import com.calvomex.lorlalia.databinding.ActivityStationTuanyouBinding;

import kotlin.jvm.functions.Function0;

public final class PayActivityInvoker implements Function0 {

	public final byte type;
	public final TuanyouPayActivity activity;

	public PayActivityInvoker(TuanyouPayActivity activity, byte type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public final Object invoke() {
		kotlin.Unit unit;
		unit = kotlin.Unit.INSTANCE;
		switch (this.type) {
			case 0 -> {
				TuanyouPayActivity activity = this.activity;
				activity.getBinding().webLoadingView.setProgress(0);
				// 0 is View.VISIBLE.
				activity.getBinding().webLoadingView.setVisibility(0);
				return unit;
			}
			case 1 -> {
				TuanyouPayActivity activity = this.activity;
				// 8 is View.GONE, which also frees the view's space in the layout.
				activity.getBinding().webLoadingView.setVisibility(8);
				return unit;
			}
			default -> {
				return ActivityStationTuanyouBinding.inflate(this.activity.getLayoutInflater());
			}
		}
	}
}
