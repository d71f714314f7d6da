/*
 * Runs one of thirteen numbered background jobs, or a default job, chosen by callType: filling
 * cost charts and statistics views, converting and summarising refuel records, calling the fuel
 * service, handling push messages, opening map navigation and showing account tenure. The caller
 * builds a runner with the type and up to three untyped arguments (target, input and extra), then
 * calls it with a coroutine scope. invoke copies these into a fresh runner and dispatches through
 * invokeSuspend, where each branch casts the arguments to the types it expects, so an argument of
 * the wrong type fails at the cast. Only types 9 and 11 hand a value back. The others act on
 * views, repositories, the lists they are given or holders whose postValue they call.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.calvomex.lorlalia.app.cost.views.BRCostChart2
import com.calvomex.lorlalia.app.cost.views.BRCostStatisticsView
import com.calvomex.lorlalia.app.discount_fuel.StationCsptBean
import com.calvomex.lorlalia.app.discount_fuel.details.TuanyouPayActivity
import com.calvomex.lorlalia.app.statistics.cspt_price_save.BRCsptPriceSaveCompareView
import com.calvomex.lorlalia.app.statistics.station_compare.BRStationCompareView
import com.calvomex.lorlalia.app.user.user_home.UserFragment
import com.calvomex.lorlalia.base.MyApp
import com.calvomex.lorlalia.model.AiRecResultItem
import com.calvomex.lorlalia.model.BRAccountInfo
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRFuelRecord
import com.calvomex.lorlalia.utils.location.BRLocation
import com.calvomex.chart.mult_line_time.LineData
import com.calvomex.chart.mult_line_time.LineDataItem
import com.calvomex.chart.utils.PointType
import com.mx.peldetra.MXDialog
import com.mx.dalraria.MXStarter
import com.umeng.message.entity.UMessage
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * 按 callType 执行的协程任务：图表数据处理、费用统计、记录转换、网络请求、推送处理等。
 */
class ChartTaskRunner(private val callType: Byte, private var target: Any? = null, private val input: Any? = null, private val extra: Any? = null) {

    // 每次调用都使用新的任务实例；类型 1 和 8 以协程作用域作为 target
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        // Types 1 and 8 need the running scope, because type 1 checks isActive before touching
        // views and type 8 locks on it. For them the scope replaces target, and every other type
        // keeps the target given at construction.
        val task = if (callType.toInt() == 1 || callType.toInt() == 8) {
            ChartTaskRunner(callType, scope, input, extra)
        } else {
            ChartTaskRunner(callType, target, input, extra)
        }
        val result = task.invokeSuspend()
        // Only the recognition result (9) and the station link (11) are passed on; any other
        // branch's result is replaced by Unit, so callers of those types get nothing to read.
        return if (callType.toInt() == 9 || callType.toInt() == 11) result else Unit
    }

    /**
     * Dispatches on callType; any value outside 0 to 12 falls to the default branch, which fills
     * the user page.
     */
    private suspend fun invokeSuspend(): Any? {
        when (callType.toInt()) {
            0 -> { // 启动页面并回调结果
                // Type 0 takes its context from an ActivityLauncher target, the Intent from input
                // and a LaunchCallback from extra; the callback is wrapped in LaunchResultCallback
                // with byte 0 before MXStarter.start is called.
                val context = (this.target as ActivityLauncher).context
                val intent = this.input as Intent
                val callback = this.extra as LaunchCallback
                MXStarter.start(context, intent, LaunchResultCallback(callback, 0.toByte()))
                return Unit
            }

            1 -> { // 设置图表数据
                val view = this.extra as BRCostChart2
                val binding = view.binding
                val pieChart = view.pieChart
                val scope = this.target as CoroutineScope
                val pieItems = this.input as ArrayList<PieItem>

                // If the scope was cancelled before this runs, the chart is left untouched, so a
                // stale request never changes the view.
                if (scope.isActive) {
                    // An empty item list hides the pie and shows the empty layout; a non-empty one
                    // does the reverse and then sets the data.
                    if (pieItems.isEmpty()) {
                        ViewUtils.gone(pieChart)
                        ViewUtils.visible(binding.emptyLay)
                    } else {
                        ViewUtils.visible(pieChart)
                        ViewUtils.gone(binding.emptyLay)
                        pieChart.setData(pieItems)
                    }
                }
                return Unit
            }

            2 -> { // 更新纯电车辆的费用统计
                // Electric cars: the expense ratio from the range plus the charging spend gives
                // the total, and the per-kilometre rate divides it by refuelStats.index, e.g. 200
                // + 800 over 500 gives 2.00.
                val statsData = this.input as CalendarRange // 支出数据
                val refuelStats = this.extra as FuelRecordState // 充电记录统计
                val statsView = this.target as BRCostStatisticsView // 统计视图
                with(statsView) {
                    binding.run {
                        expExpenseTxv.setTextAndResize(ViewUtils.formatDecimal(statsData.ratio, 1, 2))
                        sumElectricSpendTxv.setTextAndResize(ViewUtils.formatDecimal(refuelStats.ratio, 1, 2))
                        sumSpendTxv.setTextAndResize(ViewUtils.formatDecimal(statsData.ratio + refuelStats.ratio, 1, 2))
                        // A zero or negative distance would divide by zero or give a negative
                        // rate, so the text falls back to 0.00.
                        if (refuelStats.index > 0) {
                            spendPerGongliTxv.text =
                                ViewUtils.formatDecimal((statsData.ratio + refuelStats.ratio) / refuelStats.index, 2, 2)
                        } else {
                            spendPerGongliTxv.text = "0.00"
                        }
                        oilSpendPerGongliTxv.text = ViewUtils.formatDecimal(refuelStats.energy, 2, 2)
                        // computeDays takes the start and end times from both sources plus the
                        // view's selectedRange, and its result is used only as the divisor for the
                        // daily average, e.g. a total of 1000 over 10 days gives 100.
                        val days = BRCostStatisticsView.computeDays(
                            statsData.lastSyncTime,
                            refuelStats.time,
                            statsData.lastRefreshTime,
                            refuelStats.lastTime,
                            selectedRange
                        )
                        // Same guard as the per-kilometre rate: with no positive day count the
                        // average is shown as 0.00.
                        if (days > 0) {
                            avgSpendPerDayTxv.text = ViewUtils.formatMoney((statsData.ratio + refuelStats.ratio) / days)
                        } else {
                            avgSpendPerDayTxv.text = "0.00"
                        }
                    }
                }
                return Unit
            }

            3 -> { // 更新燃油车辆的费用统计
                // Fuel cars use the electric layout but read oilSpend, mileage, spendPerKm,
                // startTime and endTime from FuelStats, and fill sumOilSpendTxv instead of the
                // electric total.
                val statsData = this.input as CalendarRange // 支出数据
                val refuelStats = this.extra as FuelStats // 加油记录统计
                val statsView = this.target as BRCostStatisticsView // 统计视图
                with(statsView) {
                    binding.run {
                        expExpenseTxv.setTextAndResize(ViewUtils.formatDecimal(statsData.ratio, 1, 2))
                        sumOilSpendTxv.setTextAndResize(ViewUtils.formatDecimal(refuelStats.oilSpend, 1, 2))
                        sumSpendTxv.setTextAndResize(ViewUtils.formatDecimal(statsData.ratio + refuelStats.oilSpend, 1, 2))
                        if (refuelStats.mileage > 0) {
                            spendPerGongliTxv.text = ViewUtils.formatDecimal((statsData.ratio + refuelStats.oilSpend) / refuelStats.mileage, 2, 2)
                        } else {
                            spendPerGongliTxv.text = "0.00"
                        }
                        oilSpendPerGongliTxv.text = ViewUtils.formatDecimal(refuelStats.spendPerKm, 2, 2)
                        val days = BRCostStatisticsView.computeDays(
                            statsData.lastSyncTime,
                            refuelStats.startTime,
                            statsData.lastRefreshTime,
                            refuelStats.endTime,
                            selectedRange
                        )
                        if (days > 0) {
                            avgSpendPerDayTxv.text = ViewUtils.formatMoney((statsData.ratio + refuelStats.oilSpend) / days)
                        } else {
                            avgSpendPerDayTxv.text = "0.00"
                        }
                    }
                }
                return Unit
            }

            4 -> { // 更新混动车辆的费用统计
                val statsData = this.input as CalendarRange // 支出数据
                // Hybrid cars fill both the oil total and the electric total, from
                // calcState.distance and calcState.fuelVolume. The overall total and both rates
                // use calcState.totalCost, with calcState.total as the distance. The day span uses
                // lastRecord and calGroup.
                val calcState = this.extra as FuelCalcState // 加油及充电记录统计
                val statsView = this.target as BRCostStatisticsView // 统计视图
                with(statsView) {
                    binding.run {
                        expExpenseTxv.setTextAndResize(ViewUtils.formatDecimal(statsData.ratio, 1, 2))
                        sumOilSpendTxv.setTextAndResize(ViewUtils.formatDecimal(calcState.distance, 1, 2))
                        sumElectricSpendTxv.setTextAndResize(ViewUtils.formatDecimal(calcState.fuelVolume, 1, 2))
                        sumSpendTxv.setTextAndResize(ViewUtils.formatDecimal(statsData.ratio + calcState.totalCost, 1, 2))
                        if (calcState.total > 0) {
                            spendPerGongliTxv.text =
                                ViewUtils.formatDecimal((statsData.ratio + calcState.totalCost) / calcState.total, 2, 2)
                        } else {
                            spendPerGongliTxv.text = "0.00"
                        }
                        oilSpendPerGongliTxv.text = ViewUtils.formatDecimal(calcState.averageValue, 2, 2)
                        val days = BRCostStatisticsView.computeDays(
                            statsData.lastSyncTime,
                            calcState.lastRecord,
                            statsData.lastRefreshTime,
                            calcState.calGroup,
                            selectedRange
                        )
                        if (days > 0) {
                            avgSpendPerDayTxv.text = ViewUtils.formatMoney((statsData.ratio + calcState.totalCost) / days)
                        } else {
                            avgSpendPerDayTxv.text = "0.00"
                        }
                    }
                }
                return Unit
            }

            5 -> { // 处理油耗节省对比的趋势数据
                val view = this.target as BRCsptPriceSaveCompareView
                // toList copies dataList, so the loop iterates a separate list that adds to the
                // entry lists cannot affect.
                val oilDataList = view.dataList.toList()
                val fCsptEntries = this.input as ArrayList<Entry>
                val eCsptEntries = this.extra as ArrayList<Entry>

                // Each trend point with a date adds one entry to both lists at the same x, which
                // keeps the fuel and electric series aligned; a point without a date is skipped in
                // both.
                for (trendData in oilDataList) {
                    val createdTime = trendData.date
                    if (createdTime != null) {
                        // The date must be in the yyyy-MM-dd HH:mm form for parseTime, and the
                        // result, as a Float, is the shared x value.
                        val timestamp = ViewUtils.parseTime(createdTime, "yyyy-MM-dd HH:mm").toFloat()
                        fCsptEntries.add(Entry(timestamp, trendData.fCspt))
                        eCsptEntries.add(Entry(timestamp, trendData.eCspt))
                    }
                }
                return Unit
            }

            6 -> { // 处理加油站油耗对比曲线数据
                val priceTimeView = this.target as BRStationCompareView
                val stationInfoList = priceTimeView.dataList.toList()
                val pointTypes = this.input as Array<PointType>
                val lineDataList = this.extra as ArrayList<LineData>

                // One LineData is appended per station, in dataList order; trend points with a
                // null date are dropped, and a null cspt is plotted as 0.
                for (stationInfo in stationInfoList) {
                    val lineItems = ArrayList<LineDataItem>()
                    stationInfo.trendList?.forEach { csptTrendData ->
                        val timestamp = csptTrendData.date?.let { ViewUtils.parseTime(it, "yyyy-MM-dd HH:mm") } ?: return@forEach
                        val value = csptTrendData.cspt ?: 0f
                        lineItems.add(LineDataItem(timestamp, value))
                    }

                    // The index is the list's current size, so entries already in lineDataList
                    // shift the starting PointType. With three types and one existing entry, the
                    // stations use pointTypes[1], pointTypes[2] and then pointTypes[0]. pointTypes
                    // must not be empty, since a modulo by zero throws.
                    val dataIndex = lineDataList.size // 当前图形数据对象在列表中的位置
                    // 使用取余法实现循环使用PointType，以防数据超出PointType的长度
                    val pointType = pointTypes[dataIndex % pointTypes.size]
                    val stationName = stationInfo.name ?: ""
                    // The station color must be a string that Color.parseColor accepts, such as
                    // #RRGGBB; otherwise the call throws and the remaining stations are not added.
                    val color = Color.parseColor(stationInfo.color)

                    lineDataList.add(LineData(stationName, color, lineItems, pointType))
                }

                return Unit
            }

            7 -> { // 车辆由燃油改为混动时，转换已有的加油记录
                val oldCar = this.target as BRCar
                // Loads the old car's records with Int.MAX_VALUE as the limit, before the fuel
                // types are checked.
                val allFuelRecords = CarRepository.fuelRecordDao().getRecords(Int.MAX_VALUE, oldCar.getCAR_UUID())
                val oldFuelType = this.input as BRCarFuelType
                val newFuelType = this.extra as BRCarFuelType

                // Only a change from FUEL to MIX rewrites records; any other pair of types leaves
                // the loaded records as they are.
                if (oldFuelType == BRCarFuelType.FUEL && newFuelType == BRCarFuelType.MIX) {
                    for (fuelRecord in allFuelRecords) {
                        // Each record gets replenish type 1 and liters derived as paid amount over
                        // price, e.g. 300 paid at 7.5 gives 40, with 0 when the price is not
                        // positive. Fuel percentages become 0 before and 1 after, electric stays 1
                        // before and after, and each record is updated on its own.
                        fuelRecord.setReplenishType(1)
                        fuelRecord.setFueledLiter(if (fuelRecord.getPRICE() > 0) fuelRecord.getPayYuan() / fuelRecord.getPRICE() else 0f)
                        fuelRecord.setFPercentBeforeFuel(0f)
                        fuelRecord.setFPercentAfterFuel(1f)
                        fuelRecord.setEPercentBeforeCharge(1f)
                        fuelRecord.setEPercentAfterCharge(1f)
                        CarRepository.fuelRecordDao().update(fuelRecord)
                    }
                }
                return Unit
            }

            8 -> { // 处理加油记录统计数据
                val scope = this.target as CoroutineScope
                // Locking on the scope object means that type-8 runs sharing the same scope
                // compute and post one after another rather than interleaved.
                synchronized(scope) {
                    val calculator = this.input as RecognitionRequest
                    // A null year counts records from all years; otherwise only records whose date
                    // falls in that calendar year are counted.
                    val yearCondition = this.extra as Int?

                    val currentFuelType = CurrentCarRepository.getCurrentFuelType()
                    val records = CarRepository.fuelRecordDao().getRecords(Int.MAX_VALUE, CurrentCarRepository.getCurrentCar().getCAR_UUID())

                    // -1 marks that no record has been counted yet, and the first counted record
                    // sets both bounds.
                    var maxOdometer = -1
                    var minOdometer = -1
                    var totalCost = 0f
                    var consumptionDistance = 0f
                    var consumptionSum = 0f
                    var fCsptDistance = 0f
                    var fCsptSum = 0f
                    var eCsptDistance = 0f
                    var eCsptSum = 0f
                    var fuelCount = 0
                    var chargeCount = 0
                    var fuelAmount = 0f
                    var chargeAmount = 0f
                    var fuelSpend = 0f
                    var chargeSpend = 0f

                    val yearSet = ArrayList<Int>()
                    val filteredRecords = ArrayList<BRFuelRecord>()

                    // yearSet gathers the year of every record before the year filter, in the
                    // order first met, so calculator.years lists every year, not only the selected
                    // one.
                    for ((index, fuelRecord) in records.withIndex()) {
                        val recordYear = Calendar.getInstance().apply { timeInMillis = fuelRecord.getDATE() }.get(Calendar.YEAR)
                        if (!yearSet.contains(recordYear)) {
                            yearSet.add(recordYear)
                        }

                        // The neighbour at index + 1 is taken before the year check, so a counted
                        // record can be paired with a record from another year.
                        val previousRecord = records.getOrNull(index + 1)
                        if (yearCondition != null && recordYear != yearCondition) {
                            continue
                        }

                        // 更新统计变量
                        if (maxOdometer < 0) {
                            maxOdometer = fuelRecord.getODOMETER()
                            minOdometer = fuelRecord.getODOMETER()
                        } else {
                            maxOdometer = max(maxOdometer, fuelRecord.getODOMETER())
                            minOdometer = min(minOdometer, fuelRecord.getODOMETER())
                        }
                        // Electric cars add YUAN to the total cost, and all other fuel types add
                        // PayYuan.
                        totalCost += if (currentFuelType == BRCarFuelType.ELECTRIC) fuelRecord.getYUAN() else fuelRecord.getPayYuan()
                        fuelRecord.getCONSUMPTION()

                        // 以里程差加权累计各类油耗
                        previousRecord?.let { prevRec ->
                            val distanceDiff = (fuelRecord.getODOMETER() - prevRec.getODOMETER()).toFloat()
                            // Rates are weighted by the odometer gap to the neighbouring record,
                            // using the neighbour's own rate. Gaps of 500 at 8 and 300 at 7 give
                            // (4000 + 2100) / 800 = 7.625. A rate of zero or less is left out of
                            // both the sum and the distance.
                            if (prevRec.getCONSUMPTION() > 0) {
                                consumptionSum += prevRec.getCONSUMPTION() * distanceDiff
                                consumptionDistance += distanceDiff
                            }
                            if (prevRec.getFCspt() > 0) {
                                fCsptSum += prevRec.getFCspt() * distanceDiff
                                fCsptDistance += distanceDiff
                            }
                            if (prevRec.getECspt() > 0) {
                                eCsptSum += prevRec.getECspt() * distanceDiff
                                eCsptDistance += distanceDiff
                            }
                        }

                        // Charging records add kWh and spend; any other record counts as fueling,
                        // using FueledLiter when it is positive and Liter otherwise.
                        if (fuelRecord.is_charging_record()) {
                            chargeCount++
                            chargeAmount += fuelRecord.getChargedKwh()
                            chargeSpend += fuelRecord.getPayYuan()
                        } else {
                            fuelCount++
                            fuelAmount += if (fuelRecord.getFueledLiter() > 0) fuelRecord.getFueledLiter() else fuelRecord.getLiter()
                            fuelSpend += fuelRecord.getPayYuan()
                        }
                        filteredRecords.add(fuelRecord)
                    }

                    // With no counted record both bounds stay -1, so the posted mileage is 0; abs
                    // keeps the posted value non-negative.
                    val odometerDiff = maxOdometer - minOdometer
                    calculator.mileage.postValue(abs(odometerDiff))
                    calculator.totalCost.postValue(totalCost)

                    // The locally weighted average is used only when a year filter actually
                    // dropped records; with no filter, or a year that covers every record,
                    // FuelStatsDelegate.averageConsumption() is posted instead.
                    val avgConsumption = if (yearCondition != null && filteredRecords.size != records.size) {
                        if (consumptionDistance > 0) consumptionSum / consumptionDistance else 0f
                    } else {
                        FuelStatsDelegate.averageConsumption()
                    }
                    calculator.avgConsumption.postValue(avgConsumption)

                    // The fuel and electric rates fall back to 0 when no weighted distance was
                    // gathered for them.
                    calculator.stats.postValue(
                        FuelRecordStats(
                            filteredRecords.size,
                            totalCost,
                            abs(odometerDiff),
                            avgConsumption,
                            if (fCsptDistance > 0) fCsptSum / fCsptDistance else 0f,
                            if (eCsptDistance > 0) eCsptSum / eCsptDistance else 0f,
                            fuelCount,
                            chargeCount,
                            fuelAmount,
                            chargeAmount,
                            fuelSpend,
                            chargeSpend
                        )
                    )

                    // 混动车辆按当前筛选类型只保留加油或充电记录
                    val filterType = calculator.filterType.value ?: RecordFilterType.ALL
                    // Only hybrid cars are narrowed by filterType: OIL keeps fueling records and
                    // any other value except ALL keeps charging records. A null filter counts as
                    // ALL, and every other car shows all counted records.
                    var showList: List<BRFuelRecord> = filteredRecords
                    if (currentFuelType == BRCarFuelType.MIX && filterType != RecordFilterType.ALL) {
                        showList = filteredRecords.filter {
                            if (filterType == RecordFilterType.OIL) it.is_fueling_record() else it.is_charging_record()
                        }
                    }

                    // The summary and the first item of the pair use the full list of records, and
                    // the second item is the list filtered by year and type for display.
                    calculator.years.postValue(yearSet)
                    calculator.summary.postValue(TypeCodec.summarize(CurrentCarRepository.getCurrentCar().getCAR_UUID(), records))
                    calculator.recordLists.postValue(Pair(records, showList))
                }
                return Unit
            }

            9 -> { // 上传图片地址，识别油耗记录
                // A null location sends empty strings for city, province, both coordinates and the
                // location time.
                val brLocation = this.target as BRLocation?
                val imageUrl = this.input as String
                val uuid = this.extra as String

                val timestamp = System.currentTimeMillis().toString()
                var userToken = KeyValueUtils.getString("USER_TOKEN_KEY", null)
                // An empty stored token is turned into null and then into an empty string, so an
                // absent token and an empty one are sent the same way.
                if (TextUtils.isEmpty(userToken)) userToken = null
                val validToken = userToken ?: ""

                val city = brLocation?.city
                val province = brLocation?.province
                val validCity = city ?: ""
                val validProvince = province ?: ""

                // The location is converted from its own coordType to BD09, and the result is read
                // with index 0 as longitude and index 1 as latitude.
                val bd09Point = if (brLocation != null) {
                    CoordinateConverter.convert(
                        brLocation.longitude, brLocation.latitude, CoordType.fromName(brLocation.coordType), CoordType.BD09
                    )
                } else null

                // Degrees are multiplied by 1E6 and truncated to a whole number, e.g. 30.5 becomes
                // 30500000.
                val validLatBd09 = bd09Point?.let { (it[1] * 1E6).toLong().toString() } ?: ""
                val validLngBd09 = bd09Point?.let { (it[0] * 1E6).toLong().toString() } ?: ""

                val locationTime = brLocation?.let { it.updateTime.toString() } ?: ""

                var recResult: AiRecResultItem? = null

                // 生成请求校验码
                val arrayMd5 = arrayOf("YOUR_APP_SECRET", "recognize_cspt_records", validToken, validCity, imageUrl, validLatBd09, validLngBd09, locationTime, validProvince, timestamp, uuid)

                // reqcode is ViewUtils.digest of these values joined with no separator in this
                // fixed order, so a change to the order or to any value, including the timestamp
                // also sent as uts, changes the code.
                val sourceStringMd5 = arrayMd5.joinToString("")
                val sendCode = ViewUtils.digest(sourceStringMd5)

                // The same values go into the form map, so the parameters sent match those used
                // for reqcode.
                val map = ObjectMapperUtil.paramsOf("a", "recognize_cspt_records", "uts", timestamp)
                map["auth_token"] = validToken
                map["imgurl"] = imageUrl
                map["uuid"] = uuid
                map["province"] = validProvince
                map["city"] = validCity
                map["lnge6bd"] = validLngBd09
                map["late6bd"] = validLatBd09
                map["locut"] = locationTime
                map["reqcode"] = sendCode

                val resp = HttpClientUtil.request("https://www.fuel-service.example/api/aicr.php", map)
                // A new mapper is built for each call and set to ignore unknown or ignored fields
                // and to treat empty strings as null. Any parse error is printed and leaves
                // recResult null, which is then returned.
                val mapper = jacksonObjectMapper()
                ObjectMapperUtil.setupMapper(512, mapper)
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
                try {
                    val jsonTree = mapper.readTree(resp)
                    recResult = mapper.treeToValue(jsonTree, AiRecResultItem::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return recResult
            }

            10 -> { // 处理推送消息：有前台页面时直接打开，否则交给通知处理
                val msg = this.target as UMessage
                // If a current activity is still held, the page named by the message extra opens
                // at once. Otherwise the extra is kept in PushSetup.pendingExtra, and the
                // PushHandler input shows a notification using the Context passed as extra.
                val activityContext = MyApp.currentActivityRef?.get()
                if (activityContext != null) PushSetup.openPage(activityContext, msg.extra)
                else {
                    PushSetup.pendingExtra = msg.extra
                    val ctx = this.extra as Context
                    (this.input as PushHandler).showNotification(ctx, msg)
                }
                return Unit
            }

            11 -> { // 获取加油站的跳转链接
                val url = this.input as StationCsptBean
                val brLocation = this.target as BRLocation

                // Coordinates are sent as degrees times 1E6, truncated, and a missing coordType
                // falls back to LocationDefaults.COORD_TYPE.
                val map = HashMap<String, String>()
                map["a"] = "stationUrl"
                var userToken = KeyValueUtils.getString("USER_TOKEN_KEY", null)
                if (TextUtils.isEmpty(userToken)) userToken = null
                map["auth_token"] = userToken ?: ""
                map["lon_e6"] = (brLocation.longitude * 1E6).toLong().toString()
                map["lat_e6"] = (brLocation.latitude * 1E6).toLong().toString()
                map["id"] = url.id.toString()
                map["platform"] = url.platform ?: ""
                map["itemName"] = this.extra as String
                map["coordinate_type"] = brLocation.coordType ?: LocationDefaults.COORD_TYPE
                val resp = HttpClientUtil.request("https://www.fuel-service.example/api/jiayou/", map)
                val mapper = jacksonObjectMapper()
                ObjectMapperUtil.setupMapper(512, mapper)
                mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
                mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
                try {
                    val jsonTree = mapper.readTree(resp)
                    // Only status 0 returns data.link as text. Any other status, a null tree or an
                    // exception raised while parsing or reading a missing field ends in null.
                    if (jsonTree != null) {
                        val status = jsonTree["status"].asInt(-1)
                        if (status == 0) {
                            val data = jsonTree["data"]
                            return data["link"].asText()
                        } else return null
                    } else return null
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                return null
            }

            12 -> { // 选择地图应用导航到加油站
                // 输入参数为纬度、经度字符串
                val lat = (this.target as String).toDoubleOrNull() ?: return Unit
                // The target holds the latitude and the input holds the longitude, both as
                // strings, and if either does not parse no dialog is shown. MapNavigationAction
                // receives them in longitude then latitude order and treats them as GCJ02.
                val lng = (this.input as String).toDoubleOrNull() ?: return Unit
                val rootView = this.extra as TuanyouPayActivity
                // Two map choices are offered in the order listed, and the chosen one is handled
                // by MapNavigationAction with the activity as context.
                MXDialog.select(
                    rootView,
                    listOf(
                        "百度地图",
                        "高德地图"
                    ),
                    onSelect = MapNavigationAction(
                        lng, lat,
                        CoordType.GCJ02,
                        rootView,
                        "团油加油站"
                    )
                )
                return Unit
            }

            else -> { // 计算注册时长并显示用户信息
                val fragment = this.target as UserFragment
                val accountInfo: BRAccountInfo? = StorageUtils.getAccountInfo()
                // With no account info or no created date, membership starts at the current time,
                // so both counts stay 0.
                val memberTime = if (accountInfo == null || accountInfo.getCreatedDate() == null) {
                    System.currentTimeMillis()
                } else {
                    ViewUtils.parseTime(accountInfo.getCreatedDate()!!, "yyyy-MM-dd")
                }
                val currentTime = System.currentTimeMillis()

                var memberYears = 0
                // Counts whole years by adding one year at a time until the date reaches now. For
                // an account created 14 months and 10 days ago, one year ahead is still before now
                // and two years ahead is not, so memberYears is 1.
                Calendar.getInstance().run {
                    timeInMillis = memberTime
                    while (true) {
                        add(Calendar.YEAR, 1)
                        if (timeInMillis >= currentTime) break
                        memberYears++
                    }
                }

                val currentTimeForMonths = System.currentTimeMillis()
                var memberMonths = 0
                // Months are counted the same way from the start plus the whole years. In the
                // example, 13 and 14 months are before now and 15 is not, so memberMonths is 2 and
                // the label reads 1年2个月.
                Calendar.getInstance().run {
                    timeInMillis = memberTime
                    add(Calendar.YEAR, memberYears)
                    while (true) {
                        add(Calendar.MONTH, 1)
                        if (timeInMillis >= currentTimeForMonths) break
                        memberMonths++
                    }
                }

                var memberLevel = ""
                if (memberYears > 0) memberLevel += "${memberYears}年"
                // Months always appear when there are no whole years, so a new account reads 0个月,
                // while a zero month count after whole years is left out, e.g. 2年.
                if (memberMonths > 0 || memberYears <= 0) memberLevel += "${memberMonths}个月"

                fragment.binding.run {
                    info1Txv.text = memberLevel
                    // info2 shows the size of the input list and info3 shows the count from the
                    // AccountSummary passed as extra.
                    info2Txv.text = (this@ChartTaskRunner.input as List<*>).size.toString()
                    val accountSummary = this@ChartTaskRunner.extra as AccountSummary
                    info3Txv.text = accountSummary.count.toString()
                }
                return Unit
            }
        }
    }
}
