package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.databinding.LayoutHomeNoticeBarBinding;

/**
 * Shows the "mileage or date may be wrong" notice bar on an add/edit screen opened from a mileage
 * warning (the mileage-notice role, mode 8, that PrefsAndPathHelper used to carry).
 */
public final class MileageNoticeBinder {
    public final Activity activity;
    public final LayoutHomeNoticeBarBinding binding;
    public final EditText editText;
    public final MileageCheckPresenter presenter;

    public MileageNoticeBinder(Activity activity, LayoutHomeNoticeBarBinding binding, EditText editText, MileageCheckPresenter presenter) {
        presenter.getClass();
        this.activity = activity;
        this.binding = binding;
        this.editText = editText;
        this.presenter = presenter;
    }

    /**
     * Returns false and hides the bar when the intent carries no warning description.
     */
    public boolean showMileageWarning() {
        Intent intent = activity.getIntent();
        String stringExtra = intent.getStringExtra("mileageWarningDesc");
        if (stringExtra == null) {
            ViewUtils.hide(binding.getRoot());
            return false;
        }
        int intExtra = intent.getIntExtra("mileageWarningSuggestion", -1);
        Number valueOf = Integer.valueOf(intExtra);
        // A negative or absent suggestion means no fill action and no action label.
        if (intExtra < 0) {
            valueOf = null;
        }

        String stringExtra2 = intent.getStringExtra("mileageWarningSource");
        // Missing source and kind fall back to "home" and "TYPO_SUSPECT".
        String str = stringExtra2 == null ? "home" : stringExtra2;
        String stringExtra3 = intent.getStringExtra("mileageWarningKind");
        String str2 = stringExtra3 == null ? "TYPO_SUSPECT" : stringExtra3;
        NoticeBarFillAction noticeBarFillAction;

        if (valueOf != null) {
            int intValue = valueOf.intValue();

            noticeBarFillAction = new NoticeBarFillAction(str2, str, this, intValue);
        } else {
            noticeBarFillAction = null;
        }

        TypeCodec.bindNoticeBar(binding, "\u6709\u4e00\u6761\u8bb0\u5f55\u7684\u91cc\u7a0b\u6216\u65e5\u671f\u53ef\u80fd\u586b\u9519", kotlin.text.StringsKt.isBlank(stringExtra) ? null : stringExtra, noticeBarFillAction != null ? "\u586b\u5165" : null, R.drawable.ic_notice_backup, noticeBarFillAction, null);
        ViewUtils.show(binding.getRoot());
        // While the notice offers its fill action, the row's own suggestion action stays suppressed.
        presenter.setActionSuppressed(true);

        // Focuses the mileage input with the cursor after its last character (null text as length 0).
        editText.post(() -> {
            editText.requestFocus();
            CharSequence text = editText.getText();
            editText.setSelection(text != null ? text.length() : 0);
        });
        return true;
    }
}
