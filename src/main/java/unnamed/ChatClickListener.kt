package unnamed

import android.view.View
import com.calvomex.lorlalia.app.fuel.trip_report.ReportTopListActivity
import com.calvomex.lorlalia.model.BRFuelDriver
import kotlinx.coroutines.launch

/** The "PK" button of a top-three driver: challenges that driver's car for the report's date. */
class ChatClickListener(
    private val activity: ReportTopListActivity,
    private val driver: BRFuelDriver,
    private val time: Long,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A missing account id is passed on as an empty string.
        val accountId = driver.account_id ?: ""
        val carUuid = driver.car_uuid.toString()
        AppContext.logEvent("czpm_czpk_click")
        activity.scope.launch { ChallengePkLauncher(activity, accountId, carUuid, false, time).launch() }
    }
}
