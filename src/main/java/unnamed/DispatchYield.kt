package unnamed

import androidx.lifecycle.MutableLiveData
import com.calvomex.lorlalia.model.BRCalGroup
import com.calvomex.lorlalia.model.BRExpenseType
import java.util.Calendar

/**
 * The expense records of the selected car as a calendar group (the cost tab's charts and
 * statistics read it). A record of a yearly type (SPEND_TYPE 2) is spread evenly, day by day, over
 * the year that starts on its date; any other record counts whole on its own day. Every record
 * date is pinned to 12:00 of its day. Also keeps the earliest and latest record dates (0 when
 * there is none).
 */
object DispatchYield {
    @JvmField
    val instance: DispatchYield = this

    private val group = BRCalGroup()
    private var earliest = 0L
    private var latest = 0L

    /** Posted after each rebuild (the cost tab reloads its expense charts). */
    @JvmField
    val changed = MutableLiveData<Any?>()

    init {
        reload()
    }

    @JvmStatic
    fun calGroup(): BRCalGroup = group

    /** Rebuilds the group from the stored records of the selected car. */
    @Synchronized
    fun reload() {
        val carUuid = CurrentCarRepository.getCurrentCar().CAR_UUID
        val records = CarRepository.getExpenseDao().listByCar(carUuid)
        val types = ArrayList<BRExpenseType>()
        types.add(BRExpenseType.oilType)
        types.addAll(ExpenseTypeListHolder.loadExpenseTypes())
        group.reset()
        earliest = 0L
        latest = 0L
        for (record in records) {
            val time = DateUtils.parse(DateUtils.format(record.EXP_DATE, "yyyy-MM-dd 12:00:00"), "yyyy-MM-dd HH:mm:ss")
            val type = types.firstOrNull { it._ID == record.EXP_TYPE }
            if (type != null && type.SPEND_TYPE == 2) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = time
                calendar.add(Calendar.YEAR, 1)
                calendar.add(Calendar.DAY_OF_YEAR, -1)
                val dayCount = ((calendar.timeInMillis - time) / 86_400_000L).toInt() + 1
                val dayAmount = record.EXP_EXPENSE / dayCount
                var dayTime = time
                repeat(dayCount) {
                    group.put(dayTime, record.EXP_TYPE, dayAmount)
                    dayTime += 86_400_000L
                }
            } else {
                group.put(time, record.EXP_TYPE, record.EXP_EXPENSE)
            }
            earliest = if (earliest <= 0L) time else minOf(earliest, time)
            latest = if (latest <= 0L) time else maxOf(latest, time)
        }
        changed.postValue(Any())
    }

    /** The same as reload; called after records or types changed. */
    @JvmStatic
    fun update() = reload()

    fun firstRecordDate(): Long = earliest
    fun lastRecordDate(): Long = latest
    fun getEarliestRecordTime(): Long = earliest
    fun getLatestRecordTime(): Long = latest
}
