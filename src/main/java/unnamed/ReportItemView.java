package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvomex.lorlalia.app.statistics.Report;
import com.calvomex.lorlalia.databinding.LayoutStaticsItemBinding;

public final class ReportItemView extends FrameLayout {
    public final LayoutStaticsItemBinding binding;

    public ReportItemView(Context context) {
        super(context, null);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated into this frame during construction, so binding is set before any
        // setInfo call.
        LayoutStaticsItemBinding layoutStaticsItemBinding = LayoutStaticsItemBinding.inflate(inflater, this, true);
        this.binding = layoutStaticsItemBinding;
    }

    public final LayoutStaticsItemBinding getBinding() {
        return binding;
    }

    public final void setInfo(Report report) {
        String iconUrl = report.getIconUrl();
        LayoutStaticsItemBinding staticsItemBinding = binding;
        AppUtils.loadImage(iconUrl, staticsItemBinding.img, 2131165425, 8);
        staticsItemBinding.nameTxv.setText(report.getName());
        // Only the exact string "1" shows the VIP tag; any other flag hides it, so a reused view
        // is always reset.
        if (AppUtils.areEqual(report.getVipFlag(), "1")) {
            TextView vipTag = staticsItemBinding.vipTag;
            ViewUtils.show(vipTag);
        } else {
            TextView vipTag2 = staticsItemBinding.vipTag;
            ViewUtils.hide(vipTag2);
        }
    }
}
