/*
 * A FrameLayout that inflates its item layout into itself when constructed, then fills it from a
 * Report with setInfo: icon, title and a VIP tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.statistics.Report;
import com.calvomex.lorlalia.databinding.LayoutStaticsItemBinding;

public final class ReportItemView extends FrameLayout {
    public final LayoutStaticsItemBinding binding;

    public ReportItemView(Context context) {
        super(context, null);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing true attaches the inflated layout as this view's child, so no separate addView
        // call is needed.
        LayoutStaticsItemBinding layoutStaticsItemBinding = LayoutStaticsItemBinding.inflate(inflater, this, true);
        this.binding = layoutStaticsItemBinding;
    }

    public final LayoutStaticsItemBinding getBinding() {
        return binding;
    }

    public final void setInfo(Report report) {
        String iconUrl = report.getIcon();
        LayoutStaticsItemBinding staticsItemBinding = binding;
        ViewExtKt.loadImage(iconUrl, staticsItemBinding.img, R.drawable.bg_statics_item_icon);
        staticsItemBinding.nameTxv.setText(report.getTitle());
        // Only the exact string "1" shows the tag; null, "0" or any other value hides it, so a
        // view filled again never keeps an earlier tag.
        if (java.util.Objects.equals(report.getIsForVip(), "1")) {
            TextView vipTag = staticsItemBinding.vipTag;
            ViewUtils.show(vipTag);
        } else {
            TextView vipTag2 = staticsItemBinding.vipTag;
            ViewUtils.hide(vipTag2);
        }
    }
}
