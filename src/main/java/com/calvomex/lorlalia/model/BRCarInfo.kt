/*
 * Car model details that extend the BRBaseModel response envelope, so one JSON object carries both
 * status fields and the model's brand, series, engine, gearbox, consumption, price, tank, battery
 * and range data. Jackson binds the fields by annotation and skips unknown keys. getFuelType and
 * isElectric classify the model from its FUEL_TYPE text. The companion's load fetches one model by
 * id on the IO dispatcher.
 */
package com.calvomex.lorlalia.model

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import unnamed.CarInfoLookup
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty


/**
 * 车型信息
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRCarInfo : BRBaseModel() {

    /**
     * 车型id
     */
    @JsonProperty("id")
    var _ID: Long = 0

    /**
     * 车系id
     */
    @JsonProperty("chexi")
    var CHEXI: Int = -1

    /**
     * 品牌id
     */
    @JsonProperty("pinpai")
    var PINPAI: Int = -1

    /**
     * 车型名称
     */
    @JsonProperty("name")
    var NAME: String? = ""


    @JsonProperty("car_type")
    var CAR_TYPE: String? = null

    @JsonProperty("cheXiName")
    var CHEXI_NAME: String? = null

    @JsonProperty("pinPaiName")
    var PINPAI_NAME: String? = null

    /**
     * 排量
     */
    @JsonProperty("displacement")
    var DISPLACEMENT: String? = ""

    /**
     * 发动机类型
     */
    @JsonProperty("engine")
    var ENGINE: String? = ""

    /**
     * 变速箱
     */
    @JsonProperty("gearbox")
    var GEARBOX: String? = ""

    /**
     * 环保等级
     */
    @JsonProperty("envGrade")
    var ENV_GRADE: String? = null

    /**
     * 参考综合燃油消耗
     */
    @JsonProperty("refConsumption")
    var REFCONSUMPTION : Float = 0f

    /**
     * 厂家指导价格
     */
    @JsonProperty("factoryPrice")
    var FACTORY_PRICE : Float = 0f

    /**
     * 燃油标号
     */
    @JsonProperty("gasType")
    var GAS_TYPE: String? = null

    /**
     * 发动机冲程
     */
    @JsonProperty("engineType")
    var ENGINE_TYPE: String? = null

    /**
     * 进气方式
     */
    @JsonProperty("engineInflow")
    var ENGINE_INFLOW: String? = null

    /**
     * 发动机压缩比
     */
    @JsonProperty("compressionRate")
    var COMPRESSION_RATE: Float = 0f

    /**
     * 是否涡轮增压
     */
    @JsonProperty("is_turbo")
    var IS_TURBO:Int = 0

    /**
     * 是否是自动挡
     */
    @JsonProperty("is_auto")
    var IS_AUTO:Int = 0

    /**
     * 重量
     */
    @JsonProperty("weight")
    var WEIGHT:Int = 0

    /**
     * 燃油类型
     */
    @JsonProperty("fuelType")
    var FUEL_TYPE: String? = null

    /**
     * 保养间隔里程
     */
    @JsonProperty("maintIntervalDistance")
    var MAINT_INTERVAL_DISTANCE: Int = 0

    /**
     * 车辆类型
     */
    @JsonProperty("vehicle_type")
    var vehicle_type: Int = 1

    /**
     * Consumption range bounds; both stay 0 when the JSON omits them.
     */
    @JsonProperty("csptRangeMin")
    var CSPT_RANGE_MIN = 0f

    @JsonProperty("csptRangeMax")
    var CSPT_RANGE_MAX = 0f

    /* 油箱容量 */
    @JsonProperty("tank")
    var TANK : Float = -1f

    /**
     * 电池容量
     */
    @JsonProperty("eCapacity")
    var eCapacity : Float = -1f

    /**
     * Electric range figures under the three test cycles named by their keys; each stays 0 when
     * absent.
     */
    @JsonProperty("NEDCEVEndurance")
    var NEDCEVEndurance : Float = 0f

    @JsonProperty("WLTCEVEndurance")
    var WLTCEVEndurance : Float = 0f

    @JsonProperty("CLTCEVEndurance")
    var CLTCEVEndurance : Float = 0f

    fun getFuelType(): BRCarFuelType {
        // A null FUEL_TYPE becomes empty text, which matches nothing below and so yields FUEL.
        val type = FUEL_TYPE ?:""
        // Pure-electric text is checked first and wins over the hybrid checks. The case flag does
        // not matter for these Chinese terms.
        if (type.contains("纯电", false)) {
            return BRCarFuelType.ELECTRIC
        }
        // Plug-in hybrid and range-extender texts both map to MIX. Any other label, such as a
        // petrol or diesel one, falls through to FUEL.
        if (type.contains("插电式混合动力", false) ||
            type.contains("增程式", false)) {
            return BRCarFuelType.MIX
        }
        return BRCarFuelType.FUEL
    }

    fun isElectric(): Boolean {
        FUEL_TYPE?.let {
            // Needs the longer term 纯电动, which is narrower than getFuelType's 纯电. A text with only
            // 纯电 is therefore ELECTRIC there but not electric here.
            if (it.contains("纯电动", false))  return true
        }
        return false
    }

    /**
     * load must be called from a coroutine. It runs CarInfoLookup as the block on Dispatchers.IO
     * and casts the block's result to BRCarInfo?, so a non-null result of any other type throws
     * ClassCastException.
     */
    companion object {
        /** Looks up the car model's details on the server; null for a non-positive id or none found. */
        suspend fun load(modelId: Long): BRCarInfo? =
            withContext(
                Dispatchers.IO,
                CarInfoLookup(modelId, null, 1.toByte()) as suspend CoroutineScope.() -> Any?
            ) as BRCarInfo?
    }
}
