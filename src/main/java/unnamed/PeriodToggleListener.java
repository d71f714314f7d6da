/*
 * Turns a checked period button into a value: the PM button gives 1, any other checked id gives 0,
 * and the value is handed to the time picker through b.
 */
package unnamed;

import com.google.android.material.R$id;

public final class PeriodToggleListener implements ValueListener {
	public final com.google.android.material.timepicker.g timePicker;

	public PeriodToggleListener(com.google.android.material.timepicker.g timePicker) {
		this.timePicker = timePicker;
	}

	@Override
	public final void onValueChanged(int checkedId, boolean isChecked) {
		// Ignores the unchecked event so that one toggle between buttons reports only once.
		if (!isChecked) {
			return;
		}
		int period = checkedId == R$id.material_clock_period_pm_button ? 1 : 0;
		this.timePicker.b.d(period);
	}
}
