package unnamed

import android.content.Intent
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.CsptPkActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 启动 PK 对决页面
 */
class ChallengePkLaunchContinuation(
    private val skipAdCheck: Boolean,
    private val host: HostActivity,
    private val accountId: String,
    private val carUuid: String,
    private val date: Long
) {
    suspend operator fun invoke() {
        // With skipAdCheck, the quota check and the usage count are both bypassed.
        if (!skipAdCheck) {
            AiRecognizer(29)
            val pkUseableTime =
                AccountSession.getString("NO_AD_DATE_KEY", "0")?.toLongOrNull() ?: 0L
            val hasNoAd = pkUseableTime > System.currentTimeMillis()
            val usedCount = AiRecognizer.getAdCount()
            // 免广告时可用10次，否则3次；超出后需弹窗确认
            if (if (hasNoAd) usedCount >= 10 else usedCount >= 3) {
                val no = NoAdDialog(host)
                val canContinue =
                    withContext(Dispatchers.Main) { no.requestUseTime() }
                // If the dialog is declined, nothing is recorded and the page is not opened.
                if (!canContinue) return
            }
            // 记录当天的使用次数
            val today = AppUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd")
            val keyDate = Pair("KEY_DATE", today)
            // Stores the count plus one together with today's date.
            val keyTime = Pair("KEY_TIME", AiRecognizer.getAdCount() + 1)
            val pkTime = AppUtils.toJson(mapOf(keyDate, keyTime))
            AccountSession.keyValue?.set("KEY_PK_TIME", pkTime, null)
        }

        val intent = Intent(host, CsptPkActivity::class.java)
        intent.putExtra("challenge_account_id", accountId)
        intent.putExtra("challenge_car_uuid", carUuid)
        intent.putExtra("DATE", date)
        host.startActivity(intent)
    }
}
