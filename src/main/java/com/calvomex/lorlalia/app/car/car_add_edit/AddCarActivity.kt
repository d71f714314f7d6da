package com.calvomex.lorlalia.app.car.car_add_edit

import android.os.Bundle
import android.view.View
import com.calvomex.lorlalia.databinding.ActivityCarAddEditBinding
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRCarFuelType
import com.calvomex.lorlalia.model.BRCarInfo
import com.calvomex.lorlalia.model.CarTypeEnum
import com.mx.peldetra.MXDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AddCarClickListener
import unnamed.BaseActivity
import unnamed.DeviceInfoHelper
import unnamed.ImageVariant
import unnamed.LazyValue
import unnamed.ObjectUtils

/**
 * 添加/编辑车辆页面
 */
class AddCarActivity : BaseActivity(true) {
    companion object {
        const val NO_ID = 0
    }

    /**私有变量*/
    private val carTypes = listOf(
        CarTypeEnum.CAR,
        CarTypeEnum.MOTO,
        CarTypeEnum.TRUCK,
    )
    private var selectedType = CarTypeEnum.CAR
    private var carModelId: Long? = null
    private var purchaseTime: Long? = null//购车时间
    private var ownerId: Int? = null//车主代码
    private var mileage: Int? = null
    private var note: String? = null
    private var pendingState: Int = 0

    /**公用变量*/
    private val bindingLazy = LazyValue { ActivityCarAddEditBinding.inflate(layoutInflater) }
    override val binding get() = bindingLazy.value
    private val carLazy = LazyValue {
        BRCar.load(
            intent.getIntExtra(
                "CAR_ID", NO_ID
            )
        )
    }
    val car get() = carLazy.value

    /**==========方法==========*/
    suspend fun checkFuelTypeChange(car: BRCar) {
        val myCar = this.car
        val modelId = carModelId ?: return
        val carInfo = withContext(Dispatchers.IO) { BRCarInfo.load(modelId) } ?: return
        if (myCar == null) {//新车
            car.setReplenishMode(carInfo.fuelType.value)
            return
        }
        if (myCar.CAR_MODEL_ID == modelId) return
        val oldFuel = myCar.fuelType
        val newFuel = carInfo.fuelType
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
            car.setReplenishMode(oldFuel.value)
            return
        }
        car.setReplenishMode(newFuel.value)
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
            ObjectUtils.loadImage(smallUrl, bigUrl, binding.carImg, null)
        } else {
            binding.emptyImgLay.visibility = View.VISIBLE
            binding.carImgChangeTag.visibility = View.GONE
            binding.carImg.setImageBitmap(null)
        }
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
    }
}
