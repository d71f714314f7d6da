package unnamed

import com.calvomex.lorlalia.model.BRFuelRecord

class FuelRecordOpCoroutine(
    private val record: BRFuelRecord,
    private val mode: Byte
) {
    suspend fun run() {
        // Mode 0 saves, mode 1 deletes, and any other mode updates. After the write, each path
        // marks the car's pending server warnings as outdated and recomputes the stats. Only save and update log the event.
        when (mode) {
            0.toByte() -> {
                (DataRepositories.getFuelDao() as FuelRecordDao)
                    .saveRecord(record)
                ((WarningCache.instance as kotlin.Lazy<*>).value as WarningCache).recordRetry(record.CAR_ID)
                FuelStatsDelegate.instance.runSuspended()
                AppContext.logEvent("文字记录")
            }
            1.toByte() -> {
                (DataRepositories.getFuelDao() as FuelRecordDao).delete(record)
                ((WarningCache.instance as kotlin.Lazy<*>).value as WarningCache).recordRetry(record.CAR_ID)
                FuelStatsDelegate.instance.runSuspended()
            }
            else -> {
                (DataRepositories.getFuelDao() as FuelRecordDao).update(record)
                ((WarningCache.instance as kotlin.Lazy<*>).value as WarningCache).recordRetry(record.CAR_ID)
                FuelStatsDelegate.instance.runSuspended()
                AppContext.logEvent("文字记录")
            }
        }
    }
}
