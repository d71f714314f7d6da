package unnamed

import com.calvomex.lorlalia.app.fuel.trip_report.ReportTopListActivity
import com.calvomex.lorlalia.databinding.ActivityTripReportTopListBinding
import com.calvomex.lorlalia.model.BRFuelRankData

/**
 * The lazily read values of the ranking screen, by kind: 0 the binding, 1 the ranking
 * ("BRFuelRankData"), 2 the distance of the reported trip ("odoDiff"), 3 the ranking's position
 * in the report ("rankIndex"), 4 the time of the reported record ("reportTime"). The trip report
 * puts these extras when a ranking row is tapped.
 */
class ReportTopListLazyProvider(private val activity: ReportTopListActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> ActivityTripReportTopListBinding.inflate(activity.layoutInflater)
        1 -> activity.intent.getSerializableExtra("BRFuelRankData") as BRFuelRankData?
        2 -> activity.intent.getIntExtra("odoDiff", 0)
        3 -> activity.intent.getIntExtra("rankIndex", 0)
        else -> activity.intent.getLongExtra("reportTime", 0L)
    }
}
