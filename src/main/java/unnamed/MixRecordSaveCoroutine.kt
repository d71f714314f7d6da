/*
 * saveMixRecord checks in this order: a blank odometer, the helper's input check, the mileage
 * check and the date, then the charge range in electric mode. After that it fills the record and
 * writes it with operation 0 for a new record or 2 for an edit. It then stores the confirmed
 * odometer, asks for a cloud backup and closes the screen.
 */
package unnamed

import com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit.MixAddEditActivity
import com.calvomex.lorlalia.model.BRFuelRecord
import com.calvomex.lorlalia.model.BRFuelStation
import com.calvomex.lorlalia.model.BRRemarkImage
import com.mx.peldetra.MXDialog

/**
 * Saves the hybrid form, new or the record being edited: a charge (replenish type 2) in electric
 * mode, else a refuel (type 1). The form is read as the hybrid draft reads it (LoadRecordCoroutine
 * kind 8); any failed check returns before anything is written.
 */
suspend fun saveMixRecord(activity: MixAddEditActivity) {
    val binding = activity.binding
    val viewModel = activity.getViewModel()
    // Catching a blank odometer before the mileage check gives a direct tip and moves focus to the
    // field.
    if (binding.lichengTxv.text.toString().isBlank()) {
        MXDialog.tip(activity, "请输入当前里程！")
        binding.lichengTxv.requestFocus()
        return
    }
    val checker = activity.getCalcHelper()
    if (!checker.validateInput()) return
    // Any result that is not a checked mileage aborts the save.
    val input = checker.check(0, null) as? MileageValue ?: return
    val record = activity.getRecord() ?: BRFuelRecord()
    // A missing date ends the save without any tip.
    record.DATE = viewModel.dateLive.value ?: return
    record.ODOMETER = input.value ?: 0
    record.FORGET_LAST_TIME = binding.forgetOnRB.isChecked
    val electric = viewModel.electricModeLive.value == true
    if (electric) {
        val kwh = binding.linkInputElectricView.literValue
        val cost = binding.linkInputElectricView.sumPriceValue
        val before = binding.electricBeforeBar.getProgress()
        val after = binding.electricAfterBar.getProgress()
        // Bars report progress out of 100 and are stored as fractions; a start of 30 and an end of
        // 80 become 0.3 and 0.8, while a start above the end aborts.
        if (before > after) {
            MXDialog.tip(activity, "结束充电电量不能小于开始充电电量！")
            return
        }
        val fuelPercent = binding.electricFuelBar.getProgress() / 100f
        record.chargedKwh = kwh
        record.YUAN = cost
        // Unit price is cost per kWh, 45 yuan for 30 kWh giving 1.5, and it is 0 when no energy
        // was entered.
        record.PRICE = if (kwh > 0) cost / kwh else 0f
        record.ePercentBeforeCharge = before / 100f
        record.ePercentAfterCharge = after / 100f
        record.fPercentBeforeFuel = fuelPercent
        // A charge leaves the fuel level unchanged, so both fuel fields get the same value; the
        // refuel branch keeps the battery level fixed in the same way.
        record.fPercentAfterFuel = fuelPercent
        viewModel.electricStationLive.value?.let { record.STATION_ID = it._ID }
        record.replenishType = 2
    } else {
        val fuelBefore = binding.fuelBeforeBar.getProgress() / 100f
        val fuelAfter = binding.fuelAfterBar.getProgress() / 100f
        val battery = binding.fuelElectricBar.getProgress() / 100f
        record.fPercentBeforeFuel = fuelBefore
        record.fPercentAfterFuel = fuelAfter
        record.ePercentBeforeCharge = battery
        record.ePercentAfterCharge = battery
        // The tank counts as full only at a progress of 100, and the warning light only at 0.
        record.GASS_UP = fuelAfter >= 1f
        record.LIGHT_ON = fuelBefore <= 0f
        record.fueledLiter = binding.linkInputView.literValue
        record.PRICE = binding.linkInputView.priceValue
        record.YUAN = binding.linkInputView.sumPriceValue
        record.SF_YUAN = binding.realPayView.realPayValue
        // With no fuel type chosen, TYPE is stored as -1.
        record.TYPE = viewModel.fuelTypeLive.value?.code ?: -1
        viewModel.fuelStationLive.value?.let { record.STATION_ID = it._ID }
        record.replenishType = 1
    }
    record.CAR_ID = viewModel.getCar()!!.CAR_UUID
    record.REMARK = binding.remarkTxv.getText()
    record.remarkImages = ArrayList(binding.photoGridView.getAllPath().map { path ->
        BRRemarkImage().also { it.name = path }
    })
    // A null getRecord marks a new record, and only a new record also saves the car's draft as
    // null after the write.
    val isNew = activity.getRecord() == null
    activity.showProgress("正在写入数据...")
    if (isNew) {
        FuelRecordOpCoroutine(record, 0.toByte()).run()
        CurrentCarRepository.saveCarDraft(viewModel.getCar()!!, null)
    } else {
        FuelRecordOpCoroutine(record, 2.toByte()).run()
    }
    checker.rememberConfirmed(record, input)
    CloudBackupManager.requestSync(false)
    activity.showToast(if (isNew) "添加成功" else "修改成功")
    activity.finish()
}
