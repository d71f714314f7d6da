/*
 * Suspend helpers for several screens: downloading an upgrade APK, waiting on an SMS auth screen,
 * loading car details, redrawing a fuel bar chart, loading user and linked-account info, and
 * initialising an ad SDK once. Blocking work runs on Dispatchers.IO, and views are updated after
 * control returns to the caller's context. Launched screens report back through MXStarter
 * callbacks.
 */
package unnamed

import android.content.Intent

import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.car.car_list.CarListActivity
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart2
import com.calvomex.lorlalia.app.upgrade.UpgradeActivity
import com.calvomex.lorlalia.app.user.info.UserInfoActivity
import com.calvomex.lorlalia.app.user.login.AuthBySmsActivity
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRCarInfo
import com.calvomex.lorlalia.model.BRChildAccountInfo
import com.calvomex.lorlalia.model.BRThirdToken
import com.mx.dalraria.MXStarter

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

suspend fun UpgradeActivity.downloadApk(
    url: String,
    tempFile: File,
    file: File
) {
    withContext(Dispatchers.IO) {
        FileDownloadTask(tempFile, url) {
            this@downloadApk.updateUpgradeView()
        }
    }
    // When state is anything other than SUCCESS after the download, tempFile is not copied and
    // apkFile stays as it was.
    if (state != UpgradeState.SUCCESS) return
    withContext(Dispatchers.IO) {
        FileUtils.copyFile(tempFile, file)
    }
    apkFile = file
}

suspend fun AuthHelper.startAuthBySms(
    action: String,
    title: String
): Intent? {
    var result: Intent? = null
    var finished = false
    val intent = Intent(activity, AuthBySmsActivity::class.java)
    intent.putExtra("TITLE", title)
    intent.putExtra("ACTION", action)
    MXStarter.start(activity, intent) { _, data ->
        result = data
        finished = true
    }
    // Wait in the background until the SMS auth screen has reported back
    withContext(Dispatchers.IO) {
        // Polls the flag every 100 ms with no timeout, so the caller stays suspended until the
        // callback runs; result stays null if the screen returns no data.
        while (!finished) delay(100)
    }
    return result
}

suspend fun CarListActivity.loadCarInfos(): List<BRCar> {
    val cars = CarRepository.loadAllCars()
    val newList = ArrayList<BRCarInfo>()
    for (car in cars) {
        val modelId = car.CAR_MODEL_ID
        // Lookups run one car at a time, and null results are skipped, so three cars with one
        // missing model info give two entries.
        withContext(Dispatchers.IO) { CarRepository.loadCarInfo(modelId) }?.let { newList.add(it) }
    }
    // carInfoList is replaced in one step, only after every lookup has finished.
    carInfoList.clear()
    carInfoList.addAll(newList)
    return cars
}

suspend fun CoroutineScope.refreshChart(
    data: ArrayList<Float>,
    chartView: BRFuelChart2,
    avg: Int,
    arr: ArrayList<DateEntry>
) {
    val chart = chartView.barChart
    // When the scope has been cancelled, no view is changed.
    if (isActive) {
        // Empty data hides the chart and shows the empty layout; otherwise the average line is
        // drawn at avg and bars are built from data, with arr passed alongside.
        if (data.isEmpty()) {
            AppUtils.setGone(chart)
            AppUtils.setVisible(chartView.binding.emptyLay)
        } else {
            AppUtils.setVisible(chart)
            AppUtils.setGone(chartView.binding.emptyLay)
            chart.setAvgLine(true, avg)
            chartView.barChart.setBarData(data, arr)
        }
    }
}

suspend fun UserInfoActivity.loadUserInfo(scope: CoroutineScope) {
    showProgress(null)
    val root = run {
        // Both fetches start before either is awaited, so they run concurrently on IO.
        val rDef = scope.async(Dispatchers.IO) { BaseCarRepository.loadRoot() }
        val rAcc = scope.async(Dispatchers.IO) { BaseCarRepository.loadSetting() }
        accountRoot = rDef.await()
        accountSetting = rAcc.await()
        // The value named root is the setting result, and the profile fields below are read from
        // it.
        accountSetting
    }
    val runner = refreshRunner
    // A null from either fetch shows only the error text and hides both the info and binding
    // layouts.
    if (root == null || accountRoot == null) {
        AppUtils.setVisible(binding.errorInfoTxv)
        AppUtils.setGone(binding.accountBindLay)
        AppUtils.setGone(binding.infoLay)
        dismissProgress()
    } else {
        AppUtils.setVisible(binding.infoLay)
        root.apply {
            ImageLoader.load(avatar_img_url, binding.headImg, R.drawable.ic_head, 8)
            binding.nameTxv.text = nick_alias
            binding.mailTxv.text = email
            binding.phoneTxv.text = phone_number
            // A missing province or city becomes empty, and trim removes the spare space, so null
            // and "B" give "B".
            binding.cityTxv.text = "${province ?: ""} ${city ?: ""}".trim()
        }
        accountRoot?.apply {
            val authType: Int? = accountInfo?.authType
            // Each provider's bind view gets the first child account with that authType, or null
            // when none matches.
            val zfbInfo: BRChildAccountInfo? = childAccountInfo?.firstOrNull {
                it.authType == BRThirdToken.ZFB
            }
            val wxInfo: BRChildAccountInfo? = childAccountInfo?.firstOrNull {
                it.authType == BRThirdToken.WX
            }
            val wbInfo: BRChildAccountInfo? = childAccountInfo?.firstOrNull {
                it.authType == BRThirdToken.WEI_BO
            }
            val qqInfo: BRChildAccountInfo? = childAccountInfo?.firstOrNull {
                it.authType == BRThirdToken.QQ
            }
            // Every bind view receives the account's own authType and the refresh runner captured
            // before the branch.
            binding.wxBindView.bindItem(
                authType, BRThirdToken.WX, wxInfo, runner
            )
            binding.wbBindView.bindItem(
                authType, BRThirdToken.WEI_BO, wbInfo, runner
            )
            binding.qqBindView.bindItem(
                authType, BRThirdToken.QQ, qqInfo, runner
            )
            binding.zfbBindView.bindItem(
                authType, BRThirdToken.ZFB, zfbInfo, runner
            )
            AppUtils.setVisible(binding.accountBindLay)
        } ?: AppUtils.setGone(binding.accountBindLay)
        dismissProgress()
    }
}

suspend fun AdInitHelper.checkAdLoaded(): Boolean {
    // Returns false without taking the lock when no context is available.
    val context = AppHolder.getContext() ?: return false
    // The mutex makes concurrent callers wait, so only one initialisation attempt runs at a time;
    // once adReady is set, later calls return true without calling initAdSdk again.
    mutex.withLock {
        if (adReady.get()) return true
        val isSuccess: Boolean = withContext(Dispatchers.Main) { initAdSdk(context) }
        // A failed init leaves adReady false, so the next call tries again.
        if (isSuccess) {
            adReady.set(true)
            return true
        }
    }
    return false
}
