/*
 * Shows one station row from a StationItemInfo: a check image for whether the station is selected
 * and a text field holding the metric picked by CompareType. The binding is inflated and attached
 * to this frame in the constructor. stationInfo must be set before bindMetric, which does nothing
 * while it is null, and each call refreshes both the image and the text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.statistics.station_compare.StationItemInfo;
import com.calvomex.lorlalia.databinding.LayoutStaticsStationItemBinding;

import java.util.List;

public final class StationItemView extends FrameLayout {
    public final LayoutStaticsStationItemBinding binding;
    public StationItemInfo stationInfo;

    public StationItemView(Context context) {
        super(context, null);
        LayoutStaticsStationItemBinding inflate = LayoutStaticsStationItemBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflate;
    }

    public final void bindMetric(CompareType metric) {
        String str;
        StationItemInfo stationItemInfo = this.stationInfo;
        if (stationItemInfo == null) {
            return;
        }
        LayoutStaticsStationItemBinding layoutStaticsStationItemBinding = this.binding;
        // The selected flag picks either the green check drawable or the gray unchecked drawable.
        layoutStaticsStationItemBinding.checkImg.setImageResource(stationItemInfo.getSelected() ? R.drawable.ic_check_circle_green_slc : R.drawable.ic_unchecked_gray);
        TextView textView = layoutStaticsStationItemBinding.infoTxv;
        switch (metric.ordinal()) {
            case 0:
                List csptTrendData = stationItemInfo.getCsptTrendData();
                // Ordinal 0 shows how many trend entries there are, and a null list shows "0"
                // instead of an empty text; e.g. a list of 3 shows "3".
                if (csptTrendData != null) {
                    str = String.valueOf(csptTrendData.size());
                } else {
                    str = null;
                }
                if (str == null) {
                    str = "0";
                }
                break;
            case 1:
                Float avgYuanPerKm = stationItemInfo.getAvgYuanPerKm();
                // Ordinals 1 to 4 pass a float to formatDecimal(value, 2, 2); a null value leaves
                // str null, and setText(null) then clears the text instead of showing 0.
                if (avgYuanPerKm != null) {
                    str = DateUtils.INSTANCE.formatDecimal(avgYuanPerKm, 2, 2);
                } else {
                    str = null;
                }
                break;
            case 2:
                Float paidAvgPrice = stationItemInfo.getPaidAvgPrice();
                if (paidAvgPrice != null) {
                    str = DateUtils.INSTANCE.formatDecimal(paidAvgPrice, 2, 2);
                } else {
                    str = null;
                }
                break;
            case 3:
                Float totalYuan = stationItemInfo.getTotalYuan();
                if (totalYuan != null) {
                    str = DateUtils.INSTANCE.formatDecimal(totalYuan, 2, 2);
                } else {
                    str = null;
                }
                break;
            case 4:
                Float totalQuantity = stationItemInfo.getTotalQuantity();
                if (totalQuantity != null) {
                    str = DateUtils.INSTANCE.formatDecimal(totalQuantity, 2, 2);
                } else {
                    str = null;
                }
                break;
            default:
                // An unknown ordinal throws, leaving the text unchanged.
                throw new kotlin.NoWhenBranchMatchedException();
        }
        textView.setText(str);
    }

    public final LayoutStaticsStationItemBinding getBinding() {
        return this.binding;
    }
}
