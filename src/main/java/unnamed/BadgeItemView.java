/*
 * Shows one monthly rank badge as a vertical, centered group holding a medal image, a rank title
 * and a count, all taken from a layout binding inflated with this view as parent.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calvomex.lorlalia.app.fuel.trip_report.BadgeMonthlyRankEvaluation;
import com.calvomex.lorlalia.databinding.LayoutBadgeItemBinding;

public final class BadgeItemView extends LinearLayout {

    public final LayoutBadgeItemBinding binding;

    public BadgeItemView(Context context) {
        super(context, (AttributeSet)null);
        LayoutBadgeItemBinding b = LayoutBadgeItemBinding.inflate(LayoutInflater.from(context), (ViewGroup)this
        );
        b.getClass();
        this.binding = b;
        this.setOrientation(VERTICAL);
        // 17 is Gravity.CENTER (horizontal and vertical centering), so the children sit in the
        // middle on both axes.
        this.setGravity(17);
    }


    public final void setInfo(BadgeMonthlyRankEvaluation monthlyRank) {
        // A null monthlyRank throws here, before any view is changed.
        monthlyRank.getClass();
        String icon = monthlyRank.getRankMedalUrl();
        // Loaded with the defaults: no placeholder.
        ImageLoader.load(icon, this.binding.bImg, 0);
        this.binding.bName.setText(monthlyRank.getRankTitle());
        // The count goes through String.valueOf because setText with a bare int would be read as a
        // string resource id.
        this.binding.bSize.setText(String.valueOf(monthlyRank.getCount()));
    }
}
