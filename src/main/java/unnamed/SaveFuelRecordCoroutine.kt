/*
 * Checks the add/edit form for a fuel or charging record, fills a BRFuelRecord from the view
 * bindings and the view model, and passes it to finishSave, which stores it and closes the screen.
 * saveFuelRecord splits on viewModel.isElectric. The fuel branch reads linked liter, price and sum
 * inputs plus the real-pay view. The electric branch reads kWh and sum and derives the unit price.
 * Each branch either edits this.record in place or builds a new record, and may suspend on dialogs
 * first; any failed check shows a tip and returns, so finishSave runs only with a complete record.
 */
package unnamed

import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit.MixAddEditActivity
import com.calvomex.lorlalia.model.BRFuelRecord
import com.calvomex.lorlalia.model.BRRemarkImage
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Validates the input and saves the fuel or charging record being added or edited.
 */
suspend fun MixAddEditActivity.saveFuelRecord() {
    val binding = this.binding
    val viewModel = this.viewModel

    // --- Validate odometer ---
    val odometer = binding.lichengTxv.text.toString().toIntOrNull() ?: -1
    if (odometer < 0) {
        MXDialog.tip(this, "请输入当前里程！")
        binding.lichengTxv.requestFocus()
        return
    }

    // Extra distance added to the entered odometer, but only for new records. A missing value
    // counts as 0, which skips the odometer dialog below.
    var addOdometer = viewModel.appendOdometer.value ?: 0
    val isElectricFuel = viewModel.isElectric.value == true

    if (!isElectricFuel) {
        // --- Fuel record save ---
        val inputLiter = binding.linkInputView.getLiterValue()
        val inputSumPrice = binding.linkInputView.getSumPriceValue()
        val inputPrice = binding.linkInputView.getPriceValue()
        val inputRealPay = binding.realPayView.getRealPayValue()
        // Bar progress is scaled by 1/100, so progress 35 is stored as 0.35.
        val fuelProgress = binding.fuelBeforeBar.progress / 100.0f
        val endProgress = binding.fuelAfterBar.progress / 100.0f
        val chargeProgress = binding.fuelElectricBar.progress / 100.0f
        // An empty before-bar marks LIGHT_ON, and an after-bar at 100 or more marks GASS_UP.
        val missTimes = fuelProgress <= 0.0f
        val fuelFillUp = endProgress >= 1.0f

        // The 0.001 margin absorbs float rounding: a real pay of 100.0005 against a sum of 100
        // passes, while 100.01 is rejected.
        if (inputRealPay - inputSumPrice > 0.001f) {
            MXDialog.tip(this, "实付金额不能大于机显金额！")
            binding.realPayView.focus()
            return
        }
        if (inputRealPay <= 0.0f) {
            MXDialog.tip(this, "实付金额不能为0元，如果加油免费，请输入0.01元。")
            binding.realPayView.focus()
            return
        }
        // This shows one combined tip but does not return. The three checks below each return and
        // focus the first missing field, in the order liters, price, sum.
        if (inputLiter <= 0.0f || inputPrice <= 0.0f || inputSumPrice <= 0.0f) {
            val tipMsg = if (viewModel.isElectric.value == true) {
                "需要输入电量、单价、金额中的两项！"
            } else {
                "需要输入油量、单价、金额中的两项！"
            }
            MXDialog.tip(this, tipMsg)
        }
        if (inputLiter <= 0.0f) {
            binding.linkInputView.requestLitersFocus()
            return
        }
        if (inputPrice <= 0.0f) {
            val linkBinding = binding.linkInputView.binding
            linkBinding.priceTxv.requestFocus()
            linkBinding.priceTxv.selectAll()
            return
        }
        if (inputSumPrice <= 0.0f) {
            val linkBinding = binding.linkInputView.binding
            linkBinding.sumPriceTxv.requestFocus()
            linkBinding.sumPriceTxv.selectAll()
            return
        }

        // Each path is wrapped in a BRRemarkImage whose name is the path, and list order is kept
        // for both edit and new records.
        val photoPaths = binding.photoGridView.allPath

        val fuelRecord: BRFuelRecord
        if (this.record != null) {
            // --- Edit mode ---
            val editRecord = this.record!!
            // DATE is the first field assigned, so a missing date returns before editRecord is
            // changed at all.
            editRecord.DATE = viewModel.recordDate.value ?: return
            editRecord.fPercentBeforeFuel = fuelProgress
            editRecord.fPercentAfterFuel = endProgress
            editRecord.ePercentBeforeCharge = chargeProgress
            editRecord.ePercentAfterCharge = chargeProgress
            editRecord.GASS_UP = fuelFillUp
            editRecord.LIGHT_ON = missTimes
            editRecord.fueledLiter = inputLiter
            editRecord.FORGET_LAST_TIME = binding.forgetOnRB.isChecked
            // In edit mode the odometer is stored as entered; addOdometer is applied only in the
            // new-record branch.
            editRecord.ODOMETER = odometer
            editRecord.PRICE = inputPrice
            editRecord.YUAN = inputSumPrice
            editRecord.SF_YUAN = inputRealPay
            // With no fuel type selected, TYPE becomes -1.
            editRecord.TYPE = viewModel.fuelType.value?.type ?: -1
            editRecord.REMARK = binding.remarkTxv.text
            editRecord.setRemarkImages(ArrayList(photoPaths.map { path ->
                BRRemarkImage().also { it.name = path }
            }))
            fuelRecord = editRecord
        } else {
            // --- New record mode ---
            if (addOdometer > 0) {
                val anchor = binding.settingZhuiJiaTxv
                // The dialog suspends until it yields a value. A null result ends the save with
                // nothing written; otherwise the result replaces addOdometer, so an entry of 12000
                // with a result of 300 stores 12300.
                val result = OdometerTipDialog(this, anchor, odometer, addOdometer).awaitResult()
                addOdometer = result ?: return
            }

            // Remember how far the entered gasoline price is below the official price
            val fuelPriceInfo = viewModel.fuelType.value
            val nationalPrices = viewModel.fuelPrice
            // The price difference is recorded only for gasoline-named types with a positive price
            // and national prices loaded.
            if (fuelPriceInfo != null && inputPrice > 0.0f && nationalPrices != null && fuelPriceInfo.name.contains("汽油", false)) {
                val standardPrice = if (fuelPriceInfo.isHighOctane()) {
                    nationalPrices.official_prices?.get("92")
                } else {
                    nationalPrices.official_prices?.get("95")
                }
                if (standardPrice != null) {
                    // Negative differences are not stored. For example, a standard price of 7.80
                    // and an input of 7.50 stores the float string of about 0.3 under the key for
                    // the chosen octane.
                    val priceDiff = standardPrice - inputPrice
                    if (!(priceDiff < 0.0f)) {
                        val diffText = priceDiff.toString()
                        if (fuelPriceInfo.isHighOctane()) {
                            BRAppKV.kvInstance?.set("key_cspt92_price_last_diff", diffText, null)
                        } else {
                            BRAppKV.kvInstance?.set("key_cspt95_price_last_diff", diffText, null)
                        }
                    }
                }
            }

            val newRecord = BRFuelRecord()
            newRecord.DATE = viewModel.recordDate.value ?: return
            newRecord.fPercentBeforeFuel = fuelProgress
            newRecord.fPercentAfterFuel = endProgress
            newRecord.ePercentBeforeCharge = chargeProgress
            newRecord.ePercentAfterCharge = chargeProgress
            newRecord.GASS_UP = fuelFillUp
            newRecord.LIGHT_ON = missTimes
            newRecord.fueledLiter = inputLiter
            newRecord.FORGET_LAST_TIME = binding.forgetOnRB.isChecked
            newRecord.ODOMETER = odometer + addOdometer
            newRecord.PRICE = inputPrice
            newRecord.YUAN = inputSumPrice
            newRecord.SF_YUAN = inputRealPay
            newRecord.TYPE = viewModel.fuelType.value?.type ?: -1
            newRecord.CAR_ID = viewModel.currentCar().getCAR_UUID()
            newRecord.REMARK = binding.remarkTxv.text
            newRecord.setRemarkImages(ArrayList(photoPaths.map { path ->
                BRRemarkImage().also { it.name = path }
            }))
            fuelRecord = newRecord
        }

        // A station ID is written only when one is selected; otherwise an edited record keeps its
        // existing STATION_ID.
        if (viewModel.fuelStation.value != null) {
            val station = viewModel.fuelStation.value
            fuelRecord.STATION_ID = station?.get_ID()
        }
        // The value 1 marks a record built by the fuel branch; the electric branch uses 2.
        fuelRecord.replenishType = 1

        // Show progress and call common save
        showProgress(getString(R.string.tip_in_write_data))
        finishSave(fuelRecord)

    } else {
        // --- Electric record save ---
        val inputElec = binding.linkInputElectricView.getLiterValue()
        val inputSumPrice = binding.linkInputElectricView.getSumPriceValue()
        // The unit price is derived from the inputs, for example 60 / 40 kWh = 1.5. Zero kWh gives
        // 0 rather than dividing by zero.
        val inputPrice = if (inputElec > 0.0f) inputSumPrice / inputElec else 0.0f
        val startProgress = binding.electricBeforeBar.progress / 100.0f
        val endProgress = binding.electricAfterBar.progress / 100.0f
        val fuelProgress = binding.electricFuelBar.progress / 100.0f

        // Equal start and end levels are allowed; only a drop is rejected.
        if (startProgress > endProgress) {
            MXDialog.tip(this, "结束充电电量不能小于开始充电电量！")
            return
        }

        val photoPaths = binding.photoGridView.allPath

        val electricRecord: BRFuelRecord
        if (this.record != null) {
            // --- Edit mode ---
            val editRecord = this.record!!
            editRecord.DATE = viewModel.recordDate.value ?: return
            editRecord.FORGET_LAST_TIME = binding.forgetOnRB.isChecked
            editRecord.ODOMETER = odometer
            editRecord.chargedKwh = inputElec
            editRecord.YUAN = inputSumPrice
            editRecord.PRICE = inputPrice
            editRecord.ePercentBeforeCharge = startProgress
            editRecord.ePercentAfterCharge = endProgress
            editRecord.fPercentBeforeFuel = fuelProgress
            editRecord.fPercentAfterFuel = fuelProgress
            editRecord.REMARK = binding.remarkTxv.text
            editRecord.setRemarkImages(ArrayList(photoPaths.map { path ->
                BRRemarkImage().also { it.name = path }
            }))
            electricRecord = editRecord

        } else {
            // --- New record mode ---
            if (addOdometer > 0) {
                val anchor = binding.settingZhuiJiaTxv
                val result = OdometerTipDialog(this, anchor, odometer, addOdometer).awaitResult()
                addOdometer = result ?: return
            }

            // Check odometer consistency with last record
            val lastElectricRecord = viewModel.lastRecord
            // The record is built directly when there is no previous record, the previous odometer
            // is unset (0 or less), or the entry is not below it. The comparison uses the raw
            // odometer, before addOdometer is added. For example, a last value of 15000 and an
            // entry of 14800 leads to the confirmation.
            if (lastElectricRecord == null || lastElectricRecord.ODOMETER <= 0 || odometer >= lastElectricRecord.ODOMETER) {
                val newRecord = BRFuelRecord()
                newRecord.DATE = viewModel.recordDate.value ?: return
                newRecord.FORGET_LAST_TIME = binding.forgetOnRB.isChecked
                newRecord.ODOMETER = odometer + addOdometer
                newRecord.chargedKwh = inputElec
                newRecord.YUAN = inputSumPrice
                newRecord.PRICE = inputPrice
                newRecord.ePercentBeforeCharge = startProgress
                newRecord.ePercentAfterCharge = endProgress
                newRecord.fPercentBeforeFuel = fuelProgress
                newRecord.fPercentAfterFuel = fuelProgress
                newRecord.CAR_ID = viewModel.currentCar().getCAR_UUID()
                newRecord.REMARK = binding.remarkTxv.text
                newRecord.setRemarkImages(ArrayList(photoPaths.map { path ->
                    BRRemarkImage().also { it.name = path }
                }))
                electricRecord = newRecord
            } else {
                // confirmSync suspends until the user chooses; only the positive button continues,
                // and any other result returns without saving.
                val confirmed = MXDialog.confirmSync(
                    this,
                    text = "本次记录的总里程要比上次记录的总里程多，请检查输入的总里程是否有问题。",
                    positive = "仍要添加", negative = "检查一下",
                )
                if (!confirmed) return

                val newRecord = BRFuelRecord()
                newRecord.DATE = viewModel.recordDate.value ?: return
                newRecord.FORGET_LAST_TIME = binding.forgetOnRB.isChecked
                newRecord.ODOMETER = odometer + addOdometer
                newRecord.chargedKwh = inputElec
                newRecord.YUAN = inputSumPrice
                newRecord.PRICE = inputPrice
                newRecord.ePercentBeforeCharge = startProgress
                newRecord.ePercentAfterCharge = endProgress
                newRecord.fPercentBeforeFuel = fuelProgress
                newRecord.fPercentAfterFuel = fuelProgress
                newRecord.CAR_ID = viewModel.currentCar().getCAR_UUID()
                newRecord.REMARK = binding.remarkTxv.text
                newRecord.setRemarkImages(ArrayList(photoPaths.map { path ->
                    BRRemarkImage().also { it.name = path }
                }))
                electricRecord = newRecord
            }
        }

        // As in the fuel branch, the station ID is overwritten only when an electric station is
        // selected.
        if (viewModel.electricStation.value != null) {
            val station = viewModel.electricStation.value
            electricRecord.STATION_ID = station?.get_ID()
        }
        electricRecord.replenishType = 2

        // Show progress and call common save
        showProgress(getString(R.string.tip_in_write_data))
        finishSave(electricRecord)
    }
}

/**
 * Writes the record, then shows the result and closes the screen.
 */
private suspend fun MixAddEditActivity.finishSave(fuelRecord: BRFuelRecord) {
    // A non-null record means edit mode, so the record is updated. A new record is added on the IO
    // dispatcher, while the update runs on the caller's context.
    if (record != null) {
        FuelRecordRepository.instance.update(fuelRecord)
    } else {
        withContext(Dispatchers.IO) {
            FuelRecordRepository.instance.add(fuelRecord)
        }
        val car = viewModel.currentCar()
        // The car's draft is saved with null only after a new record has been added.
        CarRepository.saveDraft(car, null)
    }

    // Show the price tip again
    BRAppKV.kvInstance?.set("key_hide_cspt_tip", false.toString(), null)
    // The setting upload follows the KV write above, so the reset flag is part of what gets
    // uploaded.
    SharedPreferredStorage__.uploadUserSetting(false)

    // The same record check picks the message: success for a new record, finished for an update.
    val tip = getString(if (record == null) R.string.tip_new_success else R.string.tip_update_finish)
    showToast(tip)

    // Open the trip report for new records
    if (record == null) {
        // The trip report opens before finish() closes this activity.
        TripReportNavigator.openTripReport(this, fuelRecord)
    }

    // The activity closes after the write and after the toast has been shown.
    finish()
}
