/*
 * When invoked, logs the suggestion as applied with the action "fill" and hides the notice view.
 * It then clears the presenter's action suppression, sets its value to the stored number and
 * starts an immediate check with a null argument, returning Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NoticeBarFillAction implements Function0 {
	public final String tag;
	public final String text;
	public final MileageNoticeBinder holder;
	public final int visibility;

	public NoticeBarFillAction(String tag, String text, MileageNoticeBinder holder, int visibility) {
		this.tag = tag;
		this.text = text;
		this.holder = holder;
		this.visibility = visibility;
	}

	@Override
	public final Object invoke() {
		ProviderFactory.logSuggestionApplied(this.tag, "fill", this.text);
		MileageNoticeBinder holder = this.holder;
		ViewUtils.hide(holder.binding.getRoot());
		MileageCheckPresenter presenter = holder.presenter;
		presenter.setActionSuppressed(false);
		presenter.setValue(this.visibility);
		presenter.checkNow(null);
		return kotlin.Unit.INSTANCE;
	}
}
