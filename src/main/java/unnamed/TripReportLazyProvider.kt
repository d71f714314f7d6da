/*
 * Returns one of four values for TripReportActivity, chosen by mode when invoked: the inflated
 * screen binding, the fuel record from the launching intent, the three ad card containers, or the
 * section containers. Nothing is cached, so each call rebuilds its result. Modes 2 and above read
 * activity.binding, so the binding must exist before they run.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity
import com.calvomex.lorlalia.databinding.ActivityTripReportBinding
import com.calvomex.lorlalia.model.BRFuelRecord

class TripReportLazyProvider(private val activity: TripReportActivity, private val mode: Byte) : () -> Any? {
    override fun invoke(): Any? {
        return when (mode) {
            0.toByte() -> {
                val inflater = activity.layoutInflater
                val m = ActivityTripReportBinding::class.java.name
                // Looks up the static inflate(LayoutInflater) by reflection and calls it with a
                // null receiver.
                val method = Class.forName(m).getMethod("inflate", LayoutInflater::class.java)
                method.invoke(null, inflater) as ActivityTripReportBinding
            }

            // A missing extra falls back to an empty BRFuelRecord, so this mode never returns
            // null.
            1.toByte() -> {
                (
                    activity.intent.getSerializableExtra("BRFuelRecord") as BRFuelRecord?
                        ?: BRFuelRecord()
                )
            }

            2.toByte() -> {
                arrayOf<CardView>(
                    activity.binding.ad1RootLay,
                    activity.binding.ad2RootLay,
                    activity.binding.ad3RootLay,
                )
            }

            else -> {
                // Any mode other than 0 to 2 lands here; this list holds the same three ad cards
                // as mode 2, placed among the other sections.
                arrayOf<ViewGroup>(
                    activity.binding.topLay,
                    activity.binding.ad1RootLay,
                    activity.binding.ph1GroupLay,
                    activity.binding.ad2RootLay,
                    activity.binding.phGroupLay,
                    activity.binding.ad3RootLay,
                    activity.binding.moreStatisticsLay,
                )
            }
        }
    }
}
