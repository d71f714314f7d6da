/*
 * Fills the spending summary page for the selected car from the activity-scoped MainDataModel's
 * oil, spend and income calculators: totals, cost per kilometre, day count, daily average and
 * three charts. The oil and spend observers each need the other calculator's current value. They
 * then cancel pending handler work and post updateSummary one second later, so a burst of updates
 * ends in a single refresh; only the spend path also shows the two-page guide. Ad slots are hidden
 * for VIP users and loaded otherwise. EventBus registration in onViewCreated is paired with
 * unregistering, and dropping pending posts, in onDestroyView.
 */
package com.calvomex.lorlalia.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions

import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.SpendListActivity
import unnamed.BaseActivity
import com.calvomex.lorlalia.base.OlderBaseFragment as BaseFragment
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.views.setGone
import com.calvomex.lorlalia.views.setVisible
import com.calvomex.lorlalia.model.OilCalculator as OilStats
import com.calvomex.lorlalia.model.ExpenseCalculator as SpendStats
import com.calvomex.lorlalia.dialog.CarSelectDialog
import com.calvomex.lorlalia.dialog.ShareDialog
import com.calvomex.lorlalia.model.Car
import com.calvomex.lorlalia.model.ExpenseRecord
import com.calvomex.lorlalia.model.event_bean.ADUpdateBean
import com.calvomex.lorlalia.model.view_model.MainDataModel
import com.calvomex.lorlalia.user.UserSession
import com.calvomex.lorlalia.model.Logger as AppLog
import com.calvomex.lorlalia.utils.ShareHelper

import kotlinx.android.synthetic.main.guid_lay_spend_chart.view.*
import kotlinx.android.synthetic.main.spend_fragment.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.math.max
import kotlin.math.roundToInt

class SpendFragment : BaseFragment() {

    /**
     * Set from the guide's show() result so that tapping a highlighted area can remove the guide.
     */
    private var controller1: Controller? = null

    /**
     * Dates are epoch milliseconds, and a value of zero or less means no records of that kind.
     */
    private fun updateSummary(car: Car, list: List<ExpenseRecord>, spend: SpendStats, oil: OilStats) {
        sumSpendTxv.text = AppLog.asString(spend.sumSpend, 0)
        sumOilSpendTxv.text = AppLog.asString(oil.totalYuan, 0)
        val startDateList = arrayOf(spend.firstUseDate, oil.firstUseDate)
        // Takes the earliest positive first-use date, or 0 when neither calculator has one; spend
        // 0 and oil 1000 gives 1000.
        val startDate = startDateList.filter { it > 0 }.min() ?: 0L
        // The result is -1 when there is no start date or no last use, which later forces the day
        // count to 0.
        val lastDate = (max(spend.lastUseDate, oil.lastUseDate)).let {
            if (startDate > 0 && it > 0) {
                // A last record within the past 30 days counts as use up to now
                if (it + 30 * 24 * 3600 * 1000L >= System.currentTimeMillis()) System.currentTimeMillis() else it
            } else {
                -1L
            }
        }
        // A span of 10.6 days in milliseconds divided by 86400000 is 10.6, which rounds to 11;
        // equal or reversed dates give 0.
        val sumDay = if (startDate > 0L && lastDate > 0L) {
            if (startDate < lastDate) {
                ((lastDate - startDate) / 86400000f).roundToInt()
            } else {
                0
            }
        } else {
            0
        }
        sumDayTxv.text = "$sumDay"
        if (oil.totalDistance > 0) {
            // Cost per kilometre uses spending up to now and is computed only for a positive
            // distance; otherwise fixed text is shown.
            spendPerGongliTxv.text = AppLog.asString(spend.sumSpendEndNow / oil.totalDistance, 2)
        } else {
            spendPerGongliTxv.text = "0.00"
        }
        oilSpendPerGongliTxv.text = AppLog.asString(oil.avg_oil_spend, 2)
        // The daily average adds non-oil spending to now and the oil total; 300 plus 150 over 30
        // days gives 15.
        if (sumDay > 0) {
            ((spend.sumSpendEndNow + oil.totalYuan) / sumDay).run {
                avgSpendPerDayTxv.text = AppLog.format(this, "0.##")
            }
        } else {
            avgSpendPerDayTxv.text = "0.00"
        }
        spendChart1.setCalculator(spend, oil)
        spendChart2.setSpendList(list, car)
    }

    /**
     * Scoped to the activity, so the same MainDataModel is shared with its other fragments; the
     * fragment must be attached on first access because of activity!!.
     */
    private val mainDataShare by lazy { ViewModelProvider(activity!!).get(MainDataModel::class.java) }

    /**
     * The no-argument Handler uses the looper of the thread building the fragment, and here it is
     * used only to delay summary refreshes.
     */
    private val handler = Handler()

    private fun showGuide() {
        val options = HighlightOptions.Builder()
            .setOnClickListener { controller1?.remove() }
            .build()
        // The first page highlights the add button in the activity layout and the second
        // highlights spendChart1; both share options whose click removes the guide.
        NewbieGuide.with(activity).setLabel("guide_spend_map_1")
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLightWithOptions(activity!!.findViewById<LinearLayout>(R.id.addSpendLay), options)
                    .setLayoutRes(R.layout.guid_lay_add_oil)
                    .setOnLayoutInflatedListener { view, controller ->
                        val img = view.findViewById<ImageView>(R.id.arrow_iv)
                        val lay = img?.layoutParams as LinearLayout.LayoutParams
                        // Moves the arrow right by twice the add button's width, read when the
                        // guide layout is inflated and the button has been laid out.
                        lay.leftMargin = activity!!.findViewById<LinearLayout>(R.id.addSpendLay).width * 2
                    }
            )
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLightWithOptions(spendChart1, options)
                    .setLayoutRes(R.layout.guid_lay_spend_chart)
                    .setOnLayoutInflatedListener { view, controller ->
                        val location = IntArray(2)
                        spendChart1.getLocationOnScreen(location)
                        AppLog.Log(this, AppLog.toJson(location).toString())
                        // Sizes the top spacer to the chart's on-screen y position, so the guide
                        // content starts at the chart's top edge.
                        view.topLay.layoutParams.height = location[1]
                    }
            )
            .show().run {
                controller1 = this
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.spend_fragment, container, false)
    }

    /**
     * Scrolls the page back to the top.
     */
    override fun clickPage() {
        scrollView?.smoothScrollTo(0, 0)
    }

    /**
     * Handled on the main thread; onViewCreated also calls it with null so the ad state is set
     * before any event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onADUpdate(bean: ADUpdateBean?) {
        if (UserSession.isVIP()) {
            adContent1.setGone()
            adContent2.setGone()
            adContent3.setGone()
            // For VIP users the empty-data callbacks become no-ops, so chart changes no longer
            // bring the hidden slots back.
            spendChart2.setEmptyDataCall {}
            spendChart3.setEmptyDataCall {}
        } else {
            adContent1.loadAD("YOUR_GDT_PLACEMENT_ID_1")
            adContent2.loadAD("YOUR_GDT_PLACEMENT_ID_2")
            adContent3.loadAD("YOUR_GDT_PLACEMENT_ID_3")
            // Slot 1 follows spendChart2: it is hidden when the chart is empty and shown and
            // refreshed when data returns; the isShown checks stop repeated refreshes.
            spendChart2.setEmptyDataCall { empty ->
                AppLog.Log(this, "spendChart2 empty=$empty")
                adContent1.run {
                    if (empty) {
                        if (this.isShown) {
                            this.setGone()
                        }
                    } else {
                        if (!this.isShown) {
                            this.setVisible()
                            this.onRefresh()
                        }
                    }
                }
            }
            // Slot 2 follows spendChart3 the same way, while slot 3 has no callback and stays
            // loaded.
            spendChart3.setEmptyDataCall { empty ->
                AppLog.Log(this, "spendChart3 empty=$empty")
                adContent2.run {
                    if (empty) {
                        if (this.isShown) {
                            this.setGone()
                        }
                    } else {
                        if (!this.isShown) {
                            this.setVisible()
                            this.onRefresh()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Drops any pending delayed summary update so it cannot touch views after they are
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On becoming visible again, the page returns to the top and each ad slot is refreshed.
        if (!hidden) {
            scrollView?.smoothScrollTo(0, 0)
            adContent1.onRefresh()
            adContent2.onRefresh()
            adContent3.onRefresh()
        }
    }

    override fun onStart() {
        super.onStart()
        scrollView?.smoothScrollTo(0, 0)
        adContent1.onRefresh()
        adContent2.onRefresh()
        adContent3.onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The charts observe the fragment's own lifecycle, not viewLifecycleOwner.
        lifecycle.addObserver(spendChart1)
        lifecycle.addObserver(spendChart2)
        lifecycle.addObserver(spendChart3)
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this)
        carNameLay.setOnClickListener {
            CarSelectDialog(activity as BaseActivity).show()
        }
        shareBtn.setOnClickListener {
            val shareDialog = ShareDialog(activity!!) { isListShot ->
                ShareHelper.shareTo(activity as BaseActivity, scrollView, true, isListShot)
            }
            shareDialog.show()
        }
        // Charts fill the space left below the header rows, but are at least 80% of the screen width high
        rootLay.post {
            // post runs after layout, so the measured heights are real. With a screen width of
            // 1080 the minimum is 864: a leftover height of 1200 gives 1200, and 700 gives 864.
            val width = MyApp.screenWidth * 0.8
            var tmp = width.toInt()
            rootLay.run {
                (height - lay01.height - lay02.height - lay03.height).run {
                    if (this >= tmp) {
                        tmp = this
                    }
                }
            }
            spendChart1.run {
                layoutParams = layoutParams.apply {
                    height = tmp
                }
            }
            spendChart2.run {
                layoutParams = layoutParams.apply {
                    height = tmp
                }
            }
            spendChart3.run {
                layoutParams = layoutParams.apply {
                    height = tmp
                }
            }
        }
        spendList.setOnClickListener {
            startActivity(Intent(activity, SpendListActivity::class.java))
        }
        mainDataShare.selectCar.observe(this.viewLifecycleOwner, Observer {
            // A null car shows placeholder text.
            titleTxv.text = it?.CAR_NAME ?: "新建车辆"
        })

        mainDataShare.oilCal.observe(this.viewLifecycleOwner, Observer { oil ->
            AppLog.Log(this, "observe:油耗计算更新")
            // Refreshes only once the spend calculator has produced a value.
            val spend = mainDataShare.spendCal.value
            if (spend != null) {
                mainDataShare.currentSelectCar?.run {
                    val list = mainDataShare.currentSpendRecordList
                    // Cancels any refresh already queued by either observer, so only the latest
                    // one runs, one second later.
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({
                        if (oil != null) {
                            updateSummary(this, list, spend, oil)
                        }
                    }, 1000)
                }
            }
        })

        mainDataShare.spendCal.observe(this.viewLifecycleOwner, Observer { spend ->
            AppLog.Log(this, "observe:费用计算更新")
            val oil = mainDataShare.oilCal.value
            if (oil != null) {
                mainDataShare.currentSelectCar?.run {
                    val list = mainDataShare.currentSpendRecordList
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({
                        if (spend != null) {
                            updateSummary(this, list, spend, oil)
                            // Only the spend path shows the guide after refreshing.
                            showGuide()
                        }
                    }, 1000)
                }
            }
        })
        mainDataShare.incomeCal.observe(this.viewLifecycleOwner, Observer {
            // The income chart is updated at once, with no delay.
            spendChart3.setCalculator(it)
        })
        // Applies the initial VIP or ad state.
        onADUpdate(null)
    }
}
