/*
 * Lets TripReportActivity fetch several unrelated values through one function type, choosing by
 * kind on every invoke. Callers must cast the Any? result to the type that matches the kind they
 * passed.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity
import com.calvomex.lorlalia.databinding.ActivityTripReportBinding
import com.calvomex.lorlalia.model.BRFuelRecord

/**
 * 按 [kind] 提供 TripReportActivity 的广告容器、页面分组、ViewBinding 或传入的记录
 */
class TripReportViewSupplier(val context: TripReportActivity, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Any kind other than 0, 1 or 2 reads the serialized BRFuelRecord extra and falls back to
        // a default-constructed record when the extra is missing.
        return when (kind) {
            0 -> arrayOf<CardView>(
                context.binding.ad1RootLay,
                context.binding.ad2RootLay,
                context.binding.ad3RootLay
            )
            // The same three ad containers appear here interleaved with the other page sections,
            // starting with topLay, so kinds 0 and 1 overlap.
            1 -> arrayOf<ViewGroup>(
                context.binding.topLay,
                context.binding.ad1RootLay,
                context.binding.ph1GroupLay,
                context.binding.ad2RootLay,
                context.binding.phGroupLay,
                context.binding.ad3RootLay,
                context.binding.moreStatisticsLay
            )
            2 -> {
                val inflater = context.layoutInflater
                // The static inflate(LayoutInflater) is looked up by reflection on the binding's
                // class name, and a new binding is returned rather than context.binding.
                Class.forName(ActivityTripReportBinding::class.java.name)
                    .getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, inflater) as ActivityTripReportBinding
            }
            else -> context.intent.getSerializableExtra("BRFuelRecord") as BRFuelRecord? ?: BRFuelRecord()
        }
    }
}
