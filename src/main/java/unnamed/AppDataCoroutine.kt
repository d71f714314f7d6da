/*
 * Suspend entry points for app-level tasks, most of them thin wrappers that delegate to
 * repositories and managers or move blocking calls onto the IO dispatcher. The main logic
 * estimates each car's daily distance from its recent fuel records, scores that car's reminders,
 * and publishes the best-scoring car and the selected car to CarInsightCache. Other functions
 * summarize backed-up cars, fetch a page of orders over HTTP and parse it with Jackson, and load
 * or refresh account info using the stored USER_TOKEN_KEY token.
 */
package unnamed

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.calvomex.lorlalia.app.discount_fuel.BRPageOrder
import com.calvomex.lorlalia.model.BRAccountRoot
import com.calvomex.lorlalia.model.BRRemind
import com.calvomex.lorlalia.model.BackUpCarInfoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.math.abs

suspend fun loadCarModelQuery() = CarRepository.currentCar().CAR_MODEL_ID.let { carModelId ->
    withContext(Dispatchers.IO) { queryCarModel(carModelId) }
}

/**
 * Cars are scored one by one, and only the winners are written to CarInsightCache after the loop,
 * so a partial run publishes nothing.
 */
suspend fun loadCarStats() {
    var bestCar: CarStat? = null
    var selectedCar: CarStat? = null

    for (car in CarRepository.loadAllCars()) {
        val stat = CarStat(car)
        val records = DaoProvider.fuelRecordDao().getRecent(10, car.CAR_UUID)
        // Fewer than two records give no distance or time span, so the rate, odometer and date are
        // zeroed and no reminder is scored.
        if (records.size < 2) {
            stat.avgRate = 0f
            stat.odometer = 0
            stat.date = 0L
            stat.message = "油耗记录太少，暂无法推测"
        } else {
            val newest = records.first()
            val oldest = records.last()

            stat.odometer = newest.ODOMETER
            stat.date = newest.DATE

            val odoDiff = abs(newest.ODOMETER - oldest.ODOMETER)
            // Dividing by 86,400,000 ms converts the span to days, for example 300 km over 10 days
            // gives an avgRate of 30.
            val dayDiff = abs((newest.DATE - oldest.DATE) / 86_400_000f)

            stat.avgRate = if (dayDiff > 0) odoDiff / dayDiff else 0f

            var maxScore = 0f
            var matchedReminder: BRRemind? = null

            for (reminder in DaoProvider.remindDao().getReminders(car.CAR_UUID)) {
                // With no usable rate, reminders of NOTIFY_TYPE 1 are skipped before scoring.
                if (stat.avgRate <= 0f && reminder.NOTIFY_TYPE == 1) continue

                val score = LocationProvider.calcRemindScore(
                    reminder, stat.avgRate, stat.date, stat.odometer
                )
                // Despite its name, maxScore keeps the lowest score seen, and it is also replaced
                // whenever the kept value is not positive.
                if (maxScore <= 0f || maxScore > score) {
                    maxScore = score
                    matchedReminder = reminder
                }
            }
            if (matchedReminder != null) {
                stat.score = maxScore
                stat.remind = matchedReminder
            }
        }
        val score = stat.score
        // Only scores below 7 compete for bestCar, and the lowest one wins. A car with no matched
        // reminder has a null score and is ignored here.
        if (score != null && score < 7f) {
            if (bestCar == null || bestCar.score!! > score) {
                bestCar = stat
            }
        }
        if (car.CAR_SELECTED == 1) {
            selectedCar = stat
        }
    }

    CarInsightCache.bestCar = bestCar
    CarInsightCache.selectedCar = selectedCar
    CarInsightCache.cloudHelper.refresh()
}

suspend fun reloadFuelGroups() {
    FuelRecordFacade.reloadSuspend()
}

suspend fun runCloudBackup() {
    CloudBackupManager.upload(true)
}

suspend fun syncCosts() {
    CostRepository.sync()
}

/**
 * Returns null when the backup or its car list is missing. lastDate is the latest of the fuel,
 * expense and income dates, or 0 when the car has none.
 */
suspend fun loadBackupCarInfo(backupId: Int): List<BackUpCarInfoItem>? {
    val backup = BackupManager.fetchBackup(backupId, null) ?: return null
    val cars = backup.cars ?: return null

    return cars.map { car ->
        val lastFuelTime = car.fuelRecords?.maxOfOrNull { it.DATE }
        val lastExpenseTime = car.expenseRecords?.maxOfOrNull { it.EXP_DATE }
        val lastIncomeTime = car.incomeRecords?.maxOfOrNull { it.INC_DATE }

        val latestUpdateTime = listOfNotNull(lastFuelTime, lastExpenseTime, lastIncomeTime)
            .maxOrNull() ?: 0L

        BackUpCarInfoItem(
            car = car,
            odoSum = car.fuelRecords?.maxOfOrNull { it.ODOMETER } ?: 0,
            csptCount = car.fuelRecords?.size ?: 0,
            costCount = car.expenseRecords?.size ?: 0,
            incomeCount = car.incomeRecords?.size ?: 0,
            lastDate = latestUpdateTime
        )
    }
}

suspend fun syncExpenseTypes() {
    ExpenseTypeSync.sync()
}

suspend fun loadOrderPage(page: Int): BRPageOrder? {
    // A missing or empty token is sent as an empty auth_token, and each page asks for 10 orders.
    val text = HttpUtils.get(
        "https://www.fuelservice.example/api/jiayou/", hashMapOf(
            "a" to "orderList",
            "auth_token" to (KeyValueStore.getString(
                "USER_TOKEN_KEY", null
            )?.takeIf { it.isNotEmpty() } ?: ""),
            "page" to page.toString(),
            "page_size" to "10"
        ), null, 12
    )
    // A fresh mapper is built on each call, limited to 512-character strings and tolerant of
    // unknown or ignored properties.
    val mapper = jacksonObjectMapper()
    JsonMappers.limitStringLength(512, mapper)
    mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    mapper.configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
    // Any parse failure is printed and turned into a null result.
    return try {
        mapper.treeToValue(mapper.readTree(text), BRPageOrder::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

suspend fun runCloudRestore() {
    CloudBackupManager.upload(false)
}

suspend fun loadAccountInfoTask(): BRAccountRoot? {
    // An empty stored token is passed on as null.
    val token = KeyValueStore.getString("USER_TOKEN_KEY", null).let {
        if (it.isNullOrEmpty()) null else it
    }
    return withContext(Dispatchers.IO) {
        fetchAccountRoot(token)
    }
}

suspend fun runAppInit() = withContext(Dispatchers.IO) {
    initApp()
}

suspend fun refreshAccountInfo() {
    // The 3-second delay comes first. Without a token or account info, the function returns
    // without changing anything.
    delay(3000)
    val token = KeyValueStore.getString("USER_TOKEN_KEY", null)
        ?.takeIf { it.isNotEmpty() }
        ?: return
    val accountInfo = withContext(Dispatchers.IO) {
        fetchAccountRoot(token)
    }?.accountInfo ?: return
    accountInfo.accountSetting?.let { setting ->
        AccountStore.saveAccountSetting(setting)
    }
    // The account info is stored as JSON under ACCOUNT_INFO_KEY before it is posted on the default
    // event bus.
    val json = toJson(accountInfo)
    KeyValueStore.keyValue?.set("ACCOUNT_INFO_KEY", json, null)
    AppEvents.getDefault().post(accountInfo)
}
