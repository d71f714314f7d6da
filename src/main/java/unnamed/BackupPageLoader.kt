/*
 * Fills the backup screen of the given activity, or opens a support web page, depending on the
 * mode byte. In mode 0 it shows a progress indicator, reads the stored user token, and runs a
 * request on the IO dispatcher. It then picks the client data entry with the largest backupTime,
 * stores it on the activity, and restyles the hero area for the empty or filled case before
 * dismissing the progress. Any other mode fetches query parameters off the main thread and hands
 * the built URL to CommonUtils2.handleUrl. load writes to the activity's binding, so it must be
 * called from a coroutine running on the main thread.
 */
package unnamed

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.user.backup.BackUpActivity
import com.calvomex.lorlalia.model.BRAccountRoot
import com.mx.vellevio.resource.MXSkinResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackupPageLoader(
    private val activity: BackUpActivity,
    private val mode: Byte,
) {
    suspend fun load() {
        when (mode) {
            // mode 0 shows the newest cloud backup, any other mode opens the support page
            0.toByte() -> {
                activity.showProgress(null)
                // An empty stored token becomes null, so the request receives either a non-empty
                // token or null.
                val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null).let { if (TextUtils.isEmpty(it)) null else it }
                // A null at any link of this chain, or an empty clientData list, gives a null
                // recentInfo and so the empty state. Among entries with equal backupTime,
                // maxByOrNull keeps the first.
                val recentInfo = withContext(Dispatchers.IO, RequestCoroutine(token)).let {
                    (it as BRAccountRoot?)?.accountInfo?.clientData?.maxByOrNull { item -> item.backupTime }
                }
                // This is assigned even when null, so no older value stays on the activity.
                activity.recentBackupInfo = recentInfo
                // The two text views swap roles between heading and value, so each branch sets the
                // text, color, size and typeface of both.
                if (recentInfo == null) {
                    activity.binding.heroIconImv.setImageResource(R.drawable.ic_baseline_cloud_off_96)
                    activity.binding.heroLine1Txv.text = "暂无云备份"
                    activity.binding.heroLine1Txv.setTextColor(MXSkinResource.getColor(activity, R.color.black))
                    activity.binding.heroLine1Txv.textSize = 20f
                    activity.binding.heroLine1Txv.setTypeface(null, Typeface.BOLD)
                    activity.binding.recentBackupTimeTxv.text = "立即备份一次，防止数据意外丢失"
                    activity.binding.recentBackupTimeTxv.setTextColor(MXSkinResource.getColor(activity, R.color.color_text_gray))
                    activity.binding.recentBackupTimeTxv.textSize = 13f
                    activity.binding.recentBackupTimeTxv.setTypeface(null, Typeface.NORMAL)
                    activity.binding.recoverRecentBtn.text = "立即备份"
                    activity.binding.createLay.visibility = View.GONE
                    activity.binding.gotoListBtn.alpha = 0.5f
                    activity.binding.historyHintTxv.text = "暂无记录"
                } else {
                    // backupTime is taken as seconds and turned into milliseconds, for example
                    // 1700000000 becomes 1700000000000. The 1000L keeps the multiplication in Long
                    // arithmetic.
                    val time = (recentInfo.backupTime * 1000L)
                    activity.binding.heroIconImv.setImageResource(R.drawable.ic_baseline_cloud_done_96)
                    activity.binding.heroLine1Txv.text = "最近一次备份"
                    activity.binding.heroLine1Txv.setTextColor(MXSkinResource.getColor(activity, R.color.color_text_gray))
                    activity.binding.heroLine1Txv.textSize = 13f
                    activity.binding.heroLine1Txv.setTypeface(null, Typeface.NORMAL)
                    activity.binding.recentBackupTimeTxv.text = ViewUtils.formatDate(time, "yyyy-MM-dd HH:mm")
                    activity.binding.recentBackupTimeTxv.setTextColor(MXSkinResource.getColor(activity, R.color.black))
                    activity.binding.recentBackupTimeTxv.textSize = 21f
                    activity.binding.recentBackupTimeTxv.setTypeface(ResourcesCompat.getFont(activity, R.font.sfns), Typeface.BOLD)
                    activity.binding.recoverRecentBtn.text = "恢复数据"
                    activity.binding.createLay.visibility = View.VISIBLE
                    activity.binding.gotoListBtn.alpha = 1f
                    activity.binding.historyHintTxv.text = ""
                }
                activity.dismissProgress()
            }
            else -> {
                // The result is cast to a string map; any other type throws ClassCastException
                // here.
                val param = withContext(Dispatchers.IO, ThirdApi(4)).let { t ->
                    t as HashMap<String, String>
                }
                CommonUtils2.handleUrl(activity, HttpClientUtil.appendQuery("https://www.fuel-diary.example/carowner/bksupport/", param), needLock = true)
            }
        }
    }
}
