package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvomex.lorlalia.databinding.LayoutCsptPkTrendItemViewBinding

/**
 * One indicator row of the PK trend comparison: name, score change, and the two cars' values with
 * a bar each (the bars are sized by IndicatorBarUpdater).
 */
class CsptPKTrendItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding = LayoutCsptPkTrendItemViewBinding.inflate(LayoutInflater.from(context), this, true)
}
