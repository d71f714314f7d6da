package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calvomex.lorlalia.databinding.LayoutMileageCardHintBinding

/**
 * The views of a record card that BaseBindingAdapter.bindItem fills: the info row (root) with the
 * consumption value and its unit, the odometer, the confirmed chip, the mileage hint row and the
 * tip row (container, icon, text).
 */
class MileageViews(
    @JvmField val root: View,
    @JvmField val valueLabel: TextView,
    @JvmField val subLabel: TextView,
    @JvmField val odometerLabel: TextView,
    @JvmField val rightContainer: View,
    @JvmField val hintLayout: LayoutMileageCardHintBinding,
    @JvmField val containerView: LinearLayout,
    @JvmField val hintIcon: ImageView,
    @JvmField val mainLabel: TextView,
)
