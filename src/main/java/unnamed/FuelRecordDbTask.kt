/*
 * Applies one database write of a fuel record, chosen by mode (0 insert, 1 delete, any other value
 * update), then awaits a reload of GlobalHolder.instance; insert and update also send a change
 * notification, delete does not.
 */
package unnamed

import com.calvomex.lorlalia.model.BRFuelRecord

class FuelRecordDbTask(
    private val mode: Int,
    private val record: BRFuelRecord
) {

    suspend fun run() {
        when (mode) {
            0 -> {
                (AppHolder.recordDao() as FuelRecordDao).insert(record)
                GlobalHolder.instance.reloadSuspend()
                ChangeNotifier.notifyChanged("文字记录")
            }
            1 -> {
                (AppHolder.recordDao() as FuelRecordDao).delete(record)
                GlobalHolder.instance.reloadSuspend()
            }
            else -> {
                (AppHolder.recordDao() as FuelRecordDao).update(record)
                GlobalHolder.instance.reloadSuspend()
                ChangeNotifier.notifyChanged("文字记录")
            }
        }
    }
}
