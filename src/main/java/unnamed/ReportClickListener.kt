package unnamed

import android.content.Intent
import android.view.View
import com.calvomex.lorlalia.app.fuel.trip_report.ReportTopListActivity
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.badge.CsptMyBadgeActivity

/** Clicks of the ranking screen: 0 shares the ranking, any other kind opens my badges. */
class ReportClickListener(private val activity: ReportTopListActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            ReportShareDialog(activity, activity.rankData).show()
        } else {
            activity.startActivity(Intent(activity, CsptMyBadgeActivity::class.java))
        }
    }
}
