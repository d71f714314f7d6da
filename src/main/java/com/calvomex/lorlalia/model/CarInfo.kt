/*
 * Describes one car model. Jackson fills it from JSON that may carry extra keys, and the ObjectBox
 * `@Entity` annotation makes it a stored record. The only logic is `isElectric`, a text test on
 * the fuel type; everything else is data.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import io.objectbox.annotation.Entity

@Entity
@JsonIgnoreProperties(ignoreUnknown = true)
class CarInfo {
    /**
     * `_ID` comes from the JSON key "id" and is a different field from `box_id`.
     */
    @JvmField
    @JsonProperty("id")
    var _ID: Long = 0

    /**
     * Hidden from JSON in both directions, so it never takes its value from a server payload.
     */
    @JsonIgnore
    var box_id: Long = 0

    /**
     * `CHEXI`, `PINPAI` and `TANK` start at -1. A payload that omits them leaves -1, which differs
     * from an explicit 0.
     */
    @JvmField
    @JsonProperty("chexi")
    var CHEXI = -1

    @JvmField
    @JsonProperty("pinpai")
    var PINPAI = -1

    @JvmField
    @JsonProperty("name")
    var NAME = ""

    @JvmField
    @JsonProperty("displacement")
    var DISPLACEMENT = ""

    @JvmField
    @JsonProperty("engine")
    var ENGINE = ""

    @JvmField
    @JsonProperty("gearbox")
    var GEARBOX = ""

    @JvmField
    @JsonProperty("tank")
    var TANK = -1

    @JvmField
    @JsonProperty("cheXiName")
    var CHEXI_NAME: String? = null

    @JvmField
    @JsonProperty("pinPaiName")
    var PINPAI_NAME: String? = null

    @JvmField
    @JsonProperty("refConsumption")
    var REFCONSUMPTION: Float = 0f

    @JvmField
    @JsonProperty("fuelType")
    var FUEL_TYPE: String? = null

    @JvmField
    @JsonProperty("weight")
    var WEIGHT: Int = 0

    @JvmField
    @JsonProperty("car_type")
    var CAR_TYPE: String? = null

    /**
     * Substring match on `FUEL_TYPE` against a fixed marker. A null fuel type gives false, and any
     * longer text that contains the marker also counts.
     */
    fun isElectric(): Boolean {
        return FUEL_TYPE?.contains("纯电动") ?: false
    }

    @JvmField
    @JsonProperty("gasType")
    var GAS_TYPE: String? = null

    @JvmField
    @JsonProperty("envGrade")
    var ENV_GRADE: String? = null

    @JvmField
    @JsonProperty("is_auto")
    var IS_AUTO = 0

    @JvmField
    @JsonProperty("compressionRate")
    var COMPRESSION_RATE = 0f

    @JvmField
    @JsonProperty("is_turbo")
    var IS_TURBO = 0

    @JvmField
    @JsonProperty("maintIntervalDistance")
    var MAINT_INTERVAL_DISTANCE = 0

    @JvmField
    @JsonProperty("engineType")
    var ENGINE_TYPE: String? = null

    @JvmField
    @JsonProperty("engineInflow")
    var ENGINE_INFLOW: String? = null

    @JvmField
    @JsonProperty("factoryPrice")
    var FACTORY_PRICE: Float = 0f

    @JvmField
    @JsonProperty("csptRangeMin")
    var CSPT_RANGE_MIN: Float = 0f

    @JvmField
    @JsonProperty("csptRangeMax")
    var CSPT_RANGE_MAX: Float = 0f
}
