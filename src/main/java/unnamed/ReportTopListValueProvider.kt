/*
 * Produces one value for ReportTopListActivity, chosen by kind. Kind 0 inflates the screen's
 * binding through reflection, kinds 1 to 3 read the rank data, CSPT and INDEX extras, and any
 * other kind reads DATE, defaulting to now.
 */
package unnamed

import android.view.LayoutInflater
import com.calvomex.lorlalia.app.fuel.trip_report.ReportTopListActivity
import com.calvomex.lorlalia.databinding.ActivityTripReportTopListBinding
import com.calvomex.lorlalia.model.BRFuelRankData

class ReportTopListValueProvider(
    private val activity: ReportTopListActivity, private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> Class.forName(ActivityTripReportTopListBinding::class.java.name)
                .getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, activity.layoutInflater) as ActivityTripReportTopListBinding
            // Throws when the extra is missing, because the result is asserted non-null.
            1 -> activity.intent.getSerializableExtra("BRFuelRankData")!! as BRFuelRankData
            2 -> activity.intent.getFloatExtra("CSPT", 0f)
            3 -> activity.intent.getIntExtra("INDEX", 0)
            else -> activity.intent.getLongExtra("DATE", System.currentTimeMillis())
        }
    }
}
