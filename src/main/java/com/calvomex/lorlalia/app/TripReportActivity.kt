/*
 * Builds a trip report for the selected car from a pair of fuel records and shows it, with
 * optional first-use guide overlays and a share action. onCreate wires the buttons, then
 * loadReport reads the car, its records and a cached or fresh OilCalculator on a background thread
 * and picks the record pair. It then switches to the UI thread and shows exactly one state: it
 * finishes when no car is selected, asks for another record, shows a calculator error, or shows
 * the full report. In the full report it requests a level result asynchronously, whose callbacks
 * tint the header through statusViews and call showGuides, while showStats fills the numbers at
 * once. controller1 is the one piece of state shared between the guides and their highlight click
 * handlers.
 */
package com.calvomex.lorlalia.app

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighlightOptions
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.base.BaseActivity
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.model.CarInfo
import com.calvomex.lorlalia.model.OilRecord
import com.calvomex.lorlalia.views.NumTextView

import com.appkit.core.calc.OilCalculator
import com.appkit.core.data.AdSettings
import com.appkit.core.data.CityAvgRepository
import com.appkit.core.db.DataManager
import com.appkit.core.dialog.ShareDialog
import com.appkit.core.util.ServerConfig
import com.appkit.core.util.ShareUtil
import com.appkit.core.util.Signer
import com.appkit.core.util.displayImage
import com.appkit.core.util.getLiterByRealPay
import com.appkit.core.util.openUrl
import com.appkit.core.util.toColor
import com.appkit.lib.util.AppInfo
import com.appkit.lib.util.Log
import com.appkit.lib.util.asString
import com.appkit.lib.util.createObservable
import com.appkit.lib.util.date
import com.appkit.lib.util.setGone
import com.appkit.lib.util.setVisible
import com.appkit.lib.util.toJson

import java.util.Calendar
import kotlin.concurrent.thread
import kotlin.math.roundToInt

class TripReportActivity : BaseActivity {

    /**
     * Passes null and true to BaseActivity; what these arguments control is decided there.
     */
    constructor() : super(null, true)

    /**
     * Holds the controller of whichever guide was shown last; every highlight click listener calls
     * remove on whatever it holds at click time, so showing a new guide replaces the reference and
     * the older guide can no longer be removed through it.
     */
    var controller1: Controller? = null

    /**
     * Resolved lazily on first use, which happens only in the level success callback, well after
     * setContentView, so every lookup finds its view; ImageViews in this list get a colour filter
     * and the rest a background colour.
     */
    private val statusViews: Array<View> by lazy {
        arrayOf<View>(
            findViewById(R.id.statusSpaceView),
            findViewById(R.id.topLay),
            findViewById(R.id.lay01),
            findViewById(R.id.img01),
            findViewById(R.id.ypglTagImg),
            findViewById(R.id.yuanTagImg)
        )
    }

    /**
     * Needs the content view already set. btn_input_more opens AddOilRecordActivity and finishes
     * this report, btn_modification opens the list and keeps the report open, and saveBtn opens a
     * share dialog whose callback shares rootLay with isScreenShot false and the target the dialog
     * passes in as it.
     */
    private fun initView() {
        findViewById<TextView>(R.id.btn_input_more).setOnClickListener {
            startActivity(Intent(this, AddOilRecordActivity::class.java))
            finish()
        }
        findViewById<TextView>(R.id.btn_modification).setOnClickListener {
            startActivity(Intent(this, OilListActivity::class.java))
        }
        findViewById<TextView>(R.id.saveBtn).setOnClickListener {
            ShareDialog(this) {
                ShareUtil.shareTo(
                    this,
                    findViewById<LinearLayout>(R.id.rootLay),
                    isScreenShot = false,
                    it
                )
            }.show()
            // Logged when the dialog opens, not when a share completes.
            MyApp.logUmengEvent("click_trip_report_share_btn")
        }
    }

    /**
     * Drops the year when the time falls in the current calendar year, e.g. a date this year
     * formats as MM-dd such as 03-05, while one from an earlier year keeps the yyyy-MM-dd form.
     */
    private fun formatDate(time: Long): String {
        val today = Calendar.getInstance()
        today.timeInMillis = time
        val nowDay = Calendar.getInstance()
        nowDay.timeInMillis = System.currentTimeMillis()
        val formatStr = if (today.get(Calendar.YEAR) != nowDay.get(Calendar.YEAR)) {
            "yyyy-MM-dd"
        } else {
            "MM-dd"
        }
        return date(time, formatStr)
    }

    /**
     * Called from every branch of the level result, so each level response registers the two tap
     * listeners again and runs the two-page guide; the tap guides use alwaysShow(true), while the
     * two-page guide does not call it.
     */
    private fun showGuides() {
        findViewById<RelativeLayout>(R.id.ypglGroupLay).setOnClickListener {
            val ypglOption = HighlightOptions.Builder()
                .setOnClickListener { controller1?.remove() }
                .build()
            controller1 = NewbieGuide.with(this)
                .setLabel("guide_trip_rep_2")
                .alwaysShow(true)
                .addGuidePage(
                    GuidePage.newInstance()
                        .addHighLightWithOptions(
                            findViewById(R.id.ypglGroupLay),
                            ypglOption
                        )
                        .setLayoutRes(R.layout.guid_lay_trip_report)
                        .setOnLayoutInflatedListener { view, _ ->
                            val location = IntArray(2)
                            // getLocationOnScreen fills x into location[0] and y into location[1];
                            // only y is used, as the height of the overlay's topLay, so the arrow
                            // and message start at the highlighted view's top, e.g. a top at 640
                            // px makes topLay 640 px tall.
                            findViewById<RelativeLayout>(R.id.ypglGroupLay).getLocationOnScreen(
                                location
                            )
                            Log(
                                this,
                                toJson(location).toString()
                            )
                            val topLay = view.findViewById<LinearLayout>(R.id.topLay)
                            topLay.layoutParams.height = location[1]
                            val iv = view.findViewById<ImageView>(R.id.arrow_iv)
                            val p =
                                iv.layoutParams as LinearLayout.LayoutParams
                            // The arrow's right margin equals the width of ypglGroupLay, which
                            // lines the arrow up relative to that view.
                            p.rightMargin = findViewById<RelativeLayout>(R.id.ypglGroupLay).width
                            val txv =
                                view.findViewById<TextView>(R.id.msgTxv)
                            // This explanation matches showStats, where the per-km cost is
                            // second.PRICE times second.CONSUMPTION divided by 100.
                            txv.text = "本次行程消耗的燃油主要是上次加的，因此使用上次油价来计算，每公里油费 = 行程油耗 x 上次加油油价 / 100"
                        }
                )
                .show()
        }
        findViewById<RelativeLayout>(R.id.yuanLay).setOnClickListener {
            val yuanOption = HighlightOptions.Builder()
                .setOnClickListener { controller1?.remove() }
                .build()
            controller1 = NewbieGuide.with(this)
                .setLabel("guide_trip_rep_3")
                .alwaysShow(true)
                .addGuidePage(
                    GuidePage.newInstance()
                        .addHighLightWithOptions(
                            findViewById(R.id.yuanLay),
                            yuanOption
                        )
                        .setLayoutRes(R.layout.guid_lay_trip_report)
                        .setOnLayoutInflatedListener { view, _ ->
                            val location = IntArray(2)
                            // Here the vertical position comes from yuanLay while the arrow margin
                            // below is still derived from ypglGroupLay.
                            findViewById<RelativeLayout>(R.id.yuanLay).getLocationOnScreen(location)
                            Log(
                                this,
                                toJson(location).toString()
                            )
                            val topLay = view.findViewById<LinearLayout>(R.id.topLay)
                            topLay.layoutParams.height = location[1]
                            val iv = view.findViewById<ImageView>(R.id.arrow_iv)
                            val p =
                                iv.layoutParams as LinearLayout.LayoutParams
                            p.rightMargin =
                                (findViewById<RelativeLayout>(R.id.ypglGroupLay).width * 1.5).toInt()
                            val txv =
                                view.findViewById<TextView>(R.id.msgTxv)
                            txv.text = "本次行程花费的油费 = 油耗(升/100公里) * 行程(公里) / 100 * 上次加油油价，一般情况下并不等于加油金额"
                        }
                )
                .show()
        }

        // One option instance serves both pages of this guide; its click removes controller1,
        // which points at this guide only after the assignment at the end of the method.
        val option = HighlightOptions.Builder()
            .setOnClickListener { controller1?.remove() }
            .build()
        // The two pages below repeat the tap guides' layout logic, first for ypglGroupLay and then
        // for yuanLay, shown in that order.
        val guide = NewbieGuide.with(this)
            .setLabel("guide_trip_rep_1")
        guide.addGuidePage(
            GuidePage.newInstance()
                .addHighLightWithOptions(
                    findViewById(R.id.ypglGroupLay),
                    option
                )
                .setLayoutRes(R.layout.guid_lay_trip_report)
                .setOnLayoutInflatedListener { view, _ ->
                    val location = IntArray(2)
                    findViewById<RelativeLayout>(R.id.ypglGroupLay).getLocationOnScreen(location)
                    Log(
                        this,
                        toJson(location).toString()
                    )
                    val topLay = view.findViewById<LinearLayout>(R.id.topLay)
                    topLay.layoutParams.height = location[1]
                    val iv = view.findViewById<ImageView>(R.id.arrow_iv)
                    val p = iv.layoutParams as LinearLayout.LayoutParams
                    p.rightMargin = findViewById<RelativeLayout>(R.id.ypglGroupLay).width
                    val txv = view.findViewById<TextView>(R.id.msgTxv)
                    txv.text = "本次行程消耗的燃油主要是上次加的，因此使用上次油价来计算，每公里油费 = 行程油耗 x 上次加油油价 / 100"
                }
        )
        guide.addGuidePage(
            GuidePage.newInstance()
                .addHighLightWithOptions(
                    findViewById(R.id.yuanLay),
                    option
                )
                .setLayoutRes(R.layout.guid_lay_trip_report)
                .setOnLayoutInflatedListener { view, _ ->
                    val location = IntArray(2)
                    findViewById<RelativeLayout>(R.id.yuanLay).getLocationOnScreen(location)
                    Log(
                        this,
                        toJson(location).toString()
                    )
                    val topLay = view.findViewById<LinearLayout>(R.id.topLay)
                    topLay.layoutParams.height = location[1]
                    val iv = view.findViewById<ImageView>(R.id.arrow_iv)
                    val p =
                        iv.layoutParams as LinearLayout.LayoutParams
                    p.rightMargin =
                        (findViewById<RelativeLayout>(R.id.ypglGroupLay).width * 1.5).toInt()
                    val txv = view.findViewById<TextView>(R.id.msgTxv)
                    txv.text = "本次行程花费的油费 = 油耗(升/100公里) * 行程(公里) / 100 * 上次加油油价，一般情况下并不等于加油金额"
                }
        )
        // Stored so that the highlight click handlers can dismiss this guide.
        controller1 = guide.show()
    }

    private fun loadReport() {
        // The record passed in by the caller, if any; without it the first record in the car's
        // list is used as the newer end of the trip.
        val newRecord = intent.getSerializableExtra("OilRecord") as OilRecord?
        showProgress("正在生成行程报告...")
        // Database reads and the calculation run off the main thread; every view access waits for
        // runOnUiThread below.
        thread {
            val select = DataManager.getICar().select
            var carInfo: CarInfo? = null
            var iOilsByCarUUID: List<OilRecord>? = null
            // With no selected car, carInfo and the record list stay null, and the UI branch later
            // shows a toast and finishes.
            select?.run {
                carInfo =
                    DataManager.getICarInfo().getByModelID(select.CAR_MODEL_ID)
                val oilRecords =
                    DataManager.getIOilRecord().getListByCar(select.CAR_UUID, Int.MAX_VALUE)
                iOilsByCarUUID = oilRecords
            }
            // A cached calculator is reused as it is; only when the cache is empty is a new one
            // built from the list, which may be null, calculated and saved.
            var calculator = OilCalculator.cache
            if (calculator == null) {
                calculator = OilCalculator(iOilsByCarUUID)
                calculator.calculate()
                calculator.saveCalculator()
            }
            val oils = iOilsByCarUUID
            val calc = calculator
            val first = newRecord ?: if (oils != null && oils.isNotEmpty()) {
                oils[0]
            } else {
                null
            }
            // Stays 0 without a passed record, matching oils[0] as first; with a passed record
            // that is not found by box_id, or a null list, it becomes -1 and no second record is
            // chosen.
            var index = 0
            var second: OilRecord? = null
            //得到位置
            if (newRecord != null) {
                index = oils?.indexOfFirst {
                    it.box_id == newRecord.box_id
                } ?: -1
            }
            if (first != null) {
                if (oils != null) {
                    //下一条记录 = second
                    val lastIndex = oils.size - 1
                    // Keeps index + 1 inside the list, e.g. with 3 records lastIndex is 2, so
                    // index 0 or 1 picks oils[1] or oils[2], while index 2, the last entry, leaves
                    // second null.
                    if (index in 0 until lastIndex) {
                        second = oils[index + 1]
                    }
                }
            }
            Log(this, "first = $first \nindex = $index \nsecond = $second")
            runOnUiThread {
                // The activity may have been closed while the thread was working, so nothing is
                // touched then.
                if (!isRunning) {
                    return@runOnUiThread
                }
                // Hides the three tag images after 5000 ms, checking isRunning again because the
                // activity can close during the delay.
                Handler().postDelayed({
                    if (!isRunning) {
                        return@postDelayed
                    }
                    setGone(findViewById<ImageView>(R.id.imgTag1))
                    setGone(findViewById<ImageView>(R.id.yuanTagImg))
                    setGone(findViewById<ImageView>(R.id.ypglTagImg))
                }, 5000)
                // The label view@ lets return@view leave only this click listener; it reads car
                // info again on the UI thread and stops with a toast when DISPLACEMENT is null or
                // blank.
                val toRank = view@{ _: View ->
                    val car = select ?: return@view
                    val modelID = car.CAR_MODEL_ID
                    val carUUID = car.CAR_UUID
                    val info = DataManager.getICarInfo().getByModelID(select.CAR_MODEL_ID)
                    val dis = info?.DISPLACEMENT
                    if (dis.isNullOrBlank()) {
                        showToast("车型资料不全")
                        return@view
                    }
                    MyApp.logUmengEvent("click_trip_report_rank_list_btn")
                    val appVersion = AppInfo.getAppVersion(this)
                    // The digest of the car UUID is sent with the model, displacement, UUID and
                    // app version so the ranking URL carries a signature.
                    val signKey = Signer.hexDigest(carUUID.toString(), "YOUR_SIGN_KEY")
                    val url = ServerConfig.getYHPHUrl(modelID, dis, carUUID, appVersion, signKey)
                    openUrl(url)
                }
                // Attached before the null car check and the record checks, so the listener exists
                // on every state screen; the nullable lookup tolerates a layout without phLay.
                findViewById<LinearLayout?>(R.id.phLay)?.setOnClickListener(toRank)
                if (select == null) {
                    showToast("请先选择默认车辆！")
                    finish()
                    return@runOnUiThread
                }
                // A report needs at least two records and a found pair; otherwise only the
                // need-one-more-record panel is shown.
                if (oils == null || oils.size < 2 || first == null || second == null) {
                    findViewById<LinearLayout>(R.id.normal_status_layout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.error_msg_lay).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.need_one_more_record_lay).visibility =
                        View.VISIBLE
                    findViewById<LinearLayout>(R.id.view_stat_board).visibility = View.INVISIBLE
                    dismissProgress()
                    return@runOnUiThread
                }

                val safeFirst = first
                val safeSecond = second

                // When the calculator flags an error the dates of its two warning records are
                // shown; a missing warning record prints as null in the message through the string
                // template.
                if (calc.isError) {
                    findViewById<LinearLayout>(R.id.normal_status_layout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.need_one_more_record_lay).visibility =
                        View.GONE
                    findViewById<LinearLayout>(R.id.error_msg_lay).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.view_stat_board).visibility = View.INVISIBLE
                    val startTime: String? =
                        calc.warn_record_1?.run { date(DATE, "yyyy-MM-dd") }
                    val endTime: String? =
                        calc.warn_record_2?.run { date(DATE, "yyyy-MM-dd") }
                    findViewById<TextView>(R.id.tv_error_msg).text =
                        "输入的记录有误。暂时无法计算油耗。\n 请检查以下时间段的数据：\n $startTime - $endTime"
                    dismissProgress()
                    return@runOnUiThread
                }
                // The older record's CONSUMPTION is the value displayed as the recent consumption;
                // zero or a negative value falls back to the no-record state.
                val cspt = safeSecond.CONSUMPTION
                if (cspt <= 0) {
                    showNoRecordState()
                } else {
                    findViewById<LinearLayout>(R.id.normal_status_layout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.need_one_more_record_lay).visibility =
                        View.GONE
                    findViewById<LinearLayout>(R.id.error_msg_lay).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.view_stat_board).visibility = View.VISIBLE

                    findViewById<TextView>(R.id.tv_model_name).text = carInfo?.NAME ?: ""
                    // The brand logo is looked up only when car info exists; a null logo hides the
                    // image view.
                    val pp = carInfo?.let { ServerConfig.getPPLogo(it.PINPAI) }
                    val ppImg = findViewById<ImageView>(R.id.carPPImg)
                    if (pp != null) {
                        setVisible(ppImg)
                        displayImage(
                            pp,
                            findViewById(R.id.carPPImg)
                        )
                    } else {
                        setGone(ppImg)
                    }

                    val from = formatDate(safeSecond.DATE)
                    val to = formatDate(safeFirst.DATE)
                    // Uses the user's chosen city first, then the located city, then an empty
                    // string.
                    val city = AdSettings.getUserCity()
                        ?: AdSettings.getLocation()?.city ?: ""
                    findViewById<TextView>(R.id.tv_city_name).text = "$city $from ~ $to"
                    findViewById<TextView>(R.id.tv_recent_cspt_text).text =
                        cspt.asString(2)

                    // Wrapped in a lambda so the request runs when the observable executes it, not
                    // here.
                    val call = {
                        CityAvgRepository.getOilLevel(
                            cspt.asString(2),
                            select.CAR_MODEL_ID.toString(),
                            select.CAR_UUID.toString()
                        )
                    }
                    // bind receives the activity, a result callback and an error callback; both
                    // failure paths show phLay and hide levelInfoLay, and every path ends up
                    // calling showGuides.
                    createObservable(call).bind(
                        this,
                        { result ->
                            if (!result.success()) {
                                showToast(result.message ?: "获取头衔失败！")
                                setVisible(findViewById<LinearLayout>(R.id.phLay))
                                setGone(findViewById<LinearLayout>(R.id.levelInfoLay))
                                showGuides()
                            } else {
                                showGuides()
                                displayImage(
                                    result.rank_medal_url,
                                    findViewById<ImageView>(R.id.levelTagImg)
                                )
                                val txx: TextView = findViewById(R.id.levelTitleTxv)
                                txx.text = result.rank_title
                                val txx2: TextView = findViewById(R.id.levelInfoTxv)
                                txx2.text = result.rank_evaluation
                                setGone(findViewById<LinearLayout>(R.id.phLay))
                                val ls = findViewById<LinearLayout>(R.id.levelInfoLay)
                                setVisible(ls)
                                ls.setOnClickListener {
                                    openUrl(result.rank_report_url)
                                }
                                // Color.parseColor throws IllegalArgumentException for a string it
                                // cannot parse, so the value from toColor has to be a colour
                                // string it accepts.
                                val color = result.rank_bk_color?.toColor()
                                Log(this, "color = $color")
                                if (color != null) {
                                    statusViews.forEach { view ->
                                        if (view is ImageView) {
                                            //头部选中是前景色
                                            view.setColorFilter(Color.parseColor(color))
                                        } else {
                                            view.setBackgroundColor(Color.parseColor(color))
                                        }
                                    }
                                }
                            }
                        }, {
                            showToast("获取头衔失败！")
                            setVisible(findViewById<LinearLayout>(R.id.phLay))
                            setGone(findViewById<LinearLayout>(R.id.levelInfoLay))
                            showGuides()
                        }
                    )
                    // Runs right after the level request is started and does not wait for its
                    // result.
                    showStats(safeFirst, safeSecond)
                }
                // Reached after both the no-record and the full-report branches.
                dismissProgress()
            }
        }
    }

    /**
     * first is the newer record and second the older one; all money values use the older record's
     * PRICE.
     */
    private fun showStats(first: OilRecord, second: OilRecord) {
        findViewById<LinearLayout>(R.id.infoLay1).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.infoLay2).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.view_stat_board).visibility = View.VISIBLE

        // Converts both milliseconds values to fractional days, e.g. first at day 10.25 and second
        // at day 7.0 give 3.25 days, which plus 0.5 rounds to 4; any span strictly between 0 and 1
        // day counts as 1.
        val days = first.DATE / (1000 * 60 * 60 * 24f) - second.DATE / (1000 * 60 * 60 * 24f)
        val passday = if (days > 0 && days < 1) 1 else {
            (days + 0.5).roundToInt()
        }
        findViewById<NumTextView>(R.id.tv_passed_days_text).text = passday.toString()
        // Odometer difference between the newer and the older record.
        val dist = first.ODOMETER - second.ODOMETER
        findViewById<NumTextView>(R.id.tv_distance_text).text = dist.toString()
        // Guards the division; with no positive day count the per-day distance reads 0.
        if (passday > 0) {
            findViewById<NumTextView>(R.id.tv_distance_perday_text).text =
                (dist.toFloat() / passday).asString(2)
        } else {
            findViewById<NumTextView>(R.id.tv_distance_perday_text).text = "0"
        }
        val cspt = second.CONSUMPTION
        // Left untouched when the price is not positive, e.g. a price of 8 and consumption 7.5
        // give 8 × 7.5 / 100 = 0.60 per km.
        if (second.PRICE > 0) {
            findViewById<NumTextView>(R.id.tv_expense_perkm_text).text =
                (second.PRICE * cspt / 100f).asString(2)
        }
        // Both records marked GASS_UP take liters from the newer record, both marked LIGHT_ON take
        // them from the older record, and any other mix estimates liters from consumption and
        // distance.
        if (first.GASS_UP && second.GASS_UP) {
            findViewById<NumTextView>(R.id.tv_used_liter_text).text =
                (getLiterByRealPay(first)).asString(2)
            findViewById<NumTextView>(R.id.tv_paid_money_text).text =
                (getLiterByRealPay(first) * second.PRICE).asString(2)
        } else if (first.LIGHT_ON && second.LIGHT_ON) {
            findViewById<NumTextView>(R.id.tv_used_liter_text).text =
                (getLiterByRealPay(second)).asString(2)
            findViewById<NumTextView>(R.id.tv_paid_money_text).text =
                (getLiterByRealPay(second) * second.PRICE).asString(2)
        } else {
            val useCspt = first.CONSUMPTION
            // Prefers the newer record's consumption when positive, e.g. 7.5 L/100 km over 400 km
            // gives 30 liters, which at a price of 8 shows 240.
            val liter = (if (useCspt > 0) useCspt else cspt) * dist / 100f
            findViewById<NumTextView>(R.id.tv_paid_money_text).text =
                (second.PRICE * liter).asString(2)
            findViewById<NumTextView>(R.id.tv_used_liter_text).text = liter.asString(2)
        }
    }

    /**
     * INVISIBLE keeps the info panels' space in the layout while hiding them; view_stat_board is
     * left as it was.
     */
    private fun showNoRecordState() {
        findViewById<LinearLayout>(R.id.normal_status_layout).visibility = View.GONE
        findViewById<LinearLayout>(R.id.need_one_more_record_lay).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.error_msg_lay).visibility = View.GONE
        findViewById<LinearLayout>(R.id.infoLay1).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.infoLay2).visibility = View.INVISIBLE
    }

    /**
     * setContentView must come before initView and loadReport, since both look up views from this
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.report_activity)
        initView()
        loadReport()
        findViewById<ImageView>(R.id.cancelBtn).setOnClickListener {
            finish()
        }
    }

    /**
     * Passes false for dark status bar fonts on every start and logs a report-view event each time
     * onStart runs, including when returning from another screen.
     */
    override fun onStart() {
        super.onStart()
        val isDark = false
        immersionBar.statusBarDarkFont(
            isDark
        ).init()
        MyApp.logUmengEvent("show_trip_report")
    }
}
