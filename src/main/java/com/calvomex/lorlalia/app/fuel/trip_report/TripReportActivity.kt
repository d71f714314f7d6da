/*
 * Shows the report for one trip record. onCreate wires click listeners and tip links and observes
 * the view model's car, car info and latest record LiveData through TripReportCallback instances;
 * when AccountStore.isGgAllowed() is false, it also starts loading a full-screen exit ad.
 * bindAnalysis fills the consumption comparison section as bars scaled to the largest value.
 * bindRanks fills one row per ranking, each opening ReportTopListActivity with that ranking, the
 * odometer difference, its index and the record date. Both hide their section on missing data and
 * mark the matching ad container false in visibilityMap; on back press the loaded ad is handed to
 * ExitAdActivity if ready, or released.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.calvomex.ad.ExitAdActivity
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.fuel.trip_report.views.TripReportLevel1View
import com.calvomex.lorlalia.app.fuel.trip_report.views.TripReportLevel2View
import com.calvomex.lorlalia.databinding.ActivityTripReportBinding
import com.calvomex.lorlalia.model.BRFuelRecentCsptAnalysis
import com.calvomex.lorlalia.model.BRFuelRecentCsptRanks
import com.calvomex.lorlalia.model.BRFuelRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.AccountStore
import unnamed.AdConfig
import unnamed.AdEventCallback
import unnamed.BaseActivity
import unnamed.CoroutineDispatchTask
import unnamed.AppContext
import unnamed.FullScreenAdHelper
import unnamed.TripReportViewModel
import unnamed.FunctionObserver
import com.bumptech.glide.Glide
import unnamed.CommonUtils2
import unnamed.TripReportClickListener
import unnamed.TripReportLazyProvider
import unnamed.TripReportCallback
import unnamed.ViewUtils
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 行程报告
 */
class TripReportActivity : BaseActivity(false){
    private val bindingLazy = lazy(TripReportLazyProvider(this, 0))
    override val binding: ActivityTripReportBinding
        get() = bindingLazy.value as ActivityTripReportBinding

    /**
     * Set only in onCreate, and only on the branch that loads an ad; handleBackPressed takes it
     * and sets it back to null, so one helper is handed off or released at most once.
     */
    private var exitAd: FullScreenAdHelper? = null
    @Suppress("UNUSED")
    private var isLoaded: Boolean = false

    val recordInfo = lazy(TripReportLazyProvider(this, 1))
    @Suppress("UNUSED")
    private val pagerTitle = lazy(TripReportLazyProvider(this, 2))
    /**
     * Maps an ad container view id to its visibility; bindAnalysis and bindRanks write false for
     * the container of a section they hide.
     */
    private val visibilityMap = hashMapOf<Int, Boolean>()
    @Suppress("UNUSED")
    private val lastPosition = lazy(TripReportLazyProvider(this, 3))

    val viewModel: TripReportViewModel by viewModels()

    override fun handleBackPressed() {
        // Taken and cleared before super.handleBackPressed, so a repeated back press finds null
        // and returns early.
        val pendingAd = exitAd
        exitAd = null
        super.handleBackPressed()

        if (pendingAd == null) return

        // The ad is shown only if a show was requested while waiting for resume and the ad holder
        // has finished loading without failing and holds an ad; every other case falls through to
        // releaseIfIdle.
        if (pendingAd.waitForResume && pendingAd.showRequested) {
            val adState = pendingAd.adHolder
            if (!adState.isLoading && !adState.isFailed && adState.ad != null) {
                // The helper is detached from this activity's lifecycle before ExitAdActivity
                // takes it through its static pendingAd field, so this activity's lifecycle events
                // no longer reach it.
                pendingAd.activity.lifecycle.removeObserver(pendingAd)
                ExitAdActivity.pendingAd = pendingAd
                startActivity(Intent(this, ExitAdActivity::class.java))
                // Passing 0 for both animations opens the ad screen without a transition.
                @Suppress("DEPRECATION")
                overridePendingTransition(0, 0)
                AppContext.logEvent("report_exit_ad_show")
                return
            }
        }
        pendingAd.releaseIfIdle()
        AppContext.logEvent("report_exit_ad_skip_not_ready")
    }

    /** The fuel level images, by consumption level (CoroutineDispatchTask kind 24). */
    val levelImages = arrayOf(
            R.drawable.report_level_icon1,
            R.drawable.report_level_icon2,
            R.drawable.report_level_icon3,
            R.drawable.report_level_icon4,
            R.drawable.report_level_icon5,
            R.drawable.report_level_icon6
    )

    fun bindAnalysis(analysis: BRFuelRecentCsptAnalysis?) {
        if(analysis == null){
            ViewUtils.hide(binding.ph1GroupLay)
            visibilityMap[binding.ad1RootLay.id] = false
            return
        }
        ViewUtils.show(binding.ph1GroupLay)
        binding.ph1TitleTxv.text = analysis.title
        binding.ph1Tip.setOnClickListener { CommonUtils2.handleUrl(this, analysis.onlineManualUrl, true) }

        // Cleared first so binding again replaces the bars instead of adding to them.
        binding.ph1Lay.removeAllViews()
        // The bar scale is the largest numeric value. If no value parses or the largest is not
        // positive, the scale falls back to 10.
        val locMax = analysis.comparisonData?.mapNotNull {
            it.value?.toFloatOrNull()
        }?.maxOrNull()?.takeIf { it > 0f } ?: 10f

        // Each entry becomes one bar row at full width and wrapped height. With values 8.5 and 6.2
        // the scale is 8.5, so the second bar gets 6.2 / 8.5 ≈ 0.729, which is set as progress 73.
        analysis.comparisonData?.forEach {
            val view = TripReportLevel1View(this, null)
            binding.ph1Lay.addView(view, -1, -2)

            // A value that does not parse draws an empty bar while infoTxv still shows the raw
            // string.
            val itemValue = it.value?.toFloatOrNull() ?: 0f
            val itemName = it.name ?: ""
            val valueName = it.value ?: ""
            val progress = itemValue / locMax

            // A non-null barColor must be a string Color.parseColor accepts, as it throws
            // IllegalArgumentException otherwise; null uses the default #00C157.
            val color: Int = it.barColor?.let { c ->
                Color.parseColor(c)
            } ?: Color.parseColor("#00C157")

            view.binding.apply {
                nameTxv.text = itemName
                infoTxv.text = valueName
                progressBar.progress = (progress * 100f).roundToInt()
                progressBar.progressTintList = ColorStateList.valueOf(color)
            }
        }

        // A null or blank evaluation image URL hides the image view; otherwise Glide loads it into
        // that view.
        if (!analysis.evaluationImgUrl.isNullOrBlank()) {
            ViewUtils.show(binding.ph1TipImg)
            Glide.with(binding.ph1TipImg).load(analysis.evaluationImgUrl).into(binding.ph1TipImg)
        }else{
            ViewUtils.hide(binding.ph1TipImg)
        }
    }

    fun bindRanks(ranks: BRFuelRecentCsptRanks?){
        val recordList = ranks?.rankList
        // A null ranks object, a null list or an empty list all hide the whole section.
        if (ranks == null || recordList == null || recordList.isEmpty()) {
            ViewUtils.hide(binding.phGroupLay)
            visibilityMap[binding.ad2RootLay.id] = false
            return
        }

        binding.ph2TitleTxv.text = ranks.title
        // Cleared so rebinding replaces rows and separators instead of appending.
        binding.ph2Lay.removeAllViews()

        ranks.rankList?.forEachIndexed { index, data ->
            val rankView = TripReportLevel2View(this, null)
            binding.ph2Lay.addView(rankView, LinearLayout.LayoutParams(-1, -2))
            // The report's own record is read for each row and cast to BRFuelRecord;
            // previousRecord is the view model's value at bind time and is captured by the click
            // listener below.
            val targetRecord = recordInfo.value as BRFuelRecord
            val previousRecord = viewModel.previousRecord

            rankView.binding.apply {
                nameTxv.text = data.rankTitle
                infoTxv.text = data.rankSubTitle
                val myPositionChange = data.myPositionChange
                // Without a position change, the change count, its arrow and its tag are all
                // hidden.
                if (myPositionChange == null) {
                    ViewUtils.hide(phRangeTxv)
                    ViewUtils.hide(avgOdoStatus)
                    ViewUtils.hide(phIndexTag)
                } else {
                    ViewUtils.show(phRangeTxv)
                    ViewUtils.show(avgOdoStatus)
                    ViewUtils.show(phIndexTag)
                    // Only the size of the change is shown, e.g. -3 shows 3; the icon below
                    // carries the direction.
                    phRangeTxv.text = abs(myPositionChange).toString()
                    // 名次上升、持平、下降
                    when {
                        myPositionChange > 0 -> avgOdoStatus.setImageResource(R.drawable.report_rank_up)
                        myPositionChange == 0 -> avgOdoStatus.setImageResource(R.drawable.report_rank_same)
                        else -> avgOdoStatus.setImageResource(R.drawable.report_rank_down)
                    }
                }
                phAllSizeTxv.text = data.driverTotalNumber.toString()
                phIndexTxv.text = data.myPosition.toString()
                // Only amongTheBest equal to 1 shows the top tag; any other value hides it.
                if (data.amongTheBest == 1) {
                    ViewUtils.show(topTagImg)
                } else {
                    ViewUtils.hide(topTagImg)
                }
                // A ranking row opens the full ranking list for it.
                root.setOnClickListener {
                    // odoDiff is this record's odometer minus the previous record's, e.g. 12500 −
                    // 12000 = 500, and 0 without a previous record. rankIndex picks the podium
                    // images in ReportTopListActivity, where indexes above 2 fall back to the
                    // first.
                    val intent = Intent(this@TripReportActivity, ReportTopListActivity::class.java)
                        .putExtra("BRFuelRankData", data)
                        .putExtra("odoDiff", if (previousRecord != null) targetRecord.ODOMETER - previousRecord.ODOMETER else 0)
                        .putExtra("rankIndex", index)
                        .putExtra("reportTime", targetRecord.DATE)
                    startActivity(intent)
                }
            }

            // The first row gets report_rank_level_a, the second report_rank_level_b, and all
            // later rows report_rank_level_c.
            when (index) {

                0 ->  rankView.binding.levelImg.setImageResource(R.drawable.report_rank_level_a)
                1 -> rankView.binding.levelImg.setImageResource(R.drawable.report_rank_level_b)
                else -> rankView.binding.levelImg.setImageResource(R.drawable.report_rank_level_c)

            }

            // Each row is followed by an inflated separator attached straight to ph2Lay.
            LayoutInflater.from(this).inflate(R.layout.layout_trip_report_ph2_item, binding.ph2Lay, true)
        }

        // Removes the separator after the last row, so separators sit only between rows; the list
        // is non-empty here, so at least one child exists.
        binding.ph2Lay.removeViewAt(binding.ph2Lay.childCount - 1)
        ViewUtils.show(binding.phGroupLay)
        binding.sortRoleBtn.setOnClickListener { CommonUtils2.handleUrl(this, ranks.onlineManualUrl, true) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()

        binding.curOdoInfo.setOnClickListener(TripReportClickListener(this, 4))
        binding.curSpendInfo.setOnClickListener(TripReportClickListener(this, 5))

        binding.item4.setTipUrl("https://www.tips-host.example/apps/tips/?id=e109")
        binding.item5.setTipUrl("https://www.tips-host.example/apps/tips/?id=e105")
        binding.item7.setTipUrl("https://www.tips-host.example/apps/tips/?id=e115")

        // Each LiveData is observed with this activity as owner, so its callback runs only while
        // the activity is at least started.
        viewModel.carLiveData.observe(this, FunctionObserver(TripReportCallback(this, 3.toByte()), 11))

        binding.carIconImg.setOnClickListener(TripReportClickListener(this, 6))

        binding.saveBtn.setOnClickListener(TripReportClickListener(this, 7))

        binding.moreStatisticsLay.setOnClickListener(TripReportClickListener(this, 0))

        viewModel.carInfoLiveData.observe(this, FunctionObserver(TripReportCallback(this, 0.toByte()), 11))
        viewModel.latestRecord.observe(this, FunctionObserver(TripReportCallback(this, 1.toByte()), 11))

        scope.launch { CoroutineDispatchTask(this@TripReportActivity, 24.toByte()).invoke(this) }

        if (!AccountStore.isGgAllowed()) {
            AdConfig.instance.let {
                // The helper observes this activity's lifecycle, and its load job runs in the
                // helper activity's lifecycleScope, so it is cancelled when that lifecycle is
                // destroyed. Storing it in exitAd lets handleBackPressed use it.
                val helper = FullScreenAdHelper(this, "YOUR_EXIT_AD_CODE_ID", AdEventCallback(4))
                lifecycle.addObserver(helper)
                helper.loadJob = helper.activity.lifecycleScope.launch(
                    block = CoroutineDispatchTask(helper, null, 0) as suspend CoroutineScope.() -> Unit
                )
                exitAd = helper
            }
        }
    }
}
