package unnamed;

import com.calvomex.lorlalia.databinding.LayoutHomeNoticeBarBinding;

import kotlin.jvm.functions.Function0;

/**
 * Applies a suggested fill: logs it, hides the notice bar and reruns the mileage check.
 */
public final class NoticeBarFillAction implements Function0 {
	public final String tag;
	public final String text;
	public final PrefsAndPathHelper holder;
	public final int visibility;

	public NoticeBarFillAction(String tag, String text, PrefsAndPathHelper holder, int visibility) {
		this.tag = tag;
		this.text = text;
		this.holder = holder;
		this.visibility = visibility;
	}

	@Override
	public final Object invoke() {
		ProviderFactory.logSuggestionApplied(this.tag, "fill", this.text);
		PrefsAndPathHelper holder = this.holder;
		ViewUtils.hide(((LayoutHomeNoticeBarBinding) holder.store).getRoot());
		MileageCheckPresenter presenter = (MileageCheckPresenter) holder.secondary;
		// Cleared before setValue and checkNow, so both see the action as not suppressed.
		presenter.actionSuppressed = false;
		presenter.setValue(this.visibility);
		presenter.checkNow(null);
		return UnitValue.INSTANCE;
	}
}
