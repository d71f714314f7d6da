package unnamed

import android.content.Intent
import android.view.View
import com.calvomex.lorlalia.app.fuel.trip_report.CsptPkInfo
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.ai_report.AiReportActivity
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views.CsptPKWordCloudView

/**
 * The word-cloud "detail" buttons of the PK page: side 0 opens the AI word-of-mouth report of the
 * first car's brand and series, any other side that of the last car's. Without cars nothing opens.
 */
class DetailClickListener(
    private val info: CsptPkInfo,
    private val view: CsptPKWordCloudView,
    private val side: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val car = (if (side == 0) info.cars?.firstOrNull() else info.cars?.lastOrNull()) ?: return
        val context = view.context
        context.startActivity(
            Intent(context, AiReportActivity::class.java)
                .putExtra("pingpai", car.pinpaiId?.toString())
                .putExtra("chexi", car.chexiId?.toString())
        )
    }
}
