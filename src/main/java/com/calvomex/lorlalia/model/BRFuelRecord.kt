/*
 * Models one refuelling or charging record that Jackson maps through annotated fields only,
 * ignoring unknown keys and using custom converters for type, date, station id and color-free
 * numeric fields. The JsonIgnore members (distance, capacities, prices, cost per km, the
 * cumulative flag) are working values that are never read from or written to JSON. Derived getters
 * compute the volume from amount and unit price, the amount actually paid, and the effective unit
 * price. Whether a record counts as fueling or charging depends on replenishType alone, not on
 * TYPE.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.calvomex.lorlalia.utils.ToIntDeserializer
import com.calvomex.lorlalia.utils.ToLongSerialize
import com.calvomex.lorlalia.utils.ToMillisDeserialize

import java.io.Serializable
import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
class BRFuelRecord : Serializable {

    @JsonProperty("_id")
    var _ID: Long = 0

    @JsonIgnore
    var box_id: Long = 0

    /**
     * Stays -1 until set; the companion's TYPE_FUEL and TYPE_ELECTRIC match the values 1 and 2.
     */
    @JsonProperty("type")
    @JsonDeserialize(using = ToIntDeserializer::class)
    var TYPE = -1 //充能类型（1、燃油；2、充电。）

    /**
     * Read by is_fueling_record and is_charging_record, so the default -1 counts as fueling.
     */
    @JsonProperty("replenishType")
    var replenishType = -1 //补能类型（2为充电，其余为加油）

    @JsonProperty("date")
    @JsonDeserialize(using = ToMillisDeserialize::class)
    var DATE: Long = 0  //时间

    @JsonProperty("carId")
    var CAR_ID: Long = 0  //车辆的id

    @JsonProperty("stationId")
    @JsonSerialize(using = ToLongSerialize::class)
    var STATION_ID: String? = null //加油或充电站的id

    @JsonProperty("price")
    var PRICE: Float = 0.0f   //每升油价或每度电价

    @JsonProperty("yuan")
    var YUAN: Float = 0.0f //付款金额

    /**
     * On read, either the "payYuan" key or the "sfyuan" key fills this field; on write, it is
     * always emitted as "payYuan".
     */
    @JsonAlias("sfyuan")
    @JsonProperty("payYuan")
    var SF_YUAN: Float = 0.0f //实付款

    @JsonIgnore
    var distance: Float = 0.0f  //行驶里程：公里

    @JsonProperty("odometer")
    var ODOMETER: Int = 0   //总行驶里程，完成本次充能时的仪表总里程

    @JsonProperty("consumption")
    var CONSUMPTION: Float = 0.0f  //油耗或电耗

    @JsonIgnore
    var isCumulative: Boolean = false  //累加

    @JsonProperty("remark")
    var REMARK: String? = null   //备注

    @JsonProperty("remarkImages")
    var remarkImages: ArrayList<BRRemarkImage>? = null //备注图片

    @JsonProperty("lightOn")
    var LIGHT_ON: Boolean = false //指示灯是否亮着

    @JsonProperty("gassup")
    var GASS_UP: Boolean = false //是否加满

    @JsonProperty("forget")
    var FORGET_LAST_TIME: Boolean = false //此次充能忘记了上次充能记录

    @JsonProperty("chargedKwh")
    var chargedKwh: Float = 0f //充电的度数

    @JsonProperty("eCspt")
    var eCspt: Float = 0f //电耗

    @JsonProperty("fCspt")
    var fCspt: Float = 0f

    @JsonProperty("fPercentBeforeFuel")
    var fPercentBeforeFuel = 0f //加油前油量百分比

    @JsonProperty("fPercentAfterFuel")
    var fPercentAfterFuel = 1.0f  //加油后油量百分比

    @JsonProperty("ePercentBeforeCharge")
    var ePercentBeforeCharge = 0f //充电前电量百分比

    @JsonProperty("ePercentAfterCharge")
    var ePercentAfterCharge = 1.0f  //充电后电量百分比

    /**
     * Returns 0 whenever price or amount is not positive, which avoids dividing by zero. For
     * example, YUAN 300 and PRICE 7.5 give 40.
     */
    val liter: Float
        get() = if (PRICE <= 0 || YUAN <= 0) 0f else YUAN / PRICE

    /**
     * Falls back to YUAN when either value is not positive. For example, YUAN 300 with SF_YUAN 280
     * gives 280, and with SF_YUAN 0 gives 300.
     */
    val payYuan: Float
        get() = if (YUAN > 0 && SF_YUAN > 0) SF_YUAN else YUAN

    @JsonIgnore
    var eCapacity = 0f

    @JsonIgnore
    var fCapacity = 0f

    //已加油量
    @JsonProperty("fueledLiter")
    var fueledLiter = 0f

    //本次的电价
    @JsonIgnore
    var ePrice = 0f

    //最近一次的电价
    @JsonIgnore
    var ePriceRecent = 0f

    @JsonIgnore
    var fPrice = 0.0f

    @JsonIgnore
    var fPriceRecent = 0.0f

    @JsonIgnore
    var yuan_per_km_of_e = 0f

    @JsonIgnore
    var yuan_per_km_of_f = 0f

    /**
     * Paid amount per unit. With payYuan 280 and liter 40 the result is 7.0; it is 0 when liter is
     * 0.
     */
    val realPrice: Float
        get() {
            val l = liter
            return if (l > 0) {
                payYuan / l
            } else {
                0.0f
            }
        }

    /**
     * Exactly one of these two getters is true for any record; only replenishType 2 marks
     * charging.
     */
    val is_fueling_record: Boolean
        get() = replenishType != 2

    val is_charging_record: Boolean
        get() = replenishType == 2

    companion object {
        /**
         * Values meant for TYPE, not for replenishType.
         */
        const val TYPE_FUEL = 1
        const val TYPE_ELECTRIC = 2
    }
}
