package unnamed

import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity
import com.calvomex.lorlalia.model.BRFuelRecord
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.launch

/**
 * The save and delete actions of the petrol add/edit screen (FuelAddEditClickListener kinds 7 and 4).
 */
object FuelAddEditActions {

    @JvmStatic
    fun save(activity: FuelAddEditActivity) {
        activity.scope.launch { saveFuelRecord(activity) }
    }

    @JvmStatic
    fun delete(activity: FuelAddEditActivity) {
        val record = activity.record ?: return
        MXDialog.confirm(activity, "确定要删除这条记录吗？", null, "删除", "取消") { confirm ->
            if (confirm) {
                activity.scope.launch {
                    FuelRecordOpCoroutine(record, 1.toByte()).run()
                    activity.finish()
                }
            }
        }
    }

    /**
     * Checks the input, asks about the odometer correction and an odometer lower than the last
     * record's, then adds or updates the record, which recalculates the consumption.
     */
    private suspend fun saveFuelRecord(activity: FuelAddEditActivity) {
        val binding = activity.binding
        val viewModel = activity.viewModel
        // Empty or non-numeric input becomes -1 and is rejected; 0 is accepted.
        val odometer = binding.lichengTxv.text.toString().toIntOrNull() ?: -1
        if (odometer < 0) {
            MXDialog.tip(activity, "请输入当前里程！")
            binding.lichengTxv.requestFocus()
            return
        }
        val inputLiter = binding.linkInputView.literValue
        val inputSumPrice = binding.linkInputView.sumPriceValue
        val inputPrice = binding.linkInputView.priceValue
        val inputRealPay = binding.realPayView.realPayValue
        // The 0.001 tolerance keeps float rounding from rejecting a paid amount equal to the total.
        if (inputRealPay - inputSumPrice > 0.001f) {
            MXDialog.tip(activity, "实付金额不能大于机显金额！")
            return
        }
        if (inputRealPay <= 0.0f) {
            MXDialog.tip(activity, "实付金额不能为0元，如果加油免费，请输入0.01元。")
            return
        }
        if (inputLiter <= 0.0f || inputPrice <= 0.0f || inputSumPrice <= 0.0f) {
            MXDialog.tip(activity, "需要输入油量、单价、金额中的两项！")
            return
        }
        val editRecord = activity.record
        var addOdometer = 0
        if (editRecord == null) {
            // A new record adds the car's odometer correction, after the user confirms it.
            val correction = viewModel.fillSeqLiveData.value ?: 0
            if (correction > 0) {
                addOdometer = OdometerTipDialog(activity, binding.settingZhuiJiaTxv, odometer, correction)
                    .awaitResult() ?: return
            }
            // An odometer below the last record's is most likely mistyped.
            val lastOdometer = viewModel.previousRecord?.ODOMETER ?: 0
            if (lastOdometer > 0 && odometer + addOdometer < lastOdometer) {
                val keep = MXDialog.confirmSync(
                    activity,
                    "本次记录的总里程要比上次记录的总里程多，请检查输入的总里程是否有问题。",
                    null,
                    "仍要添加",
                    "检查一下"
                )
                if (!keep) {
                    binding.lichengTxv.requestFocus()
                    return
                }
            }
        }
        val record: BRFuelRecord = activity.buildRecord()
        if (editRecord != null) {
            // The edited record keeps its identity and the typed odometer.
            record._ID = editRecord._ID
            record.box_id = editRecord.box_id
            record.CAR_ID = editRecord.CAR_ID
            if (viewModel.fuelStationLiveData.value == null) record.STATION_ID = editRecord.STATION_ID
        } else {
            record.ODOMETER = odometer + addOdometer
        }
        activity.showProgress("正在写入数据...")
        FuelRecordOpCoroutine(record, if (editRecord == null) 0.toByte() else 2.toByte()).run()
        if (editRecord == null) {
            // The draft is cleared only after a new record has been added.
            viewModel.car?.let { CurrentCarRepository.saveCarDraft(it, null) }
        }
        activity.dismissProgress()
        activity.showToast(if (editRecord == null) "添加成功" else "修改成功")
        // The trip report opens for a new record, before this screen closes.
        if (editRecord == null) {
            AppUtils.openTripReport(activity, record)
        }
        activity.finish()
    }
}
