/*
 * Runs one of three presenter actions chosen by kind. Kind 0 marks the record as user-edited, and
 * kind 1 returns the car's last fuel record. Any other value sets forgetLast and posts an empty
 * price hint. Kinds 0 and other return UnitValue.
 */
package unnamed;

import com.calvomex.lorlalia.model.BRCar;

import kotlin.jvm.functions.Function0;

public final class ResetCarAction implements Function0 {
	public final byte kind;
	public final MixRecordPresenter viewModel;

	public ResetCarAction(MixRecordPresenter viewModel, byte kind) {
		this.kind = kind;
		this.viewModel = viewModel;
	}

	@Override
	public final Object invoke() {
		UnitValue unit = UnitValue.INSTANCE;
		MixRecordPresenter viewModel = this.viewModel;
		switch (this.kind) {
			case 0:
				viewModel.userEdited = true;
				return unit;
			case 1: {
				BRCar car = viewModel.getCar();
				return FuelRecordRepo.getLastFuelRecord(car);
			}
			default:
				viewModel.forgetLast = true;
				viewModel.priceHintLive.postValue("");
				return unit;
		}
	}
}
