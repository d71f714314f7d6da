/*
 * Validates the electric charge form, builds a new record or updates the edited one, writes it and
 * closes the activity. Checks run in order: mileage text, inputHelper validation, battery before
 * not above after, an odometer dialog for new records, then inputHelper.check. Any failure returns
 * without writing anything. After the write it remembers the input, resets a tip flag and requests
 * a backup sync. It then toasts, opens the trip report for new records only, and finishes.
 */
package unnamed

import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit.ElectricAddEditActivity
import com.calvomex.lorlalia.model.BRFuelRecord
import com.calvomex.lorlalia.model.BRFuelStation
import com.calvomex.lorlalia.model.BRRemarkImage
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveElectricRecord(activity: ElectricAddEditActivity) {
    val xl = activity.binding.lichengTxv.text.toString()
    if (xl.isBlank()) {
        MXDialog.tip(activity, "请输入当前里程！")
        activity.binding.lichengTxv.requestFocus()
        return
    }
    if (!activity.inputHelper.validateInput()) return
    val liter = activity.binding.linkInputElectricView.literValue
    val sum = activity.binding.linkInputElectricView.sumPriceValue
    // Average price per kWh, set to 0 when nothing was charged so there is no division by zero.
    val avg = if (liter > 0) sum / liter else 0f
    val sp = activity.binding.electricBeforeBar.getProgress()
    val ep = activity.binding.electricAfterBar.getProgress()
    if (sp > ep) {
        MXDialog.tip(activity, "结束充电电量不能小于开始充电电量！")
        return
    }
    val newImgs = activity.binding.photoGridView.getAllPath()
    var odo = 0
    if (activity.record == null) {
        odo = activity.viewModel.progressLive.value as Int? ?: 0
        // 有追加里程时先弹窗确认
        if (odo > 0) {
            val lastTotalKm = activity.binding.lichengTxv.text.toString().trim().toIntOrNull() ?: 0
            // A null result from the dialog aborts the save; otherwise the confirmed value
            // replaces odo.
            odo = OdometerTipDialog(
                    activity, activity.binding.settingZhuiJiaTxv,
                    lastTotalKm, odo
            ).awaitResult() ?: return
        }
    }
    // Existing records pass odo 0, so only a new record's check sees an appended mileage.
    val input = activity.inputHelper.check(odo, null) as? MileageValue ?: return
    val km = input.value ?: 0
    var record = if (activity.record == null) BRFuelRecord() else activity.record!!
    if (activity.record == null) {
        record.DATE = activity.viewModel.dateLive.value as Long? ?: return
        record.FORGET_LAST_TIME = activity.binding.forgetOnRB.isChecked
        // A new record's odometer adds the appended amount, e.g. 12000 + 300 = 12300.
        record.ODOMETER = km + odo
        record.chargedKwh = liter
        record.YUAN = sum
        record.PRICE = avg
        // Bar progress is stored as a fraction, e.g. 35 becomes 0.35.
        record.ePercentBeforeCharge = sp / 100f
        record.ePercentAfterCharge = ep / 100f
        record.CAR_ID = activity.viewModel.getCar().CAR_UUID
        record.REMARK = activity.binding.remarkTxv.getText()
        val remarkImage = newImgs.map { path ->
            val image = BRRemarkImage()
            image.name = path
            return@map image
        }.toMutableList()
        record.remarkImages = ArrayList(remarkImage)
    } else {
        record.DATE = activity.viewModel.dateLive.value as Long? ?: return
        record.FORGET_LAST_TIME = activity.binding.forgetOnRB.isChecked
        record.ODOMETER = km
        record.chargedKwh = liter
        record.YUAN = sum
        record.PRICE = avg
        record.ePercentBeforeCharge = sp / 100f
        record.ePercentAfterCharge = ep / 100f
        record.REMARK = activity.binding.remarkTxv.getText()
        // 站点被改动或选中了新站点时使用新站点，否则保留原站点
        val newStationId = (activity.viewModel.stationLive.value as BRFuelStation?)?._ID
        // A null id from the station LiveData keeps the record's existing station.
        record.STATION_ID = newStationId ?: record.STATION_ID
        val remarkImage = newImgs.map { path ->
            val image = BRRemarkImage()
            image.name = path
            return@map image
        }.toMutableList()
        record.remarkImages = ArrayList(remarkImage)
    }
    // For a new record this is the only place the station is set.
    if (activity.viewModel.stationLive.value != null) {
        record.STATION_ID = (activity.viewModel.stationLive.value as BRFuelStation?)?._ID
    }
    record.replenishType = 2
    activity.showProgress("正在写入数据...")
    if (activity.record != null) {
        FuelRecordOpCoroutine(record, 2.toByte()).run()
    } else {
        FuelRecordOpCoroutine(record, 0.toByte()).run()
        // Only after adding is the car's draft saved with null.
        CurrentCarRepository.saveCarDraft(activity.viewModel.getCar(), null)
    }
    activity.inputHelper.rememberConfirmed(record, input)
    KeyValueUtils.writeKeyValue("key_hide_cspt_tip", false.toString())
    CloudBackupManager.requestSync(false)
    activity.showToast(
            if (activity.record == null) "添加成功" else "修改成功"
    )
    if (activity.record == null) {
        AppUtils.openTripReport(activity, record)
    }
    activity.finish()
}
