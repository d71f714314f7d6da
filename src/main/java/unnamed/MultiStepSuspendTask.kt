package unnamed

import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragmentVM
import com.calvomex.lorlalia.app.upgrade.UpgradeActivity
import com.calvomex.lorlalia.app.user.info.UserInfoActivity
import com.calvomex.lorlalia.model.BRThirdToken
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Each instance runs one of the tasks chosen by kind: 1 the fuel tab's consumption level, any
 * other the account info screen.
 *
 * (Kinds 0 (a one-time member check) and 2 (the upgrade download, which UpgradeActivity now runs
 * itself) had no caller in the build and are kept out: 0 needs PreScanState and tokenMemberCheck,
 * 2 needs FileDownloader and ProfitLoader (the downloaded file's unpacking), classes that exist
 * nowhere in the tree or a library. Their url/file constructor went with kind 2.)
 */
class MultiStepSuspendTask private constructor(
    private val kind: Byte,
    private val target: Any?,
    private val url: String?,
    private val file: File?,
    private val upgradeActivity: UpgradeActivity?,
) {
    /**
     * Kind 1 expects a FuelFragmentVM and any other kind a UserInfoActivity. A mismatched target
     * fails its cast when invoked.
     */
    constructor(target: Any?, kind: Byte) : this(kind, target, null, null, null)

    // The kind selects which task runs; the target holds that task's receiver.
    suspend operator fun invoke(scope: CoroutineScope): Any? = when (kind.toInt()) {
        1 -> loadFuelLevel(this.target as FuelFragmentVM)
        else -> refreshAccountInfo(this.target as UserInfoActivity, scope)
    }

    private suspend fun loadFuelLevel(model: FuelFragmentVM) {
        val car = CurrentCarRepository.instance.getCurrentCar()
        // prepare runs before the mutex is taken.
        model.prepare()
        model.mutex.withLock {
            val last = FuelStatsDelegate.instance.lastRecord()
            // With no record, zero or negative consumption, or a negative odometer, null is posted
            // and no request is made.
            if (last == null || last.CONSUMPTION <= 0f || last.ODOMETER < 0) {
                model.fuelLevel.postValue(null)
            } else {
                // The consumption-level request (consumption, odometer, model id, car uuid, date)
                // is not in the tree and its endpoint is unknown, so no level is fetched; the
                // tab shows its "no level data" text.
                val level: com.calvomex.lorlalia.model.BRFuelLevel? = null
                model.fuelLevel.postValue(level)
            }
        }
    }

    private suspend fun refreshAccountInfo(activity: UserInfoActivity, scope: CoroutineScope) {
        activity.showProgress(null)
        // Both requests run at the same time.
        val token = KeyValueUtils.readKeyValue("USER_TOKEN_KEY", null).orEmpty()
        val rootJob = scope.async(Dispatchers.IO) { AccountSettingsApi.syncAccount(token) }
        val settingJob = scope.async(Dispatchers.IO) { AccountSettingsApi.fetch() }
        activity.accountRoot = rootJob.await()
        activity.accountSetting = settingJob.await()
        // If either response is null, the error text is shown, both layouts are hidden and the
        // rest is skipped.
        if (activity.accountSetting == null || activity.accountRoot == null) {
            ViewUtils.setVisible(activity.binding.errorInfoTxv)
            ViewUtils.setGone(activity.binding.accountBindLay)
            ViewUtils.setGone(activity.binding.infoLay)
            activity.dismissProgress()
            return
        }
        val refresh = activity.refreshInfo
        ViewUtils.setVisible(activity.binding.infoLay)
        val a = activity.accountSetting
        if (a != null) {
            loadImage(a.avatar_img_url, activity.binding.headImg, R.drawable.icon_user_default)
            activity.binding.nameTxv.text = a.nick_alias
            activity.binding.mailTxv.text = a.email
            activity.binding.phoneTxv.text = a.phone_number
            activity.binding.cityTxv.text = "${a.province ?: ""} ${a.city ?: ""}".trim()
        }
        val accountInfo = activity.accountRoot
        if (accountInfo != null) {
            val authType = accountInfo.accountInfo?.authType
            // For each provider this takes the first child account with that auth type, or null if
            // there is none.
            val qq = accountInfo.childAccountInfo?.firstOrNull {
                it.authType == BRThirdToken.QQ
            }
            val wx = accountInfo.childAccountInfo?.firstOrNull {
                it.authType == BRThirdToken.WX
            }
            val wb = accountInfo.childAccountInfo?.firstOrNull {
                it.authType == BRThirdToken.WEI_BO
            }
            val zfb = accountInfo.childAccountInfo?.firstOrNull {
                it.authType == BRThirdToken.ZFB
            }
            activity.binding.wxBindView.bindItem(authType, BRThirdToken.WX, wx, refresh)
            activity.binding.wbBindView.bindItem(authType, BRThirdToken.WEI_BO, wb, refresh)
            activity.binding.qqBindView.bindItem(authType, BRThirdToken.QQ, qq, refresh)
            activity.binding.zfbBindView.bindItem(authType, BRThirdToken.ZFB, zfb, refresh)
            ViewUtils.setVisible(activity.binding.accountBindLay)
        } else {
            ViewUtils.setGone(activity.binding.accountBindLay)
        }
        activity.dismissProgress()
    }
}
