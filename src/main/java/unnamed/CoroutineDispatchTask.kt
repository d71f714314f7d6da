/*
 * Runs one of many screen tasks, chosen by a byte kind, as a suspend function that takes a
 * CoroutineScope. The target passed in is cast to the type that the chosen branch expects. Most
 * branches show progress or a loading state, fetch data on Dispatchers.IO through another task
 * object wrapped by asBlock, then bind the result into views, adapters or LiveData and return
 * Unit. The only shared state is the hidden flag, which the Boolean constructor sets for kind 3.
 * Callers must pair each kind with a matching target, because a mismatch throws ClassCastException
 * only when invoke runs.
 */
package unnamed

import com.github.mikephil.charting.formatter.ValueFormatter
import com.calvomex.lorlalia.model.BackUpCarInfoItem
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.car.car_list.CarListActivity
import com.calvomex.lorlalia.app.city_list.CityListActivity
import com.calvomex.lorlalia.app.cost.expense.add_edit.ExpenseAddEditActivity
import com.calvomex.lorlalia.app.cost.income.add_edit.IncomeAddEditActivity
import com.calvomex.lorlalia.app.cost.views.BRCostChart3
import com.calvomex.lorlalia.app.discount_fuel.StationCsptOrderBean
import com.calvomex.lorlalia.app.discount_fuel.details.TuanyouPayActivity
import com.calvomex.lorlalia.app.discount_fuel.orders.CsptOrderInfoActivity
import com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit.ElectricAddEditActivity
import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity
import com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragment
import com.calvomex.lorlalia.app.fuel.station.StationActivity
import com.calvomex.lorlalia.app.fuel.trip_report.CsptPkInfo
import com.calvomex.lorlalia.app.fuel.trip_report.ReportTopListActivity
import com.calvomex.lorlalia.app.fuel.trip_report.SatisfactionQuestionnaires
import com.calvomex.lorlalia.app.fuel.trip_report.TripReportActivity
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.CsptPkActivity
import com.calvomex.lorlalia.app.fuel.views.BRFuelChart3
import com.calvomex.lorlalia.app.RestoreTask
import com.calvomex.lorlalia.app.home.MainActivity
import com.calvomex.lorlalia.app.maintain.MaintainAddEditActivity
import com.calvomex.lorlalia.app.upgrade.UpgradeActivity
import com.calvomex.lorlalia.app.user.backup.backup.detail.BackupDetailActivity
import com.calvomex.lorlalia.app.user.info.HeadImgActivity
import com.calvomex.lorlalia.app.user.info.UserInfoActivity
import com.calvomex.lorlalia.app.user.login.LoginActivity
import com.calvomex.lorlalia.app.vip.VipActivity
import com.calvomex.lorlalia.app.vip.VipMembershipBean
import com.calvomex.lorlalia.app.vip.pay_list.VipPayListActivity
import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRPickerRange
import com.calvomex.lorlalia.utils.location.BRLocation
import com.calvomex.lorlalia.views.RatioImageView
import com.calvomex.chart.mult_line_month.LineData
import com.calvomex.chart.mult_line_month.LineDataItem
import com.calvomex.chart.utils.ChartUtils
import com.github.mikephil.charting.data.RadarData
import com.github.mikephil.charting.data.RadarDataSet
import com.github.mikephil.charting.data.RadarEntry
import com.mx.peldetra.MXDialog
import com.mx.quasatra.MXImagePicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

// The app's task objects are suspend lambdas that take the scope as receiver.
@Suppress("UNCHECKED_CAST")
private fun <T> asBlock(task: Any): suspend CoroutineScope.() -> T = task as suspend CoroutineScope.() -> T

/**
 * One suspend function object whose work is chosen by kind. Most branches return Unit. Kinds 1, 17,
 * 21 and 23 return the value they produced.
 *
 * (Kinds 2 and 15 had no caller; they stand below in comments as the first copy had them, not
 * built, and fall to loadVipPayList: 2 calls BackgroundSync.run(Context) and 15 runs
 * ActivityTask(MainActivity, null, 13, false), classes found nowhere in the tree or a library, and
 * their calls name no work to write them from (what is synced; what kind 13 of ActivityTask does).)
 */
class CoroutineDispatchTask(
    private val target: Any?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Any? {
    // Only used by kind 3: whether the cost chart is hidden
    private var hidden = false

    /**
     * Builds a kind-3 task with the chart as target. The body runs after the primary constructor,
     * so it overwrites the false default of hidden before any invoke can read it.
     */
    constructor(hidden: Boolean, chart: BRCostChart3) : this(chart, 3) {
        this.hidden = hidden
    }

    /** The form Java-style callers use; the continuation slot is unused (each run gets its own). */
    constructor(target: Any?, @Suppress("UNUSED_PARAMETER") completion: Any?, kind: Int) : this(target, kind.toByte())

    /**
     * Compares kind.toInt() against each branch, so a negative byte or any value above 28 falls to
     * the else branch and is treated as a VIP pay-list task. The target is cast inside each helper
     * rather than here, so a wrong target type is only detected when the matching branch runs.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind.toInt()) {
        0 -> loadAd()
        // Casts the target to Long?, so a null target is allowed but a non-Long one throws.
        // Whatever CarInfoLookup mode 0 returns on the IO dispatcher becomes the result of invoke.
        1 -> withContext(Dispatchers.IO, asBlock<Any?>(CarInfoLookup(target as Long?, null, 0)))
        // Kind 2 as the first copy had it (not built, see the class comment):
        /*
        2 -> {
            BackgroundSync.run(target as Context)
            Unit
        }
        */
        3 -> {
            (target as BRCostChart3).visibility = if (hidden) View.GONE else View.VISIBLE
            // An assignment is not an expression in Kotlin, so this explicit Unit is what gives
            // the branch a value for the when expression. The other preScan branches end with Unit
            // for the same reason.
            Unit
        }
        // Kinds 4 to 8 each delegate to a helper that casts the target itself. For example, kind 6
        // expects a CarListActivity and kind 8 expects a CsptPkActivity.
        4 -> loadYearChart()
        5 -> loadBackupList()
        6 -> loadCarList()
        7 -> loadCurrentCity()
        8 -> loadCsptPk()
        9 -> {
            // Kinds 9, 10, 11 and 14 differ only in the activity type that the target is cast to
            // before MXImagePicker.preScan is called on it.
            MXImagePicker.preScan(target as ElectricAddEditActivity)
            Unit
        }
        10 -> {
            MXImagePicker.preScan(target as ExpenseAddEditActivity)
            Unit
        }
        11 -> {
            MXImagePicker.preScan(target as FuelAddEditActivity)
            Unit
        }
        12 -> loadHomePrompt()
        13 -> pickHeadImage()
        14 -> {
            MXImagePicker.preScan(target as IncomeAddEditActivity)
            Unit
        }
        // Kind 15 as the first copy had it (not built, see the class comment):
        /*
        15 -> {
            withContext(Dispatchers.IO, asBlock<Any?>(ActivityTask(target as MainActivity, null, 13, false)))
            Unit
        }
        */
        16 -> runPreScan()
        // This is one of the few kinds whose non-Unit result is returned, here the first non-null
        // dialog result.
        17 -> awaitDialogResult()
        18 -> uploadRemarkImages()
        19 -> restoreDataResult()
        20 -> loadReportTopList()
        // Returns the compressed screenshot, or null when capturing fails.
        21 -> captureScreenshot()
        22 -> loadStationTimeout()
        23 -> loadCarModel()
        24 -> refreshTripReport()
        25 -> checkTuanyouOrder()
        26 -> cancelUpgrade()
        27 -> logout()
        // Both VIP kinds fetch over the network; kind 28 loads membership details and the else
        // branch loads the order list.
        28 -> loadVipInfo()
        else -> loadVipPayList()
    }

    // Loads an ad and reports a failure unless the ad already finished
    private suspend fun loadAd(): Any? {
        // Fails with ClassCastException unless the target is a FullScreenAdHelper.
        val loader = target as FullScreenAdHelper
        try {
            loader.load()
        } catch (e: CancellationException) {
            loader.release()
            throw e
        } catch (e: Exception) {
            // Logs the ad code id and the exception's simple class name before the failure is
            // reported.
            println("AD -> ${loader.codeId} -> load_failed(${e.javaClass.simpleName})")
            // Sends FAILED only while the ad holder is still unreleased, so a holder that was
            // already released gets no second outcome.
            if (!loader.adHolder.isReleased) {
                loader.notifyResult(AdResult.FAILED)
            }
            // Releases the loader on both failure paths. A successful load is not released here.
            loader.release()
        }
        return Unit
    }

    // Builds one consumption line per selected year
    private suspend fun loadYearChart(): Any? {
        // The chart owns yearRanges and selectedRanges. This method rebuilds the first list and
        // reads the second.
        val chart = target as BRFuelChart3
        val yearRanges = chart.yearRanges
        val carUuid = CurrentCarRepository.getCurrentCar().CAR_UUID
        // Int.MAX_VALUE as the limit asks for every record of the current car. The list is then
        // reversed, so later steps see the opposite of the DAO's order.
        val records = AppDatabase.fuelDao().getRecords(Int.MAX_VALUE, carUuid).reversed()
        val yearStarts = records.map {
            // Maps each record to the millis of January 1st, 01:00:00, of its year. For example,
            // records from March and July 2021 both become 2021-01-01 01:00:00, and toSet
            // collapses them into one year entry.
            ViewUtils.parseDate(ViewUtils.formatDate(it.DATE, "yyyy-01-01 01:00:00"), "yyyy-MM-dd HH:mm:ss")
        }.toSet().toList()
        // Clears before adding, so the picker's year list is replaced rather than appended to.
        yearRanges.clear()
        yearRanges.addAll(yearStarts.map { time ->
            val title = ViewUtils.formatDate(time, "yyyy")
            // The start of each range is January 1st at 00:00:01 of that year.
            val start = ViewUtils.parseDate(ViewUtils.formatDate(time, "yyyy-01-01 00:00:01"), "yyyy-MM-dd HH:mm:ss")
            val calendar = Calendar.getInstance()
            // Computes the last day of the year without hard-coding 31. December 1st 23:59:59 plus
            // one month is January 1st 23:59:59 of the next year, and minus one day gives December
            // 31st 23:59:59.
            calendar.timeInMillis =
                ViewUtils.parseDate(ViewUtils.formatDate(time, "yyyy-12-01 23:59:59"), "yyyy-MM-dd HH:mm:ss")
            calendar.add(Calendar.MONTH, 1)
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            BRPickerRange(title, start, calendar.timeInMillis, true)
        })
        val lines = ArrayList<LineData>()
        val years = ArrayList<Int>()
        // Expands every selected range into the years it covers. For example, a range from 2020 to
        // 2022 adds 2020, 2021 and 2022.
        for (range in chart.selectedRanges) {
            val startYear = ViewUtils.formatDate(range.start, "yyyy").toInt()
            val endYear = ViewUtils.formatDate(range.endTime(), "yyyy").toInt()
            years.addAll(startYear..endYear)
        }
        // Drops records whose consumption is zero or negative, so those records never become chart
        // points.
        val items = records.mapNotNull {
            if (it.CONSUMPTION > 0.0f) LineDataItem(it.DATE, it.CONSUMPTION) else null
        }
        // Groups the points by year, keyed by ChartUtils.toTime with the "yyyy" pattern converted
        // to Int, so keys match the Int years gathered above.
        val itemsByYear = items.groupBy { ChartUtils.toTime(it.time, "yyyy").toInt() }
        for (year in years.sorted()) {
            val yearItems = ArrayList<LineDataItem>()
            itemsByYear[year]?.let { yearItems.addAll(it) }
            // A selected year that has no positive-consumption records produces no line at all,
            // not an empty one.
            if (yearItems.isNotEmpty()) {
                val colors = ChartColors.colors
                // Picks a colour by year modulo the palette size. For example, with eight colours
                // the year 2023 takes index 2023 % 8 = 7.
                val color = colors.getOrNull(year % colors.size) ?: colors.first()
                lines.add(LineData("${year}年", Color.parseColor(color), yearItems))
            }
        }
        // Only the final setLines call runs on the main thread. The database reads and list
        // building above stay on whatever dispatcher invoke was called from.
        withContext(Dispatchers.Main) { chart.setLines(lines) }
        return Unit
    }

    private suspend fun loadBackupList(): Any? {
        val activity = target as BackupDetailActivity
        val adapter = activity.adapter
        // Shows progress before the IO work. It is dismissed only after the adapter has been
        // refilled.
        activity.showProgress(null)
        // UnregisterRequest task 0 summarises each local car for the backup detail list.
        val list = withContext(Dispatchers.IO, asBlock<List<BackUpCarInfoItem>>(UnregisterRequest(null, 0)))
        // Replaces the adapter contents wholesale and then redraws every row with
        // notifyDataSetChanged.
        adapter.list.clear()
        adapter.list.addAll(list)
        adapter.notifyDataSetChanged()
        activity.dismissProgress()
        return Unit
    }

    private suspend fun loadCarList(): Any? {
        val activity = target as CarListActivity
        val adapter = activity.carAdapter
        // Loads the car list on the IO dispatcher. Binding happens after withContext returns.
        val list = withContext(Dispatchers.IO, asBlock<List<Nothing>>(CarListLoadTask(activity, null)))
        adapter.list.clear()
        adapter.list.addAll(list)
        adapter.notifyDataSetChanged()
        // The VIP tag is shown once there are two or more cars. For example, one car hides it and
        // two cars show it.
        if (adapter.list.size >= 2) {
            ViewUtils.show(activity.binding.vipTag)
        } else {
            ViewUtils.hide(activity.binding.vipTag)
        }
        return Unit
    }

    private suspend fun loadCurrentCity(): Any? {
        val activity = target as CityListActivity
        val fetcher = LocationRequest(activity)
        // Fetches the location on the main dispatcher. A null location leaves the empty-location
        // views exactly as they were.
        val location: BRLocation? = withContext(Dispatchers.Main) { fetcher.fetchLocation() }
        if (location != null) {
            activity.binding.myLocationTxv.text = location.city
            // The same location is bound to two listeners, mode 0 on the select-current row and
            // mode 1 on the location text.
            activity.binding.selectCurrent.setOnClickListener(LocationClickListener(activity, location, 0))
            activity.binding.myLocationTxv.setOnClickListener(LocationClickListener(activity, location, 1))
            ViewUtils.hide(activity.binding.locationEmpty)
            ViewUtils.show(activity.binding.selectCurrent)
        }
        return Unit
    }

    // Loads the consumption challenge and fills all its sections
    private suspend fun loadCsptPk(): Any? {
        val activity = target as CsptPkActivity
        // Puts the page into its loading state. The tip shows a loading text with no click action,
        // and the content scroll layout is hidden until data arrives.
        ViewUtils.show(activity.binding.infoTxv)
        activity.binding.infoTxv.text = "正在加载中..."
        activity.binding.infoTxv.setOnClickListener(null)
        ViewUtils.hide(activity.binding.scrollLay)
        val pkUserId = activity.pkUserId
        val pkCarId = activity.pkCarId
        val month = activity.month
        val carUuid = CurrentCarRepository.getCurrentCar().CAR_UUID.toString()
        // Loads the challenge for the current car, the rival user and car, and the selected month
        // on the IO dispatcher.
        val info = withContext(
            Dispatchers.IO,
            asBlock<CsptPkInfo?>(CsptPkInfoLoader(carUuid, pkUserId, pkCarId, month, null))
        )
        // Only a non-null info with status 0 counts as success. Every other case falls through to
        // the retry tip at the end.
        if (info != null && info.status == 0) {
            activity.binding.pkView.setInfo(info)
            val best = activity.binding.pkBestView.binding
            best.pk2TagMonth.text = ViewUtils.formatDate(activity.month, "yyyy年MM月")
            // The first account or car fills the left side and the last fills the right. A
            // one-element list therefore shows the same entry on both sides.
            info.accounts?.firstOrNull()?.let { best.nameLeftTxv.text = it.nickName }
            info.accounts?.lastOrNull()?.let { best.nameRightTxv.text = it.nickName }
            info.cars?.firstOrNull()?.let { best.carTypeLeftTxv.text = it.modelName }
            info.cars?.lastOrNull()?.let { best.carTypeRightTxv.text = it.modelName }
            val indicator = info.kernalIndicator
            if (indicator != null) {
                best.pk2TagT.text = indicator.name
                best.carLeftCsptTxv.text = indicator.values?.firstOrNull()?.let { ViewUtils.formatDouble(it, false) }
                // A score is shown only when it is above zero. For example, 3 becomes "+3分", while
                // 0 or a missing score clears the text.
                best.carLeftScoreTxv.text = indicator.scores?.firstOrNull()?.takeIf { it > 0 }?.let { "+${it}分" }
                best.carRightCsptTxv.text = indicator.values?.lastOrNull()?.let { ViewUtils.formatDouble(it, false) }
                best.carRightScoreTxv.text = indicator.scores?.lastOrNull()?.takeIf { it > 0 }?.let { "+${it}分" }
                best.carLeftUnitTxv.text = indicator.unit
                best.carRightUnitTxv.text = indicator.unit
            }
            activity.binding.pkMajorView.setInfo(info)
            activity.binding.pkTrendView.setInfo(info)

            // A single PkAction in mode 5 is shared by both go-to-feeling buttons in the
            // satisfaction and feeling sections.
            val onGotoFeeling = PkAction(activity, 5)
            val satisfactionView = activity.binding.pkSatisfactionView
            val satisfaction = satisfactionView.binding
            val questionnaires = info.satisfactionQuestionnaires
            if (!questionnaires.isNullOrEmpty()) {
                satisfactionView.visibility = View.VISIBLE
                satisfaction.car1Txv.text = info.cars?.firstOrNull()?.name
                satisfaction.car2Txv.text = info.cars?.lastOrNull()?.name
                // A questionnaire without id and score counts as not filled in
                val mine = questionnaires.firstOrNull()?.takeUnless { it.account_id == 0L && !(it.overall > 0.0f) }
                val rival = questionnaires.lastOrNull()?.takeUnless { it.account_id == 0L && !(it.overall > 0.0f) }
                satisfaction.car1PfTxv.text =
                    "总体评分：${if (mine != null) ViewUtils.formatFloat(mine.overall, 2, true) else 0} / 10分"
                satisfaction.car2PfTxv.text =
                    "总体评分：${if (rival != null) ViewUtils.formatFloat(rival.overall, 2, true) else 0} / 10分"
                satisfaction.chart.description.isEnabled = false
                satisfaction.chart.legend.isEnabled = false
                satisfaction.chart.setWebLineWidth(1.0f)
                satisfaction.chart.setWebColor(-3355444)
                satisfaction.chart.setWebLineWidthInner(1.0f)
                satisfaction.chart.setWebColorInner(-3355444)
                satisfaction.chart.setWebAlpha(100)
                satisfaction.chart.setDrawWeb(true)
                val xAxis = satisfaction.chart.xAxis
                xAxis.enableGridDashedLine(10.0f, 5.0f, 0.0f)
                // Axis i is labelled with the view's score label i.
                xAxis.valueFormatter = object : ValueFormatter() {
                    // Maps the axis value to a label by integer index modulo the label count. For
                    // example, with ten labels, value 3.0 picks label 3, and an index with no
                    // label yields an empty string.
                    override fun getFormattedValue(value: Float): String =
                        satisfactionView.scoreLabels.getOrElse(value.toInt() % satisfactionView.scoreLabels.size) { "" }
                }
                val yAxis = satisfaction.chart.yAxis
                yAxis.axisMinimum = 0.0f
                yAxis.granularity = 1.0f
                yAxis.enableGridDashedLine(10.0f, 5.0f, 0.0f)
                yAxis.setDrawLabels(false)
                // Colours are assigned by position in filled, not by owner. If only the rival has
                // filled in the questionnaire, the rival's data set gets the blue colour.
                val colors = arrayOf(satisfactionView.blueColor, satisfactionView.orangeColor)
                val filled = ArrayList<SatisfactionQuestionnaires>()
                if (mine != null) {
                    filled.add(mine)
                    ViewUtils.show(satisfaction.ztpf1Lay)
                } else {
                    // Uses invisible rather than hide for the score row, and shows the empty block
                    // in its place.
                    ViewUtils.invisible(satisfaction.ztpf1Lay)
                    ViewUtils.show(satisfaction.emptyMyLay)
                    // Only the missing-own-questionnaire case offers the go-to-feeling button
                    // here. A missing rival only shows its empty layout.
                    satisfaction.gotoFeelingBtn.setOnClickListener { onGotoFeeling.invoke() }
                }
                if (rival != null) {
                    filled.add(rival)
                    ViewUtils.show(satisfaction.ztpf2Lay)
                } else {
                    ViewUtils.invisible(satisfaction.ztpf2Lay)
                    ViewUtils.show(satisfaction.emptyChLay)
                }
                // When neither side has filled in the questionnaire, the score row and the radar
                // chart are both hidden, even though the section itself stays visible.
                if (filled.isEmpty()) {
                    ViewUtils.hide(satisfaction.ztpfLay)
                    ViewUtils.hide(satisfaction.chart)
                } else {
                    ViewUtils.show(satisfaction.ztpfLay)
                    ViewUtils.show(satisfaction.chart)
                    // Each data set holds exactly ten entries, one per axis, in the chart's axis
                    // order (appearance, space, configuration, power, control, consumption,
                    // safety, comfort, after-sale service, value for money).
                    val dataSets = filled.mapIndexed { index, questionnaire ->
                        val entries = ArrayList<RadarEntry>()
                        entries.add(RadarEntry(questionnaire.appearance))
                        entries.add(RadarEntry(questionnaire.space))
                        entries.add(RadarEntry(questionnaire.configuration))
                        entries.add(RadarEntry(questionnaire.power))
                        entries.add(RadarEntry(questionnaire.control))
                        entries.add(RadarEntry(questionnaire.consumption))
                        entries.add(RadarEntry(questionnaire.safety))
                        entries.add(RadarEntry(questionnaire.comfort))
                        entries.add(RadarEntry(questionnaire.after_sale_service))
                        entries.add(RadarEntry(questionnaire.cost_effective))
                        // The label is just the index as a string. The legend is disabled above,
                        // so the label does not show.
                        RadarDataSet(entries, index.toString()).apply {
                            color = colors[index]
                            fillColor = colors[index]
                            setDrawFilled(true)
                            fillAlpha = 200
                            lineWidth = 1.0f
                            setDrawHorizontalHighlightIndicator(false)
                            setDrawVerticalHighlightIndicator(false)
                        }
                    }
                    val radarData = RadarData(dataSets)
                    radarData.setValueTextSize(8.0f)
                    radarData.setDrawValues(false)
                    radarData.setValueTextColor(-1)
                    satisfaction.chart.data = radarData
                    // Invalidates the chart so it redraws with the new data immediately.
                    satisfaction.chart.invalidate()
                }
            } else {
                satisfactionView.visibility = View.GONE
            }

            val feelingView = activity.binding.pkFeelingView
            val rivalColor = feelingView.orangeColor
            val feeling = feelingView.binding
            // The feeling checks look only at whether feeling is non-null. They ignore the
            // filled-in rule used for the scores, so a questionnaire skipped above can still
            // supply a feeling here.
            val hasMine = info.satisfactionQuestionnaires?.firstOrNull()?.feeling != null
            val hasRival = info.satisfactionQuestionnaires?.lastOrNull()?.feeling != null
            val myAccount = info.accounts?.firstOrNull()
            val rivalAccount = info.accounts?.lastOrNull()
            val myCar = info.cars?.firstOrNull()
            val rivalCar = info.cars?.lastOrNull()
            val myQuestionnaire = info.satisfactionQuestionnaires?.firstOrNull()
            val rivalQuestionnaire = info.satisfactionQuestionnaires?.lastOrNull()
            feeling.gotoFeelingBtn.setOnClickListener { onGotoFeeling.invoke() }
            if (hasMine) {
                feelingView.setInfo(
                    myAccount?.avatarImgUrl, myAccount?.nickName, myCar?.name,
                    myQuestionnaire?.feeling, feelingView.greenColor
                )
                val rivalFeeling = if (hasRival && rivalQuestionnaire != null) rivalQuestionnaire.feeling else null
                loadImage(rivalAccount?.avatarImgUrl, feeling.shImg, R.drawable.icon_user_default)
                feeling.shNameTxv.text = rivalAccount?.nickName
                feeling.shInfoTxv.text = rivalCar?.name
                // A blank rival feeling is treated the same as a missing one and shows the empty
                // text instead.
                if (!rivalFeeling.isNullOrBlank()) {
                    ViewUtils.show(feeling.shContentTxv)
                    ViewUtils.hide(feeling.shEmptyTxv)
                    feeling.shContentTxv.text = rivalFeeling
                    feeling.shContentTxv.backgroundTintList = ColorStateList.valueOf(rivalColor)
                } else {
                    ViewUtils.hide(feeling.shContentTxv)
                    ViewUtils.show(feeling.shEmptyTxv)
                }
            } else if (hasRival) {
                // Uses the rival colour in the main slot, which is the only case where the main
                // slot is not green.
                feelingView.setInfo(
                    rivalAccount?.avatarImgUrl, rivalAccount?.nickName, rivalCar?.name,
                    rivalQuestionnaire?.feeling, rivalColor
                )
                ViewUtils.hide(feeling.shImg)
                ViewUtils.hide(feeling.shNameTxv)
                ViewUtils.hide(feeling.shInfoTxv)
                ViewUtils.hide(feeling.shContentTxv)
                ViewUtils.hide(feeling.shEmptyTxv)
                ViewUtils.show(feeling.gotoFeelingBtn)
            } else {
                ViewUtils.hide(feeling.fhImg)
                ViewUtils.hide(feeling.fhNameTxv)
                ViewUtils.hide(feeling.fhInfoTxv)
                ViewUtils.hide(feeling.fhContentTxv)
                ViewUtils.hide(feeling.shImg)
                ViewUtils.hide(feeling.shNameTxv)
                ViewUtils.hide(feeling.shInfoTxv)
                ViewUtils.hide(feeling.shContentTxv)
                ViewUtils.hide(feeling.shEmptyTxv)
                ViewUtils.show(feeling.gotoFeelingBtn)
            }
            // Content is revealed only after every section is bound, and the share button appears
            // only on success.
            activity.binding.pkWordCloudView.setInfo(info)
            ViewUtils.hide(activity.binding.infoTxv)
            ViewUtils.show(activity.binding.scrollLay)
            ViewUtils.show(activity.binding.shareBtn)
            return Unit
        }
        // On failure, shows the server's message when there is one, else a fixed retry text. The
        // tip gets a PkClickListener in mode 1 so that tapping it can act.
        activity.binding.infoTxv.text = info?.message ?: "加载失败，点我重试..."
        activity.binding.infoTxv.setOnClickListener(PkClickListener(activity, 1))
        return Unit
    }

    // Shows the server prompt or a pending backup, else the newest message
    private suspend fun loadHomePrompt(): Any? {
        val fragment = target as FuelFragment
        val car = CurrentCarRepository.getCurrentCar()
        // Reads the server prompt for the current car on the IO dispatcher through
        // LoadRecordCoroutine mode 7.
        val serverPrompt = withContext(Dispatchers.IO, asBlock<HomeNoticeData?>(LoadRecordCoroutine(car, null, 7.toByte())))
        // The backup reminder is built only while the user has not dismissed prompts and the
        // backup manager reports a pending upload.
        val backupPrompt = if (!fragment.fuelFragmentVM.promptDismissed && CloudBackupManager.needSyncUpload) {
            HomeNoticeData(HomeNoticeKind.BACKUP_PENDING, "数据有变化，还没备份", null, "立即备份", HomeNoticeTarget.BACKUP, null, null, null, HomeNoticeDismiss.NONE, null, 0x7E0)
        } else {
            null
        }
        val message = fragment.homeVM.messageList.value?.firstOrNull()
        val messagePrompt = if (message != null) {
            // Only the first message in the home message list is turned into a prompt.
            HomeNoticeData(HomeNoticeKind.OPS_MESSAGE, "有一条新消息", message.title, "查看", HomeNoticeTarget.MESSAGE, null, null, message, HomeNoticeDismiss.NONE, null, 0x760)
        } else {
            null
        }
        // Server and backup prompts come first. The message prompt is used only when both are
        // absent; for example, no server prompt, no backup need and one message gives a one-item
        // list holding the message prompt.
        var prompts = listOfNotNull(serverPrompt, backupPrompt)
        if (prompts.isEmpty()) {
            prompts = listOfNotNull(messagePrompt)
        }
        // Uses postValue, so the update is safe from any thread and observers see it on the main
        // thread later.
        fragment.fuelFragmentVM.prompts.postValue(prompts)
        if (prompts.isEmpty()) {
            // An empty list also clears the view model's current prompt and nulls the title.
            // Otherwise the title follows the first prompt.
            fragment.fuelFragmentVM.clearPrompt()
            fragment.fuelFragmentVM.promptTitle.postValue(null)
        } else {
            fragment.fuelFragmentVM.promptTitle.postValue(prompts.first().title)
        }
        // Only prompts whose source is SERVER are logged, even when a server prompt exists.
        if (serverPrompt != null && serverPrompt.source == HomeNoticeSource.SERVER) {
            fragment.logServerPrompt(serverPrompt)
        }
        return Unit
    }

    private suspend fun pickHeadImage(): Any? {
        val activity = target as HeadImgActivity
        // A null path means no image was chosen, and the screen is left unchanged.
        val path = ImageSelector.select(activity)
        if (path != null) {
            loadImage(path, activity.binding.img, R.drawable.icon_user_default)
            // Stores the chosen path for a later save and swaps the change button for the exit and
            // save buttons.
            activity.headImgPath = path
            ViewUtils.hide(activity.binding.changeBtn)
            ViewUtils.show(activity.binding.exitBtn)
            ViewUtils.show(activity.binding.saveBtn)
        }
        return Unit
    }

    private suspend fun runPreScan(): Any? {
        // Casts the target to MaintainAddEditActivity, the same preScan step as the other add and
        // edit kinds.
        MXImagePicker.preScan(target as MaintainAddEditActivity)
        return Unit
    }

    // Waits until the dialog has a result
    private suspend fun awaitDialogResult(): Any? {
        val dialog = target as ResultDialog
        // Shows the dialog once, then polls its result field.
        dialog.show()
        while (true) {
            // Returns the first non-null result. If the result stays null, the loop runs until the
            // coroutine is cancelled, which the cancellable delay allows.
            dialog.result?.let { return it }
            delay(1000L)
        }
    }

    private suspend fun uploadRemarkImages(): Any? {
        val helper = target as ScheduledAction
        val host = helper.host
        // Up to the helper's count of pictures, picked on the main thread.
        val images = withContext(Dispatchers.Main) { ImageSelector.selectImages(host, helper.count) }
        if (images.isNotEmpty()) {
            // Each helper mode maps to its own endpoint. An unknown mode skips the upload
            // entirely.
            val url = when (helper.mode.toInt()) {
                0 -> "https://www.fuelapp.example/api/cspt_remark_img.php"
                1 -> "https://www.fuelapp.example/api/exps_remark_img.php"
                2 -> "https://www.fuelapp.example/api/maintlog_remark_img.php"
                else -> return Unit
            }
            // Launches the upload in the host's scope and returns without waiting, so the upload's
            // lifetime follows host.scope rather than this invocation.
            host.scope.launch { ImageUploader(images, helper, url).uploadAll() }
        }
        return Unit
    }

    private suspend fun restoreDataResult(): Any? {
        val dialog = target as RestoreDialog
        // Runs RestoreTask for the dialog's backup id on the IO dispatcher and waits for its
        // Boolean result.
        val result = withContext(Dispatchers.IO, asBlock<Boolean>(RestoreTask(dialog.backupId, null, null)))
        // Both outcomes re-enable the OK button. Success binds RestoreDialogClickListener mode 1
        // and failure binds mode 2, which is labelled as a retry.
        if (result) {
            dialog.binding.okBtn.isEnabled = true
            dialog.binding.okBtn.text = "完成"
            dialog.binding.message.text = "数据恢复完成"
            dialog.binding.okBtn.setOnClickListener(RestoreDialogClickListener(dialog, 1))
        } else {
            dialog.binding.okBtn.isEnabled = true
            dialog.binding.okBtn.text = "再试一次"
            dialog.binding.message.text = "数据恢复失败！"
            dialog.binding.okBtn.setOnClickListener(RestoreDialogClickListener(dialog, 2))
        }
        return Unit
    }

    private suspend fun loadReportTopList(): Any? {
        val activity = target as ReportTopListActivity
        val adapter = activity.adapter
        // The feed ad of the list (ads fill nothing here, so there is no ad to render).
        adapter.adViewHolder = FeedAdController(activity, "YOUR_AD_SLOT_ID", AdEventCallback(2))
        adapter.adViewHolder?.renderIfReady()
        // Refreshes only adapter position 7 (6 + 1) instead of the whole list.
        activity.adapter.notifyItemChanged(6 + 1)
        return Unit
    }

    private suspend fun captureScreenshot(): Any? {
        val origin = target as View
        return try {
            // createBitmap throws IllegalArgumentException when the view's width or height is 0,
            // for example before layout. The catch turns that into a null result.
            val bitmap = Bitmap.createBitmap(origin.width, origin.height, Bitmap.Config.ARGB_8888)
            // Draws the view into the bitmap on the current thread. Only the compression step
            // moves to the IO dispatcher.
            origin.draw(Canvas(bitmap))
            // ImageCompressor mode 1 scales the shot to 720 px wide.
            withContext(Dispatchers.IO, asBlock<Any?>(ImageCompressor(bitmap, null, 1)))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private suspend fun loadStationTimeout(): Any? {
        val activity = target as StationActivity
        // Waits 15 seconds first. If the coroutine is cancelled during the delay, nothing is
        // released and the status text is left unchanged.
        delay(15000L)
        activity.releaseResources()
        // Releases the activity's resources before setting the closing status text from string
        // resources.
        activity.viewModel.statusText.value = activity.getString(R.string.station_destroy_to_close)
        return Unit
    }

    private suspend fun loadCarModel(): Any? {
        val viewModel = target as TripReportViewModel
        // A missing car or model id passes null to CarInfoLookup mode 1, and its result is
        // returned as is.
        val carModelId = viewModel.carLiveData.value?.CAR_MODEL_ID
        return withContext(Dispatchers.IO, asBlock<Any?>(CarInfoLookup(carModelId, null, 1)))
    }

    // Loads the trip report and styles the page by consumption level
    private suspend fun refreshTripReport(): Any? {
        val activity = target as TripReportActivity
        activity.showProgress("正在获取行程信息...")
        // The cast fails if recordInfo holds null or a different type, before any report state is
        // touched.
        activity.viewModel.computeConsumption(activity.recordInfo.value as com.calvomex.lorlalia.model.BRFuelRecord)
        val levelInfo = activity.viewModel.fuelLevel
        // Whether the input guide replaces the error tip; decides the level styling below too.
        var hasGuide = false
        // On success, analysis, ranks, the rank text (parsed as HTML) and two remote images are
        // bound, and the error tip is hidden.
        if (levelInfo != null && levelInfo.success()) {
            activity.bindAnalysis(levelInfo.recentCsptAnalysis)
            activity.bindRanks(levelInfo.recentCsptRanks)
            activity.binding.levelTip1Txv.text = Html.fromHtml(levelInfo.rankEvaluation ?: "")
            ViewUtils.hide(activity.binding.errorTipTxv)
            loadImage(levelInfo.rankTitleUrl, activity.binding.levelTip2Img, 0)
            loadImage(levelInfo.rankMedalUrl, activity.binding.bgImgTag, 0)
        } else {
            activity.bindAnalysis(null)
            activity.bindRanks(null)
            activity.binding.levelTip1Txv.text = null
            val vm = activity.viewModel
            // The guide appears only when the level info has no message of its own, the view model
            // has one, and there is no input error. In every other failure case the error tip is
            // shown.
            hasGuide = levelInfo?.message == null && vm.message != null && !vm.hasInputError
            if (hasGuide) {
                ViewUtils.hide(activity.binding.errorTipTxv)
                val recs = activity.viewModel.records
                val n = recs.size
                // One record or fewer shows the first-record title, and more shows the count. For
                // example, 3 records give "已记好 3 笔".
                activity.binding.guideTitleTxv.text = if (n <= 1) "第 1 笔已记好" else "已记好 $n 笔"

                val electric = activity.viewModel.fuelType === BRCarFuelType.ELECTRIC
                val mix = activity.viewModel.fuelType === BRCarFuelType.MIX
                // True when any record is a fill-up (GASS_UP). The isNotEmpty check in front adds
                // nothing, since any already returns false for an empty list.
                val hasTwice = activity.viewModel.records.isNotEmpty() && activity.viewModel.records.any { it.GASS_UP }
                // A zero distance takes priority and uses the view model's message when present.
                // Otherwise fuel cars get fill-up wording, and electric and mix cars get record
                // wording.
                activity.binding.guideBodyTxv.text = if (activity.viewModel.zeroDistance) {
                    activity.viewModel.message ?: "再记一笔，就能算出${if (electric) "电耗" else if (mix) "能耗" else "油耗"}"
                } else if (!electric && !mix) {
                    if (hasTwice) "再记一笔，就能算出油耗" else "两次加满之间，就能算出油耗"
                } else {
                    "再记一笔，就能算出${if (electric) "电耗" else "能耗"}"
                }
                ViewUtils.show(activity.binding.guideStepsLay)
                activity.binding.guideStep1Txv.text =
                    if ((!electric && !mix) && hasTwice) "第 1 次加满" else "第 1 次记录"
                activity.binding.guideStep2Txv.text =
                    if (!electric && !mix) "下次加满" else "下次记录"
                activity.binding.guideGoBtn.text = "查看我的记录 ($n) ›"
                activity.binding.guideGoBtn.setOnClickListener(TripReportClickListener(activity, 1))

                // Electric cars hide the why link. Mix cars and fuel cars each get an underlined
                // link, with TripReportClickListener modes 2 and 3 respectively.
                if (electric) {
                    ViewUtils.hide(activity.binding.guideWhyTxv)
                } else if (mix) {
                    ViewUtils.show(activity.binding.guideWhyTxv)
                    activity.binding.guideWhyTxv.text = "插混车怎么记？"
                    activity.binding.guideWhyTxv.paint.isUnderlineText = true
                    activity.binding.guideWhyTxv.setOnClickListener(TripReportClickListener(activity, 2))
                } else {
                    ViewUtils.show(activity.binding.guideWhyTxv)
                    activity.binding.guideWhyTxv.text = "为什么要加满两次？"
                    activity.binding.guideWhyTxv.paint.isUnderlineText = true
                    activity.binding.guideWhyTxv.setOnClickListener(TripReportClickListener(activity, 3))
                }
                ViewUtils.show(activity.binding.guideLay)
            } else {
                ViewUtils.hide(activity.binding.guideLay)
                activity.binding.errorTipTxv.text = levelInfo?.message ?: activity.viewModel.message
                ViewUtils.show(activity.binding.errorTipTxv)
            }
        }

        // Levels 1 to 5 pick their own colours and backgrounds. Any other value, such as 0, uses
        // the neutral style in the else branch.
        val level = activity.viewModel.rankLevel
        // These two defaults are the level-1 drawables, which levels 1 and else keep. Every other
        // level overwrites both.
        var topBg = R.drawable.report_top_bg_level1
        var countBg = R.drawable.bg_report_count_level1
        val bgColor: Int
        val infoBgColor: Int
        val odoBg: Int
        val spendBg: Int
        when (level) {
            1 -> {
                bgColor = Color.parseColor("#00C157")
                infoBgColor = Color.parseColor("#F5FDEF")
                odoBg = R.drawable.report_odo_bg_level1
                spendBg = R.drawable.report_spend_bg_level1
            }
            2 -> {
                bgColor = Color.parseColor("#9A5DFE")
                infoBgColor = Color.parseColor("#F9F3FF")
                countBg = R.drawable.bg_report_count_level2
                topBg = R.drawable.report_top_bg_level2
                odoBg = R.drawable.report_odo_bg_level2
                spendBg = R.drawable.report_spend_bg_level2
            }
            3 -> {
                bgColor = Color.parseColor("#5D97FE")
                infoBgColor = Color.parseColor("#F3FBFF")
                countBg = R.drawable.bg_report_count_level3
                topBg = R.drawable.report_top_bg_level3
                odoBg = R.drawable.report_odo_bg_level3
                spendBg = R.drawable.report_spend_bg_level3
            }
            4 -> {
                bgColor = Color.parseColor("#FF5449")
                infoBgColor = Color.parseColor("#FFF5F3")
                countBg = R.drawable.bg_report_count_level4
                topBg = R.drawable.report_top_bg_level4
                odoBg = R.drawable.report_odo_bg_level4
                spendBg = R.drawable.report_spend_bg_level4
            }
            5 -> {
                bgColor = Color.parseColor("#FFA049")
                infoBgColor = Color.parseColor("#FFF9F5")
                countBg = R.drawable.bg_report_count_level5
                topBg = R.drawable.report_top_bg_level5
                odoBg = R.drawable.report_odo_bg_level5
                spendBg = R.drawable.report_spend_bg_level5
            }
            else -> {
                bgColor = Color.parseColor("#DFE6E2")
                infoBgColor = Color.parseColor("#F5FDEF")
                // With the guide visible, the top background image is collapsed to height 0 and
                // the level tip image is hidden. Otherwise placeholder images are set.
                if (hasGuide) {
                    activity.binding.bgImgTag.setImageResource(R.drawable.bg_report_top_default)
                    activity.binding.bgImgTag.setRatio(0.0f, 0.0f)
                    activity.binding.bgImgTag.updateLayoutParams { height = 0 }
                    ViewUtils.hide(activity.binding.levelTip2Img)
                } else {
                    activity.binding.bgImgTag.setImageResource(R.drawable.report_top_bg_none)
                    activity.binding.levelTip2Img.setImageResource(R.drawable.report_level_tip_none)
                }
                odoBg = R.drawable.report_odo_bg_level6
                spendBg = R.drawable.report_spend_bg_level6
            }
        }
        // getOrNull skips the level image when the level is outside the levelImages array, for
        // example a negative level.
        activity.levelImages.getOrNull(level)?.let { activity.binding.fuelLevelImg.setImageResource(it) }
        activity.binding.root.setBackgroundColor(bgColor)
        activity.binding.contentLay.setBackgroundColor(bgColor)
        activity.binding.topBgImg.setImageResource(topBg)
        activity.binding.curOdoRootLay.setBackgroundResource(odoBg)
        activity.binding.curSpendRootLay.setBackgroundResource(spendBg)
        activity.binding.recordCountTxv.setBackgroundResource(countBg)
        activity.binding.info1ContentLay.backgroundTintList = ColorStateList.valueOf(infoBgColor)
        // Both tags fall back to "--" when there is no latest record.
        activity.binding.ph2YearTag.text =
            activity.viewModel.latestRecord.value?.let { ViewUtils.formatDate(it.DATE, "yyyy") + "年度" } ?: "--"
        activity.binding.ph2MonthTag.text =
            activity.viewModel.latestRecord.value?.let { ViewUtils.formatDate(it.DATE, "M") + "月" } ?: "--"
        // Electric cars hide the third item row and set tip links on items 4 to 6. Mix cars set
        // them on items 7 and 8. Every other fuel type is left as is.
        when (activity.viewModel.fuelType) {
            BRCarFuelType.ELECTRIC -> {
                ViewUtils.hide(activity.binding.itemDivider2Lay)
                ViewUtils.hide(activity.binding.itemRow3Lay)
                activity.binding.item4.setTipUrl("https://www.fuelapp.example/apps/tips/?id=e109")
                activity.binding.item5.setTipUrl("https://www.fuelapp.example/apps/tips/?id=e105")
                activity.binding.item6.setTipUrl("https://www.fuelapp.example/apps/tips/?id=e203")
                activity.binding.curOdoInfo.setOnClickListener(TripReportClickListener(activity, 8))
            }
            BRCarFuelType.MIX -> {
                activity.binding.item7.setTipUrl("https://www.fuelapp.example/apps/tips/?id=e109")
                activity.binding.item8.setTipUrl("https://www.fuelapp.example/apps/tips/?id=e105")
                activity.binding.curOdoInfo.setOnClickListener(TripReportClickListener(activity, 9))
            }
            else -> {}
        }
        // The follow-up task as the first copy had it (not built): TripReportTask is found nowhere;
        // the nearest copy, the left-out unnamed/TripReportAdLoader (the report's banner ads),
        // needs TripReportActivity.adCards/adStates/isFront/getReportData() and BannerAdController,
        // which exist nowhere; ads fill nothing anyway.
        /*
        // The follow-up task is started only while the activity is at least STARTED.
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            activity.scope.launch(block = asBlock(TripReportTask(activity, null)))
        }
        */
        activity.dismissProgress()
        // Progress is dismissed only on this normal path. An exception above would leave the
        // progress showing.
        return Unit
    }

    // Opens the order page for a tuanyou order paid in the last two minutes
    private suspend fun checkTuanyouOrder(): Any? {
        val activity = target as TuanyouPayActivity
        // Fetches an order through UnregisterRequest mode 5 on the IO dispatcher. A null order or
        // a missing pay time ends the check quietly.
        val order = withContext(Dispatchers.IO, asBlock<StationCsptOrderBean?>(UnregisterRequest(null, 5)))
        if (order != null) {
            val payTime = order.payTime
            if (payTime != null) {
                val payTimeL = ViewUtils.parseDate(payTime, "yyyy-MM-dd HH:mm:ss")
                // Uses the absolute time difference, so pay times up to 120000 ms (two minutes)
                // before or after now pass. For example, a payment 90 seconds ago opens the page,
                // while one 3 minutes ago does nothing.
                if (Math.abs(System.currentTimeMillis() - payTimeL) <= 120000L &&
                    order.sourceType == "tuanyou" && order.payStatus == 1
                ) {
                    val intent = Intent(activity, CsptOrderInfoActivity::class.java)
                        .putExtra("ID", order.sourceId.toString())
                        .putExtra("TYPE", order.sourceType)
                    activity.startActivity(intent)
                    // Clears the activity's resumed flag right after starting the order page.
                    activity.resumed = false
                }
            }
        }
        return Unit
    }

    private suspend fun cancelUpgrade(): Any? {
        val activity = target as UpgradeActivity
        activity.showProgress("正在取消...")
        val job = activity.downloadJob
        if (job != null) {
            // join waits until the cancelled download coroutine has actually finished. Only then
            // is the state switched to CANCEL, so the views never show cancelled while the job is
            // still running.
            job.cancel()
            job.join()
        }
        // The job reference is cleared in every case, including when there was no job to cancel.
        activity.downloadJob = null
        activity.state = UpgradeState.CANCEL
        activity.updateViews()
        activity.dismissProgress()
        return Unit
    }

    private suspend fun logout(): Any? {
        val activity = target as UserInfoActivity
        activity.showProgress("正在注销登录...")
        // UnregisterRequest task 11 logs out locally (session and stored account keys cleared).
        withContext(Dispatchers.IO, asBlock<Any?>(UnregisterRequest(null, 11)))
        activity.startActivity(Intent(activity, LoginActivity::class.java))
        // Finishing the user info screen means back navigation from login does not return to it.
        activity.finish()
        return Unit
    }

    private suspend fun loadVipInfo(): Any? {
        val activity = target as VipActivity
        activity.showProgress("正在获取VIP信息...")
        // Queries membership on the IO dispatcher through a cache entry of
        // TimeUnit.HOURS.toMillis(2), which is 7200000 ms.
        val info = withContext(Dispatchers.IO) { queryMembership(HttpCacheEntry(TimeUnit.HOURS.toMillis(2))) }
        activity.dismissProgress()
        if (info != null && info.success()) {
            val expireDate = info.expireDate
            // Stores the parsed expiry date as the no-ad date, or 0 when the response has no
            // expiry.
            AccountStore.saveNoAdDate(if (expireDate != null) ViewUtils.parseDate(expireDate, "yyyy年MM月dd日") else 0L)
            val txvs = arrayOf(activity.binding.userNameTxv, activity.binding.subNameTxv, activity.binding.vipInfoTxv)
            // Status 1 shows the not-a-member texts and status 2 shows the active-member texts
            // with the expiry date. Every other status is shown as expired, using remainDays or
            // "0".
            when (info.status) {
                1 -> {
                    activity.binding.vipInfoTxv.text = "会员有效期：0天"
                    activity.binding.subNameTxv.text = "您还不是车友记VIP会员"
                    activity.binding.vipStatusBG.setImageResource(R.drawable.vip30)
                    txvs.forEach { it.setTextColor(Color.parseColor("#000000")) }
                    ViewUtils.hide(activity.binding.vipLogoImg)
                }
                2 -> {
                    activity.binding.vipInfoTxv.text = "会员有效期至" + info.expireDate
                    activity.binding.subNameTxv.text = "恭喜您成为车友记VIP"
                    activity.binding.vipStatusBG.setImageResource(R.drawable.vip00)
                    txvs.forEach { it.setTextColor(Color.parseColor("#825B25")) }
                    ViewUtils.show(activity.binding.vipLogoImg)
                }
                else -> {
                    activity.binding.vipInfoTxv.text = "您的会员已过期${info.remainDays ?: "0"}天"
                    activity.binding.subNameTxv.text = "您的会员已过期"
                    activity.binding.vipStatusBG.setImageResource(R.drawable.vip30)
                    txvs.forEach { it.setTextColor(Color.parseColor("#000000")) }
                    ViewUtils.hide(activity.binding.vipLogoImg)
                }
            }
            // Plan i fills pay button i. Surplus buttons are made invisible, so they keep their
            // space; for example, three buttons and two plans leave the third one invisible.
            for ((i, payBtn) in activity.payViews.withIndex()) {
                val data = info.plans?.getOrNull(i)
                if (data == null) {
                    ViewUtils.invisible(payBtn)
                } else {
                    payBtn.setInfo(data)
                    payBtn.visibility = View.VISIBLE
                }
            }
            activity.binding.feeTaskGroup.visibility = if (info.plans.isNullOrEmpty()) View.GONE else View.VISIBLE
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The old task views are removed before
            // the list is rebuilt.
            val params = LinearLayout.LayoutParams(-1, -2)
            activity.binding.taskLay.removeAllViews()
            info.freeTasks?.forEachIndexed { i, task ->
                val taskView = VipFuliItemView(activity)
                // Only the first task has no top margin. Each later task gets 10 dp.
                params.topMargin = if (i > 0) ViewUtils.dp(10) else 0
                activity.binding.taskLay.addView(taskView, params)
                // The task's claim runs through CaseDispatchFunction's VIP-task branch.
                val action = CaseDispatchFunction(activity, task, 21)
                taskView.binding.taskNameTxv.text = task.name
                // Status 1 marks a claimed task, which disables its button and changes its text.
                // Any other status leaves it claimable.
                taskView.binding.taskStartBtn.isEnabled = task.status != 1
                taskView.binding.taskStartBtn.text = if (task.status != 1) "领取VIP" else "已领取"
                // The sub name line shows only for a non-blank subName.
                if (!task.subName.isNullOrBlank()) {
                    ViewUtils.show(taskView.binding.subTaskNameTxv)
                    taskView.binding.subTaskNameTxv.text = task.subName
                } else {
                    ViewUtils.hide(taskView.binding.subTaskNameTxv)
                }
                taskView.binding.taskStartBtn.setOnClickListener { action.invoke() }
            }
            activity.binding.freeTaskLay.visibility = if (info.freeTasks.isNullOrEmpty()) View.GONE else View.VISIBLE
        } else {
            val msg = info?.message ?: "获取VIP信息错误！"
            // A failed or unsuccessful response opens a non-cancelable confirm dialog. Its action
            // runs SwitchLambda mode 8.
            MXDialog.confirm(activity, msg, cancelable = false, onActionClick = SwitchLambda(activity, 8.toByte()))
        }
        return Unit
    }

    /** The account's VIP membership (plans, free tasks), read through [cache]; null on failure. */
    private fun queryMembership(cache: HttpCacheEntry): VipMembershipBean? {
        // A missing token is sent as an empty string, not omitted.
        val token = KeyValueUtils.getString("USER_TOKEN_KEY", null).orEmpty()
        val params = hashMapOf<Any, Any>("auth_token" to token, "a" to "query_membership", "os_name" to "android")
        // Sends the request with HttpClientUtil mode 4 and the given cache entry. Only the parsing
        // below is inside the try, so an error thrown by the request itself reaches the caller.
        val body = HttpClientUtil.request("https://www.fuel-app.example/api/vip/index.php", params, cache, 4)
        return try {
            val mapper = jacksonObjectMapper()
            // The mapper turns empty strings into null objects and ignores unknown or ignored
            // fields, so extra server fields do not fail the parse.
            mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
            // Any parse error is printed and turned into null, which loadVipInfo treats as a
            // failure.
            mapper.treeToValue(mapper.readTree(body), VipMembershipBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private suspend fun loadVipPayList(): Any? {
        val activity = target as VipPayListActivity
        val adapter = activity.adapter
        activity.showProgress(null)
        // UnregisterRequest's last task queries the VIP order list (null when the request fails).
        val list = withContext(Dispatchers.IO, asBlock<List<Nothing>?>(UnregisterRequest(null, 15)))
        activity.dismissProgress()
        adapter.list.clear()
        // A null list still clears the adapter, so a failed request shows an empty list rather
        // than the old rows.
        if (list != null) {
            adapter.list.addAll(list)
        }
        adapter.notifyDataSetChanged()
        // Ends the pull-to-refresh animation whether or not the request succeeded.
        activity.binding.smartRefreshLayout.finishRefresh()
        return Unit
    }
}
