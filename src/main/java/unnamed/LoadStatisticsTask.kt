/*
 * Extension functions on three activities run start-up, statistics and logout work, each doing its
 * blocking part on Dispatchers.IO before touching views. showSplash initialises crash reporting,
 * then either shows a splash ad or opens MainActivity, depending on the stored token and the no-ad
 * state. loadStationCompare fetches one car's station comparison and builds a StationItemView row
 * for each station. A saved JSON map of station names to booleans decides which rows start
 * selected, and the same map is handed to each row's click listener. logoutUser runs the logout
 * request, then replaces the current screen with LoginActivity.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.discount_fuel.details.TuanyouPayActivity
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderInfoActivity
import com.calvomex.lorlalia.app.fuel.station.customize.StationCustomizeActivity
import com.calvomex.lorlalia.app.fuel.trip_report.ReportTopListActivity
import com.calvomex.lorlalia.app.home.MainActivity
import com.calvomex.lorlalia.app.splash.SplashActivity
import com.calvomex.lorlalia.app.statistics.station_compare.StationCompareStatisticsActivity
import kotlinx.coroutines.CoroutineScope
import com.calvomex.lorlalia.app.statistics.station_compare.StationItemInfo
import com.calvomex.lorlalia.app.statistics.station_compare.StatisticsStationInfo
import com.calvomex.lorlalia.app.upgrade.UpgradeActivity
import com.calvomex.lorlalia.app.user.info.UserInfoActivity
import com.calvomex.lorlalia.app.user.login.LoginActivity
import com.calvomex.lorlalia.app.vip.VipActivity
import com.calvomex.lorlalia.app.vip.pay_list.VipPayListActivity
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapController
import java.util.HashMap
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// (The first copy's uploadCspt, restoreBackupDialog, loadFeedAd, captureView, loadSmsPuzzle,
// locateStation, loadCarModel, showTuanyouOrder, cancelUpgrade, loadVipMembership and loadPayList
// repeat unnamed/CoroutineDispatchTask kinds 18-29, which are built; that one copy stays and these
// stand in unnamed/LoadStatisticsTaskCopies.kt, left out.)
internal suspend fun SplashActivity.showSplash() {
    // After consent: the SDKs that wait for it (crash reports and the rest CrashReportInitializer starts).
    withContext(Dispatchers.IO) { CrashReportInitializer.INSTANCE.initCrashReport(applicationContext) }
    // token
    val t = AccountSession.getString("USER_TOKEN_KEY", null)
    if (TextUtils.isEmpty(t) || !AccountStore.isNoAdActive()) {
        // 未登录或非VIP时展示开屏广告
        val adContainerLay = binding.adContainerLay
        // goToMain is passed as the ad's completion callback, so leaving the splash depends on
        // showSplashAd invoking it.
        val onAdFinished = { goToMain() }
        // Launching a separate coroutine lets showSplash return without waiting for the ad to
        // finish.
        lifecycleScope.launch {
            showSplashAd(this@showSplash, adContainerLay, onAdFinished)
        }
    } else {
        // If the activity is not in front, it returns without starting MainActivity, so nothing
        // here moves the user onward.
        if (!isFront()) return
        delay(200)
        // VIP用户直接进入主页
        startActivity(Intent(this@showSplash, MainActivity::class.java))
    }
}

/** 加载统计与油站对比信息 */
internal suspend fun StationCompareStatisticsActivity.loadStationCompare() {
    val car = CurrentCarRepository.getCurrentCar()
    // The progress indicator shows only for the duration of the IO fetch.
    showProgress(null)
    val cid = car.CAR_UUID.toString()
    // StatReportFetcher's station kind: the station comparison of this car in the range.
    @Suppress("UNCHECKED_CAST")
    val fetch = StatReportFetcher(cid, startTime, endTime, null, 4.toByte()) as suspend CoroutineScope.() -> Any?
    val si = withContext(Dispatchers.IO, fetch) as StatisticsStationInfo?
    dismissProgress()
    if (si == null) {
        MXDialog.tipSync(this, "获取统计信息失败！")
        finish()
        return
    }
    val list = si.station_cspt_comparison_data
    // Old rows and their tracked views are cleared first, so a repeated call does not duplicate
    // stations.
    binding.listLay.removeAllViews()
    stationViews.clear()
    val showMap = HashMap<String, Boolean>()
    val str = KeyValueUtils.readKeyValue("StationHistoryMap", null)
    // With no saved map, showMap stays empty and every station falls back to the server
    // recommendation.
    if (str != null) {
        // Malformed JSON prints a stack trace and yields null, which again leaves showMap empty.
        val m: HashMap<String, Boolean>? = try {
            val mapper =
                jacksonObjectMapper().apply {
                    registerModule(
                        KotlinModule.Builder()
                            .withReflectionCacheSize(512).build()
                    )
                    // Empty strings, unknown fields and ignored fields are tolerated, so a stored
                    // value from an older shape still parses.
                    configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
                    configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
                }
            // The anonymous TypeReference keeps the generic HashMap<String, Boolean> type for
            // Jackson at runtime.
            mapper.readValue(str, object : TypeReference<HashMap<String, Boolean>>() {})
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        m?.let { showMap.putAll(it) }
    }
    // A choice saved under the station's name overrides the server recommendation.
    list?.forEach { item ->
        val key = item.sname ?: ""
        // Example: with a saved map of {"A": false}, station A is unselected even if
        // recommendToShowInChart is 1, while an unsaved station B is selected only when its flag
        // equals 1.
        item.selected =
            if (showMap.containsKey(key)) {
                // A key present with a null value counts as unselected.
                showMap[key] ?: false
            } else {
                item.recommendToShowInChart == 1
            }
        val itemView = StationItemView(this)
        binding.listLay.addView(itemView)
        stationViews.add(itemView)
        itemView.stationInfo = item
        val itemBinding = itemView.binding
        itemBinding.nameTxv.text = item.sname
        // A missing average shows "0.0"; otherwise DateUtils.formatDecimal(it, 2, 2) formats it.
        itemBinding.csptTxv.text = item.avgCspt?.let { DateUtils.formatDecimal(it, 2, 2) } ?: "0.0"
        itemView.bindMetric(compareType)
        // Every listener shares the same showMap and list, so one row's toggle is visible to the
        // others' state.
        itemView.setOnClickListener(StationToggleClickListener(item, itemView, this, showMap, list))
    }
    binding.listLay.let {
        // A null or empty station list leaves no children, so the empty view is shown instead.
        if (it.childCount <= 0) {
            binding.empty.visibility = View.VISIBLE
            it.visibility = View.GONE
        } else {
            binding.empty.visibility = View.GONE
            it.visibility = View.VISIBLE
        }
    }
    binding.titleTxv.text = si.statTitle
    // Comments are separated by blank lines; a null comment list sets null text.
    binding.tipInfoTxv.text = si.statComments?.joinToString("\n\n")

    // A null list is charted as an empty list, not skipped.
    showChart(list ?: listOf<StationItemInfo>())
}

internal suspend fun UserInfoActivity.logoutUser() {
    showProgress("正在注销登录...")
    // UnregisterRequest kind 11: the local logout (blanks the token, account info, location and
    // no-ad date).
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO, UnregisterRequest(null, 11) as suspend CoroutineScope.() -> Any?)
    // Navigation waits for the IO request to finish, and finish() removes this screen from the
    // back stack.
    startActivity(Intent(this, LoginActivity::class.java))
    finish()
}
