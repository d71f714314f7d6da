package unnamed
// Copies of unnamed/CoroutineDispatchTask kinds 18-29 (remark image upload, restore dialog, report feed ad,
// screenshot, SMS puzzle, station locate, car model, tuanyou order, upgrade cancel, VIP info, VIP pay list)
// that stood in LoadStatisticsTask.kt; nothing calls these. Left out of the build (README).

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

/** 加载备注图片，并按记录类型上传 */
internal suspend fun uploadCspt(host: UploadHost) {
    // Throws ClassCastException if the activity is not a ScopeActivity.
    val owner = host.activity as ScopeActivity
    // 加载图片并返回图片列表
    val images = withContext(Dispatchers.Main) { owner.fetchImages(host.userId) }
    // Nothing is uploaded when there are no images.
    if (images.isNotEmpty()) {
        // 上传图片的服务器地址
        val url = when (host.kind) {
            0 -> "https://www.fuelapp.example/api/cspt_remark_img.php"
            1 -> "https://www.fuelapp.example/api/exps_remark_img.php"
            2 -> "https://www.fuelapp.example/api/maintlog_remark_img.php"
            else -> return
        }
        // The upload runs in the owner's scope, so this function returns without waiting for it.
        owner.scope.launch { uploadImages(images, host, url) }
    }
}

internal suspend fun ActionDialog.restoreBackupDialog() {
    val restored = withContext(Dispatchers.IO) { BackupManager.restoreBackup(backupId) }
    if (restored) {
        // The button is re-enabled in both outcomes; on failure it retries the restore.
        binding.okBtn.isEnabled = true
        binding.okBtn.text = "完成"
        binding.message.text = "数据恢复完成"
        binding.okBtn.setOnClickListener {
            dismiss()
        }
    } else {
        binding.okBtn.isEnabled = true
        binding.okBtn.text = "再试一次"
        binding.message.text = "数据恢复失败！"
        binding.okBtn.setOnClickListener {
            restore()
        }
    }
}

internal suspend fun ReportTopListActivity.loadFeedAd() {
    val listAdapter = adapter
    listAdapter.adLoader = FeedAdLoader(this, "AD_SLOT_ID")
    listAdapter.adLoader?.load()
    // 刷新广告所在的列表项
    listAdapter.notifyItemChanged(7)
}

internal suspend fun captureView(view: View): Any? {
    return try {
        // createBitmap throws for a zero width or height, for example on a view not yet laid out;
        // that is caught and null is returned.
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        withContext(Dispatchers.IO) {
            saveBitmap(bmp)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

internal suspend fun MapPickerDialog.loadSmsPuzzle() {
    showProgress("正在获取验证信息...")
    val si = withContext(Dispatchers.IO) {
        fetchPuzzle(phone)
    }
    // Only a successful response is kept in info and verified. Any other result shows an error,
    // with the server status when there is one, and closes the dialog.
    if (si?.success() == true) {
        info = si
        verify(si)
        loadingDialog.dismiss()
        return
    }
    val msg = if (si != null) "${si.message}\n错误号：${si.status}" else "获取短信验证信息失败！"
    MXDialog.tipSync(context, msg)
    dismiss()
}

internal suspend fun StationCustomizeActivity.locateStation() {
    val pos = LocationRequest(this)
        .locate()
    if (pos != null) {
        val pt = GeoPoint(pos.latitude, pos.longitude)
        (binding.mapView.controller as MapController).animateTo(pt, 18.0, 300L)
    }
}

internal suspend fun TripReportViewModel.loadCarModel(): Any? {
    val cm  = carInfoLiveData.value?.CAR_MODEL_ID
    return withContext(Dispatchers.IO) {
        CarModelQuery.query(cm)
    }
}

internal suspend fun TuanyouPayActivity.showTuanyouOrder() {
    val last = withContext(Dispatchers.IO) {
        CoroutineHelper.fetchOrder()
    }
    if (last != null && last.payTime != null) {
        val date = AppUtils.parseDate(
            last.payTime!!,
            "yyyy-MM-dd HH:mm:ss"
        )
        // Counts only paid ("payStatus == 1") tuanyou orders paid within 120000 ms (2 minutes) of
        // now. abs() also accepts a payTime up to 2 minutes in the future, so small clock
        // differences still match.
        if (abs(System.currentTimeMillis() - date) <= 120000 &&
            last.sourceType == "tuanyou" &&
            last.payStatus == 1)
            // 两分钟之内支付的团油订单
            startActivity(Intent(this@showTuanyouOrder, CsptOrderInfoActivity::class.java)
                .putExtra("ID", last.sourceId.toString())
                .putExtra("TYPE", last.sourceType))
            .also { resumedOnce = false }
    }
}

internal suspend fun UpgradeActivity.cancelUpgrade() {
    showProgress("正在取消...")
    // Waiting for the download job to finish means it cannot change state after CANCEL is set
    // below.
    downloadJob?.cancelAndJoin()
    downloadJob = null
    state = UpgradeState.CANCEL
    updateUpgradeView()
    dismissProgress()
}

internal suspend fun VipActivity.loadVipMembership() {
    showProgress("正在获取VIP信息...")
    // The membership response may be served from a cache for up to 2 hours.
    val holder = KeyValueHolder(2.toDuration(DurationUnit.HOURS))
    holder.cacheEnabled = true
    val vip = withContext(Dispatchers.IO) {
        CoroutineHelper.fetchMembership(holder)
    }
    dismissProgress()
    if (vip != null && vip.success()) {
        AppHolder.setExpireMillis(
            vip.vipValidTillDate?.let { AppUtils.parseDate(it, "yyyy年MM月dd日") } ?: 0L)
        val textviews = arrayOf(
            binding.userNameTxv,
            binding.subNameTxv,
            binding.vipInfoTxv)
        when(vip.vipState) {
            1 -> { // 非会员
                binding.vipInfoTxv.text = "会员有效期：0天"
                binding.subNameTxv.text = "您还不是行车宝VIP会员"
                binding.vipStatusBG.setImageResource(R.drawable.no_vip_bg)
                repeat(textviews.size) {
                    textviews[it].setTextColor(Color.parseColor("#000000"))
                }
                AppUtils.setGone(binding.vipLogoImg)
            }
            2 -> { // 会员
                binding.vipInfoTxv.text = "会员有效期至${vip.vipValidTillDate}"
                binding.subNameTxv.text = "恭喜您成为行车宝VIP"
                binding.vipStatusBG.setImageResource(R.drawable.vip_bg)
                repeat(textviews.size) {
                    textviews[it].setTextColor(Color.parseColor("#825B25"))
                }
                AppUtils.setVisible(binding.vipLogoImg)
            }
            else -> { // 已过期
                // A missing expired-day count is shown as 0 days.
                val day = vip.vipExpiredDateNum ?: "0"
                binding.vipInfoTxv.text = "您的会员已过期${day}天"
                binding.subNameTxv.text = "您的会员已过期"
                binding.vipStatusBG.setImageResource(R.drawable.no_vip_bg)
                repeat(textviews.size) {
                    textviews[it].setTextColor(Color.parseColor("#000000"))
                }
                AppUtils.setGone(binding.vipLogoImg)
            }
        }
        val viewList = payViews
        viewList.forEachIndexed { i, view ->
            vip.vipFeePlans?.getOrNull(i).let {
                if (it == null) {
                    AppUtils.setInvisible(view)
                } else {
                    view.setInfo(it)
                    view.visibility = View.VISIBLE
                }
            }
        }
        binding.feeTaskGroup
            .visibility = if (vip.vipFeePlans.isNullOrEmpty()) View.GONE else View.VISIBLE
        val params = LinearLayout
            .LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        binding.taskLay.removeAllViews()
        vip.vipFreeTasks?.forEachIndexed { index, task ->
            val itemView = VipFuliItemView(this)
            // The first task gets no top margin and each later one gets 10dp. The shared params
            // object is copied for every view, so changing topMargin here never alters views
            // already added.
            params.topMargin = if (index > 0) AppUtils.dpToPx(10) else 0
            binding.taskLay.addView(itemView, LinearLayout.LayoutParams(params))
            val onTaskClick = { handleFreeTask(task) }
            itemView.binding.apply {
                taskNameTxv.text = task.name
                taskStartBtn.isEnabled = task.accomplished != 1
                taskStartBtn.text = if (task.accomplished != 1) "领取VIP" else "已领取"
                if (task.subtitle.isNullOrBlank()) {
                    AppUtils.setGone(subTaskNameTxv)
                } else {
                    AppUtils.setVisible(subTaskNameTxv)
                    subTaskNameTxv.text = task.subtitle
                }
                taskStartBtn.setOnClickListener {
                    onTaskClick()
                }
            }
        }
        // The free task section is hidden when there are no tasks.
        binding.freeTaskLay
            .visibility = if (vip.vipFreeTasks.isNullOrEmpty()) View.GONE else View.VISIBLE
    } else {
        MXDialog.confirm(this@loadVipMembership,
            vip?.message ?: "获取VIP信息错误！", cancelable = false) {
            finish()
        }
    }
}

internal suspend fun VipPayListActivity.loadPayList() {
    val listAdapter = adapter
    showProgress(null)
    val issues = withContext(Dispatchers.IO) {
        CoroutineHelper.fetchPayList()
    }
    dismissProgress()
    // The list is cleared even when the fetch fails, so a failure leaves an empty list.
    listAdapter.getList().clear()
    issues?.let { listAdapter.getList().addAll(it) }
    listAdapter.notifyDataSetChanged()
    binding.smartRefreshLayout.j()
}
