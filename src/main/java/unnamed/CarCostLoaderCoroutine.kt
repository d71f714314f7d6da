/*
 * Loads data for the car and cost screens inside coroutines. loadAuthBySms opens an SMS auth
 * screen through MXStarter and suspends until its callback stores a result. loadCarInfos fills the
 * car list activity's carList. loadCostGroups picks the expense or income path. Each path reads
 * the type filter and time range from the CostListActivity, queries records for the current car,
 * writes the total into summary, and appends month headers with their records to groups.
 * dispatchFeed registers an entry in a shared set under its lock, then calls the set's handler.
 */
package unnamed

import android.content.Intent

import com.calvomex.lorlalia.app.car.car_list.CarListActivity
import com.calvomex.lorlalia.app.cost.cost_list.CostListActivity
import com.calvomex.lorlalia.app.user.login.AuthBySmsActivity
import com.calvomex.lorlalia.app.user.login.SmsAuthHelper
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRExpenseType_
import com.calvomex.lorlalia.model.BRIncomeType_
import com.calvomex.lorlalia.model.CostMonthGroup
import com.mx.dalraria.MXStarter

import io.objectbox.query.QueryBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class CarCostLoaderCoroutine {
    suspend fun loadAuthBySms(
        helper: SmsAuthHelper,
        title: String?,
        action: String?
    ): Any? {
        // Both locals are written by the MXStarter callback, and the loop below reads finished to
        // know when authResult holds the callback's result.
        var authResult: Any? = null
        var finished = false
        val activity = helper.activity
        val intent = Intent(activity, AuthBySmsActivity::class.java)
        intent.putExtra("TITLE", title)
        intent.putExtra("ACTION", action)
        MXStarter.start(activity, intent) { _, result ->
            authResult = result
            finished = true
        }
        // Wait off the main thread until the auth screen has reported back
        withContext(Dispatchers.IO) {
            // yield suspends between checks instead of blocking. The loop ends only after the
            // callback has run, or when the coroutine is cancelled, because yield then throws.
            while (!finished) {
                yield()
            }
        }
        return authResult
    }

    suspend fun loadCarInfos(activity: CarListActivity): List<BRCar> {
        val models = CurrentCarRepository.instance.listCars()
        // A car is kept only if getCarInfo returns non-null for its CAR_MODEL_ID. Each lookup runs
        // on the IO dispatcher, one car after another.
        val carInfos = models.filter { car ->
            val modelId = car.CAR_MODEL_ID
            withContext(Dispatchers.IO) {
                CurrentCarRepository.instance.getCarInfo(modelId)
            } != null
        }
        activity.carList.clear()
        activity.carList.addAll(carInfos)
        // Returns all stored car models, also those left out of carList.
        return models
    }

    fun loadCostGroups(
        isExpense: Boolean,
        activity: CostListActivity,
        keywordKey: String?,
        summary: CostSummary,
        groups: ArrayList<Any>
    ) {
        // Neither path clears groups, so entries already in the list stay in front of the new
        // ones.
        if (isExpense) {
            loadExpenseGroups(activity, summary, keywordKey, groups)
        } else {
            loadIncomeGroups(activity, summary, keywordKey, groups)
        }
    }

    fun loadExpenseGroups(
        activity: CostListActivity,
        summary: CostSummary,
        keywordKey: String?,
        groups: ArrayList<Any>
    ) {
        val typeId = activity.expenseType?._ID
        val startTime = activity.selectedTime
        val endTime = activity.endTime
        val carUuid = CurrentCarRepository.instance.getCurrentCar().CAR_UUID
        // With no selected type and a non-blank keyword, the keyword is matched two ways: against
        // type names, ignoring case, and as the keyword argument of findRecords. Otherwise a
        // single query uses the type and keyword as given.
        val records = if (typeId == null && !keywordKey.isNullOrBlank()) {
            // 模糊查询
            val types = CarRepository.getExpenseTypeDao().getBox().query()
                .contains(BRExpenseType_.TYPE_NAME, keywordKey, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .order(BRExpenseType_.sortId)
                .build()
                .use { it.find() }
            val merged = ArrayList(types.map { type ->
                CarRepository.getExpenseDao().findRecords(carUuid, type._ID, null, startTime, endTime)
            }.flatten())
            merged.addAll(CarRepository.getExpenseDao().findRecords(carUuid, null, keywordKey, startTime, endTime))
            // A record found both by type name and by keyword appears once, compared by _ID as a
            // string. The merged list is then sorted newest first.
            merged.distinctBy { it._ID.toString() }
                .sortedByDescending { it.EXP_DATE }
        } else {
            CarRepository.getExpenseDao().findRecords(
                carUuid,
                typeId,
                keywordKey,
                startTime,
                endTime
            )
        }
        // This is the sum over all matched records, not one month; an empty result gives 0.0.
        summary.total = records.sumOf {
            it.EXP_EXPENSE.toDouble()
        }
        // The year comes first and the month is zero-padded, so sorting the labels as strings in
        // descending order puts the newest month first.
        val monthGroups = records.groupBy {
            DateUtils.formatDate(it.EXP_DATE, "yyyy年MM月")
        }
        for (month in monthGroups.keys.sortedDescending()) {
            val monthRecords = monthGroups[month].orEmpty()
            // Each month adds a CostMonthGroup header holding a copy of its records and their sum.
            // The same records then follow as separate items.
            groups.add(
                CostMonthGroup(
                    month,
                    ArrayList(monthRecords),
                    monthRecords.sumOf { it.EXP_EXPENSE.toDouble() },
                    "支出"
                )
            )
            groups.addAll(monthRecords)
        }
    }

    fun loadIncomeGroups(
        activity: CostListActivity,
        summary: CostSummary,
        keywordKey: String?,
        groups: ArrayList<Any>
    ) {
        // These are the same steps as the expense path, using the income type, INC_DATE and
        // INC_INCOME.
        val typeId = activity.incomeType?._ID
        val startTime = activity.selectedTime
        val endTime = activity.endTime
        val carUuid = CurrentCarRepository.instance.getCurrentCar().CAR_UUID
        val records = if (typeId == null && !keywordKey.isNullOrBlank()) {
            // 模糊查询
            val types = CarRepository.getIncomeTypeDao().getBox().query()
                .contains(BRIncomeType_.TYPE_NAME, keywordKey, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .order(BRIncomeType_.sortId)
                .build()
                .use { it.find() }
            val merged = ArrayList(types.map { type ->
                CarRepository.getIncomeDao().findRecords(carUuid, type._ID, null, startTime, endTime)
            }.flatten())
            merged.addAll(CarRepository.getIncomeDao().findRecords(carUuid, null, keywordKey, startTime, endTime))
            merged.distinctBy { it._ID.toString() }
                .sortedByDescending { it.INC_DATE }
        } else {
            CarRepository.getIncomeDao().findRecords(
                carUuid,
                typeId,
                keywordKey,
                startTime,
                endTime
            )
        }
        summary.total = records.sumOf {
            it.INC_INCOME.toDouble()
        }
        val monthGroups = records.groupBy {
            DateUtils.formatDate(it.INC_DATE, "yyyy年MM月")
        }
        for (month in monthGroups.keys.sortedDescending()) {
            val monthRecords = monthGroups[month].orEmpty()
            groups.add(
                CostMonthGroup(
                    month,
                    ArrayList(monthRecords),
                    monthRecords.sumOf { it.INC_INCOME.toDouble() },
                    "收入"
                )
            )
            groups.addAll(monthRecords)
        }
    }

    suspend fun dispatchFeed(
        set: ConcurrentTaskSet,
        key: String?,
        value: String?,
        entry: TaskEntry
    ): Any? {
        // Tells the handler whether this entry was seen for the first time
        val added = synchronized(set.lock) {
            // add returns true only if entry was not already registered. The lock makes this
            // check-and-add atomic for all callers sharing the set.
            set.registered.add(entry)
        }
        // The handler runs after the lock is released, so calls for different entries may overlap.
        return set.handler(key, value, added)
    }

}
