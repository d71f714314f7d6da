package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvomex.lorlalia.app.fuel.trip_report.KernalIndicator
import com.calvomex.lorlalia.databinding.LayoutCsptPkMajorItemViewBinding

/**
 * One indicator of the PK's major comparison: its name and unit, then the left car's value and
 * score and the right car's value and score (values and scores hold left then right).
 */
class CsptPKMajorItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding = LayoutCsptPkMajorItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setInfo(indicator: KernalIndicator) {
        binding.i1Txv.text = indicator.name ?: ""
        binding.i2Txv.text = indicator.unit ?: ""
        binding.i3Txv.text = indicator.values?.getOrNull(0)?.let { ViewUtils.formatNumber(it, 0, 2) } ?: "-"
        binding.i3PTxv.text = indicator.scores?.getOrNull(0)?.toString() ?: "-"
        binding.i5Txv.text = indicator.values?.getOrNull(1)?.let { ViewUtils.formatNumber(it, 0, 2) } ?: "-"
        binding.i5PTxv.text = indicator.scores?.getOrNull(1)?.toString() ?: "-"
    }
}
