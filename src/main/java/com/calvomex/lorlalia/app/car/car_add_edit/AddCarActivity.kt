package com.calvomex.lorlalia.app.car.car_add_edit

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calvomex.lorlalia.databinding.ActivityCarAddEditBinding
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRCarInfo
import com.calvomex.lorlalia.model.BRFuelRecord
import com.calvomex.lorlalia.model.CarTypeEnum
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AddCarClickListener
import unnamed.BaseActivity
import unnamed.CarRepository
import unnamed.CurrentCarRepository
import unnamed.CloudBackupManager
import unnamed.DateUtils
import unnamed.ImageSelector
import unnamed.RequestCoroutine
import unnamed.DeviceInfoHelper
import unnamed.ImageVariant
import com.bumptech.glide.Glide

/**
 * 添加/编辑车辆页面
 */
class AddCarActivity : BaseActivity(true) {
    companion object {
        const val NO_ID = 0
    }

    /**私有变量*/
    val carTypes = listOf(
        CarTypeEnum.CAR,
        CarTypeEnum.MOTO,
        CarTypeEnum.TRUCK,
    )
    var selectedType = CarTypeEnum.CAR
    var carModelId: Long? = null
    var purchaseTime: Long? = null//购车时间
    var ownerId: Int? = null//车主代码
    var mileage: Int? = null
    private var note: String? = null
    var pendingState: Int = 0
    /** The car's picture (RequestCoroutine stores it as carMainImg). */
    var networkImg: String? = null

    /**公用变量*/
    private val bindingLazy = lazy { ActivityCarAddEditBinding.inflate(layoutInflater) }
    override val binding get() = bindingLazy.value
    private val carLazy = lazy {
        // The car list passes the car to edit as "Car"; it is read back from the store.
        (intent.getSerializableExtra("Car") as BRCar?)?.let { BRCar.load(it._ID.toInt()) }
    }
    val car get() = carLazy.value

    /**==========方法==========*/
    suspend fun checkFuelTypeChange(car: BRCar) {
        val myCar = this.car
        val modelId = carModelId ?: return
        val carInfo = withContext(Dispatchers.IO) { BRCarInfo.load(modelId) } ?: return
        if (myCar == null) {//新车
            car.replenishMode = carInfo.getFuelType().value
            return
        }
        if (myCar.CAR_MODEL_ID == modelId) return
        val oldFuel = myCar.getFuelType()
        val newFuel = carInfo.getFuelType()
        if (oldFuel == newFuel) return
        val oldTypeName = when (oldFuel) {
            BRCarFuelType.FUEL -> "燃油车"
            BRCarFuelType.ELECTRIC -> "纯电动车"
            else -> "插电混合动力车/增程式车"
        }
        val newTypeName = carInfo.FUEL_TYPE ?: "燃油车"
        val confirmed = MXDialog.confirmSync(
            this,
            "您以前的车型是${oldTypeName}，切换到${newTypeName}后，有可能因为相关记录字段缺失，导致能耗不能计算，切换后需要您自行修改记录。是否切换？",
            actionButtonText = "切换",
            cancelButtonText = "取消"
        )
        if (!confirmed) {
            car.replenishMode = oldFuel.value
            return
        }
        car.replenishMode = newFuel.value
        showProgress("正在切换...")
        withContext(Dispatchers.IO) {
            car.switchFuelType(oldFuel, newFuel)
        }
        dismissProgress()
    }

    fun showCarImage(imageUrl: String?) {
        if (imageUrl != null && !imageUrl.isBlank()) {
            binding.emptyImgLay.visibility = View.GONE
            binding.carImgChangeTag.visibility = View.VISIBLE
            val smallUrl = DeviceInfoHelper.buildImageUrl(imageUrl, ImageVariant.PREVIEW)
            val bigUrl = DeviceInfoHelper.resolveImageUrl(imageUrl)
            // The small picture shows first, the big one replaces it when it arrives.
            Glide.with(binding.carImg).load(bigUrl).thumbnail(Glide.with(binding.carImg).load(smallUrl)).into(binding.carImg)
        } else {
            binding.emptyImgLay.visibility = View.VISIBLE
            binding.carImgChangeTag.visibility = View.GONE
            binding.carImg.setImageBitmap(null)
        }
    }

    /** Shows the car type picked on CarTypeSelectActivity (brand, series and model). */
    fun onCarTypeSelected(data: Intent?) {
        data ?: return
        mileage = data.getIntExtra("PPID", -1).takeIf { it > 0 }
        ownerId = data.getIntExtra("CXID", -1).takeIf { it > 0 }
        carModelId = data.getLongExtra("TYPEID", -1L).takeIf { it > 0 }
        binding.cTypeTxv.text = data.getStringExtra("TYPE_NAME") ?: ""
    }

    /** Fuel type check before a save (RequestCoroutine kind 0 calls it). */
    suspend fun prepareCar(car: BRCar) = checkFuelTypeChange(car)

    /** Saves the edited car or adds a new one: RequestCoroutine kind 0 does the work. */
    suspend fun doOnSaveClick(carName: String) {
        @Suppress("UNCHECKED_CAST")
        val save = RequestCoroutine(this, carName, null, 0.toByte()) as suspend CoroutineScope.() -> Any?
        coroutineScope { save() }
    }

    /** Deletes the car after a confirmation, with all its records. */
    suspend fun doSaveCar(car: BRCar) {
        if (!MXDialog.confirmSync(this, "确认要删除车辆 ${car.CAR_NAME} 吗？删除后将清空该车辆的所有信息！", actionButtonText = "删除")) return
        CurrentCarRepository.instance.delete(car)
        // When the selected car goes, the first remaining car becomes the selected one.
        if (car.CAR_SELECTED == 1) {
            CurrentCarRepository.instance.listCars().firstOrNull()?.let { CurrentCarRepository.instance.selectCar(it) }
        }
        CloudBackupManager.requestSync(false)
        showToast("删除成功！")
        setResult(RESULT_OK)
        finish()
    }

    /** Picks the car's picture. */
    suspend fun doDeleteCar() {
        val path = ImageSelector.select(this) ?: return
        networkImg = path
        showCarImage(path)
    }

    /**==========生命周期==========*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scope.launch { withContext(Dispatchers.IO) {} }
        binding.cancelBtn.setOnClickListener(AddCarClickListener(this, 1))
        binding.deleteBtn.setOnClickListener(AddCarClickListener(this, 2))
        binding.carImg.setOnClickListener(AddCarClickListener(this, 3))
        binding.ysbhxyTxv.setOnClickListener(AddCarClickListener(this, 4))
        binding.lcCorrectLay.setOnClickListener(AddCarClickListener(this, 5))
        binding.cTypeLay.setOnClickListener(AddCarClickListener(this, 6))
        binding.typeLay.setOnClickListener(AddCarClickListener(this, 7))
        binding.buyDateLay.setOnClickListener(AddCarClickListener(this, 8))
        binding.saveBtn.setOnClickListener(AddCarClickListener(this, 0))
        // An edited car shows its stored values; a new one offers no delete.
        val editing = car
        if (editing == null) {
            binding.deleteBtn.visibility = View.GONE
        } else {
            binding.carNameTxv.setText(editing.CAR_NAME)
            selectedType = CarTypeEnum.from(editing.vehicleType)
            carModelId = editing.CAR_MODEL_ID.takeIf { it > 0 }
            purchaseTime = editing.buyDate?.let { DateUtils.parse(it, "yyyy-MM-dd") }
            networkImg = editing.carMainImg
            pendingState = editing.odometerCorrection ?: 0
            binding.buyDateTxv.text = editing.buyDate ?: ""
            showCarImage(editing.carMainImg)
            scope.launch {
                val info = withContext(Dispatchers.IO) { BRCarInfo.load(editing.CAR_MODEL_ID) }
                if (info != null) {
                    mileage = info.PINPAI
                    ownerId = info.CHEXI
                    binding.cTypeTxv.text = listOfNotNull(info.PINPAI_NAME, info.CHEXI_NAME, info.NAME).joinToString(" ")
                }
            }
        }
        binding.typeTxv.text = selectedType.typeName
    }
}

/**
 * Moves the car's stored fuel records from [oldFuel] to [newFuel]: for a petrol or an electric car
 * every record becomes a fill-up or a charge of that kind (a hybrid keeps both kinds). Fields the
 * new kind needs and the old one lacked stay empty: the user completes them, as the switch dialog
 * says.
 */
fun BRCar.switchFuelType(oldFuel: BRCarFuelType, newFuel: BRCarFuelType) {
    if (oldFuel == newFuel || newFuel == BRCarFuelType.MIX) return
    val type = if (newFuel == BRCarFuelType.ELECTRIC) BRFuelRecord.TYPE_ELECTRIC else BRFuelRecord.TYPE_FUEL
    for (record in CarRepository.getFuelDao().findByCarId(Int.MAX_VALUE, CAR_UUID)) {
        record.TYPE = type
        record.replenishType = type
        CarRepository.getFuelDao().update(record)
    }
}
