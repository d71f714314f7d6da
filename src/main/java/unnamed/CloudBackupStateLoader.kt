/*
 * Drives the backup screen of a BackUpActivity in one of two modes fixed at construction. run
 * dispatches on mode. Mode 0 syncs the account on the IO dispatcher, keeps its newest backup
 * record and restyles the activity's binding views for either the has-backup or the no-backup
 * state. Any other mode reads the query parameters on the IO dispatcher, then opens the support
 * page with them. View updates happen after withContext returns to the caller's context, so run
 * should be launched from a coroutine on the main thread.
 */
package unnamed

import android.graphics.Typeface
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.user.backup.BackUpActivity
import com.mx.vellevio.resource.MXSkinResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CloudBackupStateLoader(
    private val mode: Int,
    private val activity: BackUpActivity
) {

    companion object {
        /**
         * This is the only mode value run checks; every other mode opens the support page.
         */
        const val FetchBackupInfo = 0
    }

    suspend fun run() {
        when (mode) {
            FetchBackupInfo -> loadCloudBackupState()
            else -> openBackupSupportPage()
        }
    }

    private suspend fun loadCloudBackupState() {
        // The progress indicator stays up across the network sync and is dismissed only after one
        // of the two view states has been applied.
        activity.showProgress(null)

        // An empty stored token is treated like a missing one, and both reach syncAccount as an
        // empty string.
        val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null)?.takeIf { it.isNotEmpty() }
        val account = withContext(Dispatchers.IO) {
            AccountSettingsApi.syncAccount(token ?: "")
        }
        // The result is null when the account, its info or its client data is null or the list is
        // empty, which selects the no-backup branch; on equal backupTime values, maxByOrNull keeps
        // the first record.
        val record = account
            ?.accountInfo
            ?.clientData
            ?.maxByOrNull { it.backupTime }
        // The activity's record is assigned even when null, so a record from an earlier load does
        // not linger.
        activity.backupInfo = record

        if (record != null) {
            // backupTime is read as seconds and converted before multiplying so the product is
            // computed in Long; for example, 90 becomes 90000 ms.
            val backupTimeMillis = record.backupTime.toLong() * 1000L
            activity.binding.heroIconImv.setImageResource(R.drawable.ic_jiankong)
            activity.binding.heroLine1Txv.text = "最近一次备份"
            activity.binding.heroLine1Txv.setTextColor(
                MXSkinResource.getColor(activity, R.color.message_text_time_color)
            )
            activity.binding.heroLine1Txv.setTextSize(13f)
            activity.binding.heroLine1Txv.setTypeface(null, Typeface.NORMAL)

            activity.binding.recentBackupTimeTxv.text =
                ViewUtils.formatDate(backupTimeMillis, "yyyy-MM-dd HH:mm")
            activity.binding.recentBackupTimeTxv.setTextColor(
                MXSkinResource.getColor(activity, R.color.black)
            )
            activity.binding.recentBackupTimeTxv.setTextSize(21f)
            activity.binding.recentBackupTimeTxv.setTypeface(
                ResourcesCompat.getFont(activity, R.font.jsbl_bk), Typeface.BOLD
            )

            activity.binding.recoverRecentBtn.text = "恢复数据"
            // The has-backup state shows the create layout and a fully opaque list button; the
            // else branch hides the layout and dims the button to half opacity.
            activity.binding.createLay.visibility = View.VISIBLE
            activity.binding.gotoListBtn.alpha = 1f
            activity.binding.historyHintTxv.text = ""
        } else {
            activity.binding.heroIconImv.setImageResource(R.drawable.ic_cloud_big)
            activity.binding.heroLine1Txv.text = "暂无云备份"
            activity.binding.heroLine1Txv.setTextColor(
                MXSkinResource.getColor(activity, R.color.black)
            )
            activity.binding.heroLine1Txv.setTextSize(20f)
            activity.binding.heroLine1Txv.setTypeface(null, Typeface.BOLD)

            activity.binding.recentBackupTimeTxv.text = "立即备份一次，防止数据意外丢失"
            activity.binding.recentBackupTimeTxv.setTextColor(
                MXSkinResource.getColor(activity, R.color.message_text_time_color)
            )
            activity.binding.recentBackupTimeTxv.setTextSize(13f)
            activity.binding.recentBackupTimeTxv.setTypeface(null, Typeface.NORMAL)

            activity.binding.recoverRecentBtn.text = "立即备份"
            activity.binding.createLay.visibility = View.GONE
            activity.binding.gotoListBtn.alpha = 0.5f
            activity.binding.historyHintTxv.text = "暂无记录"
        }
        activity.dismissProgress()
    }

    private suspend fun openBackupSupportPage() {
        // Reading the token and the current car is done off the caller's context before the URL is
        // built.
        val params = withContext(Dispatchers.IO) {
            requestBackupSupportParams()
        }
        CommonUtils2.handleUrl(
            activity,
            HttpClientUtil.appendQuery("https://www.app.example/carowner/bksupport/", params),
            true
        )
    }

    /** The support page is told who asks: the account token and the current car. */
    private fun requestBackupSupportParams(): HashMap<String, String> = hashMapOf(
        "os" to "Android",
        "authtoken" to (KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null) ?: ""),
        "uuid" to CurrentCarRepository.instance.getCurrentCar().CAR_UUID.toString(),
    )
}
