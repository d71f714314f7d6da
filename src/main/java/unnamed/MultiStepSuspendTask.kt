package unnamed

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
 * Each instance runs one of four tasks chosen by kind. Only kind 2 uses url, file and
 * upgradeActivity.
 */
class MultiStepSuspendTask private constructor(
    private val kind: Byte,
    private val target: Any?,
    private val url: String?,
    private val file: File?,
    private val upgradeActivity: UpgradeActivity?,
) {
    /**
     * This constructor always uses kind 2, and destination becomes the target.
     */
    constructor(url: String, file: File, activity: UpgradeActivity, destination: File) :
        this(2, destination, url, file, activity)

    /**
     * Kind 0 expects a PreScanState, kind 1 a FuelFragmentVM, and any other kind except 2 a
     * UserInfoActivity. A mismatched target fails its cast when invoked.
     */
    constructor(target: Any?, kind: Byte) : this(kind, target, null, null, null)

    // The kind selects which task runs; the target holds that task's receiver.
    suspend operator fun invoke(scope: CoroutineScope): Any? = when (kind.toInt()) {
        0 -> runPreScan(this.target as PreScanState)
        1 -> loadFuelLevel(this.target as FuelFragmentVM)
        2 -> downloadFile(this.url!!, this.file!!, this.upgradeActivity!!, this.target as File)
        else -> refreshAccountInfo(this.target as UserInfoActivity, scope)
    }

    // The flag is checked and set under the mutex, so the check succeeds at most once.
    private suspend fun runPreScan(state: PreScanState): Boolean {
        // Without an app context the check reports false and leaves the flag unset.
        val context = AppContext.instance.context ?: return false
        return (state.mutex as Mutex).withLock {
            if ((state.initialized as AtomicBoolean).get()) {
                true
            } else {
                // This runs on the main thread while the mutex is still held, so concurrent
                // callers wait for this result instead of checking again.
                val hit = withContext(Dispatchers.Main) { tokenMemberCheck(context) }
                // Only a hit sets the flag, so a miss lets the next call try again.
                if (hit) (state.initialized as AtomicBoolean).set(true)
                hit
            }
        }
    }

    private suspend fun loadFuelLevel(model: FuelFragmentVM) {
        val car = CarRepository3.instance.getCurrentCar()
        // prepare runs before the mutex is taken.
        model.prepare()
        model.mutex.withLock {
            val last = FuelStatsDelegate.instance.lastRecord()
            // With no record, zero or negative consumption, or a negative odometer, null is posted
            // and no request is made.
            if (last == null || last.CONSUMPTION <= 0f || last.ODOMETER < 0) {
                model.fuelLevel.postValue(null)
            } else {
                val elec = ViewUtils.formatDecimal(last.CONSUMPTION, 2, 2)
                val miles = ViewUtils.formatNumber(last.ODOMETER, 2)
                val date = last.DATE
                val modelId = car.CAR_MODEL_ID.toString()
                val carUuid = car.CAR_UUID.toString()
                // The request runs on IO while the mutex is held, so overlapping loads post their
                // results one after another.
                val level = withContext(Dispatchers.IO) {
                    CommonService.requestFuelLevel(elec, miles, modelId, carUuid, date)
                }
                model.fuelLevel.postValue(level)
            }
        }
    }

    private suspend fun downloadFile(url: String, file: File, activity: UpgradeActivity, dest: File) {
        val cb = ActivityAction(activity, 3)
        withContext(Dispatchers.IO) { FileDownloader(url, file, cb).fetch() }
        // Any state other than SUCCESS ends the task here, and downloadFile stays unchanged.
        if (activity.state != UpgradeState.SUCCESS) return
        withContext(Dispatchers.IO) { ProfitLoader(file, dest).load() }
        // This is set only after load returns.
        activity.downloadFile = dest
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
            loadImage(a.avatar_img_url, activity.binding.headImg, 2131165699)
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
