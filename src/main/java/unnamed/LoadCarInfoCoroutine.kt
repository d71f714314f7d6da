package unnamed

import com.calvomex.lorlalia.app.car.car_add_edit.AddCarActivity
import com.calvomex.lorlalia.model.CarTypeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills the activity's state and views from its car, loading the model record first; with no car
 * it hides delete, labels save for adding and returns early.
 */
suspend fun AddCarActivity.loadCarInfo() {
    val car = this.car ?: run {
        DateUtils.hide(binding.deleteBtn)
        binding.saveBtn.text = "添加"
        return
    }
    val maxId = car.CAR_MODEL_ID
    // The model lookup runs on the IO dispatcher, off the main thread; the result may be null.
    val carInfo = withContext(Dispatchers.IO) {
        CarInfoQuery(car).load()
    }
    selectedType = CarTypeEnum.from(car.vehicleType)//车辆类型
    lcCorrect = carInfo?.PINPAI
    oilType = carInfo?.CHEXI
    carModelId = car.CAR_MODEL_ID
    purchaseTime = car.buyDate?.let { DateUtils.parseDate(it, "yyyy-MM-dd") }
    note = car.carMainImg
    pendingState = car.odometerCorrection ?: 0
    binding.apply {
        carNameTxv.text = car.CAR_NAME
        // If no model record loaded, a model id above zero shows the placeholder text; otherwise
        // the text is set to null.
        cTypeTxv.text = carInfo?.NAME ?: if (maxId > 0) "车型资料完善中" else null
        buyDateTxv.text = car.buyDate
        lcCorrectTxv.text = "+${car.odometerCorrection}公里"
        typeTxv.text = selectedType.typeName
        DateUtils.show(deleteBtn)
        saveBtn.text = "保存"
    }
    showCarImage(note)
}
