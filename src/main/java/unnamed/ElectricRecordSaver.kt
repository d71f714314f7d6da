/*
 * Validates the electric charging form of ElectricAddEditActivity and saves it as a fuel record.
 * save aborts with a tip on a blank odometer or a battery percent that drops. It then either
 * overwrites the activity's existing record, or builds a new one after an optional extra-odometer
 * dialog and a confirmation when the odometer is below the last record. Both paths set station and
 * replenish type 2 and persist the record. The method then requests a background cloud sync, shows
 * a toast, opens the trip report for new records and finishes the activity. It suspends on dialogs
 * and touches views, so callers run it in a coroutine on the UI thread.
 */
package unnamed

import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit.ElectricAddEditActivity
import com.calvomex.lorlalia.model.BRFuelRecord
import com.calvomex.lorlalia.model.BRRemarkImage
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.withContext

class ElectricRecordSaver(
    private val activity: ElectricAddEditActivity,
) {
    /**
     * 提交保存逻辑：校验里程、处理弹窗
     */
    suspend fun save() {
        val vb = activity.binding
        if (StringSplitter.isBlank(vb.lichengTxv.text.toString())) {
            MXDialog.tip(activity, "请输入当前里程！")
            vb.lichengTxv.requestFocus()
            return
        }

        val nowChargetAdde = vb.linkInputElectricView.literValue
        val nowAmount = vb.linkInputElectricView.sumPriceValue
        // Price per kWh is the amount divided by the energy. For example, 100 / 50 = 2.0. When the
        // energy is 0 the price is 0, which avoids a float division by zero.
        var nowPrice = if (nowChargetAdde > 0) {
            nowAmount / nowChargetAdde
        } else 0f

        // The bars hold whole percents, stored below as fractions: 20 and 80 become 0.2 and 0.8.
        val percentBefore = vb.electricBeforeBar.progress
        val percentAfter = vb.electricAfterBar.progress
        if (percentBefore > percentAfter) {
            MXDialog.tip(activity, "结束充电电量不能小于开始充电电量！")
            return
        }

        val imgPaths = vb.photoGridView.allPath
        // An unparsable odometer text falls back to 0.
        val zongli = IntParser.toIntOrNull(vb.lichengTxv.text.toString()) ?: 0

        val fuelRecord: BRFuelRecord
        if (activity.record != null) {
            fuelRecord = activity.record ?: return
            // A missing date ends save silently without saving. The same holds at the new-record
            // branch, where return inside apply leaves save itself.
            fuelRecord.DATE = activity.viewModel.date.value ?: return
            fuelRecord.FORGET_LAST_TIME = vb.forgetOnRB.isChecked
            fuelRecord.ODOMETER = zongli
            fuelRecord.setChargedKwh(nowChargetAdde)
            fuelRecord.YUAN = nowAmount
            fuelRecord.PRICE = nowPrice
            fuelRecord.setEPercentBeforeCharge((percentBefore.toFloat() / 100))
            fuelRecord.setEPercentAfterCharge((percentAfter.toFloat() / 100))
            fuelRecord.REMARK = vb.remarkTxv.text
            val list = ArrayList<BRRemarkImage>()
            list.addAll(imgPaths.map { BRRemarkImage().apply { name = it } })
            fuelRecord.setRemarkImages(list)
        } else {
            var fileZhui = activity.viewModel.extraOdometer.value ?: 0
            if (fileZhui > 0) {
                // If the dialog yields null (dismissed), nothing is saved. Otherwise its value
                // replaces the extra odometer.
                val c = OdometerTipDialog(
                    activity,
                    vb.settingZhuiJiaTxv,
                    zongli,
                    fileZhui
                ).awaitResult() ?: return
                fileZhui = c
            }
            //校验里程
            val liCheng0 = activity.viewModel.lastRecord?.ODOMETER ?: 0
            // Only new records are checked, and a last odometer of 0 skips the check. For example,
            // a last odometer of 12000 with 11500 entered asks for confirmation. The check uses
            // the entered value without the extra odometer.
            if (liCheng0 > 0 && zongli < liCheng0) {
                val result =
                    MXDialog.confirmSync(
                        activity,
                        "本次记录的总里程要比上次记录的总里程多，请检查输入的总里程是否有问题。",
                        okTxt = "仍要添加",
                        cancelTxt = "检查一下"
                    )
                if (!result) return
            }

            fuelRecord = BRFuelRecord().apply {
                val a = activity.viewModel.date.value ?: return
                DATE = a
                FORGET_LAST_TIME = vb.forgetOnRB.isChecked
                // The stored odometer is the entered value plus the extra. For example, 11500 +
                // 300 = 11800.
                ODOMETER = zongli + fileZhui
                setChargedKwh(nowChargetAdde)
                YUAN = nowAmount
                PRICE = nowPrice
                setEPercentBeforeCharge((percentBefore.toFloat() / 100))
                setEPercentAfterCharge((percentAfter.toFloat() / 100))
                CAR_ID = activity.viewModel.car.CAR_UUID
                REMARK = vb.remarkTxv.text
                val list = ArrayList<BRRemarkImage>()
                list.addAll(imgPaths.map { BRRemarkImage().apply { name = it } })
                setRemarkImages(list)
            }
        }

        // With no station selected, an edited record keeps its previous STATION_ID.
        activity.viewModel.station.value?.let {
            fuelRecord.STATION_ID = it.get_ID()
        }
        fuelRecord.setReplenishType(2)
        activity.showProgress(activity.getString(R.string.if_doing_at_database))
        // The update runs on the caller's dispatcher, while add is moved to IoDispatcher and is
        // followed by clearing the car's draft.
        if (activity.record != null) {
            FuelRecordRepository.instance.update(fuelRecord)
        } else {
            withContext(IoDispatcher) {
                FuelRecordRepository.instance.add(fuelRecord)
            }
            CarRepository.instance.saveDraft(activity.viewModel.car, null)
        }
        AccountSession.kv?.set("key_hide_cspt_tip", false.toString(), null)
        // Passing false means the backup runs only if five minutes have passed since the last
        // upload, and failures show no dialog.
        CloudBackupReminder.requestSync(false)
        activity.showToast(activity.getString(if (activity.record != null) R.string.just_save_done else R.string.if_add_record_done))
        if (activity.record == null) {
            TripReportLauncher.start(activity, fuelRecord)
        }
        activity.finish()
    }
}
