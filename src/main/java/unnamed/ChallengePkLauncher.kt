/*
 * Gates opening the PK screen behind a daily usage count. Unless noAd is set, it picks a limit of
 * 3, or 10 while a stored unlock time is still in the future. Once today's count reaches that
 * limit, it shows a rewarded ad on the main thread. It then saves today's date and the incremented
 * count as JSON, and finally starts CsptPkActivity with the account, car and date extras.
 */
package unnamed

import android.content.Intent
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.CsptPkActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 挑战 PK 启动器：当日次数超过限制时需先看广告，记录次数后跳转 PK 页面。
 */
class ChallengePkLauncher(
    private val context: BaseActivity,
    private val accountId: String,
    private val carUuid: String,
    private val noAd: Boolean,
    private val date: Long,
) {
    private val cannotAdMaxTime = 3
    private val canAdMaxTime = 10

    suspend fun launch() {
        // 看广告计数限制
        if (!noAd) {
            // A missing or unparsable value becomes 0, so adFinished is false and the limit is 3.
            val noAdUnlockMillis = KeyValueUtils.getString("NO_AD_DATE_KEY", "0")?.toLongOrNull() ?: 0L
            val adFinished = noAdUnlockMillis > System.currentTimeMillis()
            val limit = if (adFinished) canAdMaxTime else cannotAdMaxTime
            val effectiveCount = PkTimeCounter.getTodayCount()

            // 超出次数时再看一次广告
            if (effectiveCount >= limit) {
                val adHelper = RewardAdHelper(context)
                val ok = withContext(Dispatchers.Main) { adHelper.showAd() }
                // If the ad is not completed, this returns before recording a use or opening the
                // page.
                if (!ok) return
            }

            // 写入使用记录
            val today = ViewUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
            // The count is read again here, so a stored count of 3 is saved as 4.
            val count = PkTimeCounter.getTodayCount() + 1
            val data = mapOf(
                "KEY_DATE" to today,
                "KEY_TIME" to count,
            )
            KeyValueUtils.putString("KEY_PK_TIME", ViewUtils.toJson(data))
        }

        // 跳转 PK Activity
        val intent = Intent(context, CsptPkActivity::class.java).apply {
            putExtra("challenge_account_id", accountId)
            putExtra("challenge_car_uuid", carUuid)
            putExtra("DATE", date)
        }
        context.startActivity(intent)
    }
}
