/*
 * Car record that Jackson maps from JSON by field annotations. It holds identity, selection flag,
 * model, fuel mode, purchase date and lists of the car's fuel, maintenance, reminder, expense and
 * income records. getFuelType turns the numeric replenishMode into a BRCarFuelType. equals and
 * hashCode look only at identity and descriptive fields, leaving out the record lists,
 * replenishMode, odometerCorrection, sortId, image and box_id. The companion's load reads a stored
 * car by _ID through a CarRepository box query.
 */
package com.calvomex.lorlalia.model

import unnamed.CarRepository
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * 车信息
 */

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRCar : Serializable {
    @JsonProperty("_id")
    var _ID: Long = 0

    @JsonProperty("name")
    var CAR_NAME: String? = null

    @JsonProperty("selected")
    var CAR_SELECTED: Int = 0

    /**
     * 车型id
     */
    @JsonProperty("model")
    var CAR_MODEL_ID: Long = 0

    @JsonProperty("uuid")
    var CAR_UUID: Long = 0

    /**
     * 车类型
     */
    @JsonProperty("vehicleType")
    var vehicleType: Int = 1

    /**
     * 补能（加油）模式
     *  1 加油
     *  2 充电
     *  3 混动
     *  -1 默认值，不确定
     */
    @JsonProperty("replenishMode")
    var replenishMode: Int = -1

    /**
     * 购车时间
     */
    @JsonProperty("buyDate")
    var buyDate: String? = null

    /**
     * 里程修正
     */
    @JsonProperty("odometerCorrection")
    var odometerCorrection: Int? = null

    @JsonProperty("sortId")
    var sortId: Int = 0

    @JsonProperty("car_main_img")
    var carMainImg: String? = null

    @JsonProperty("fuelRecords")
    var fuelRecords: List<BRFuelRecord>? = null

    @JsonProperty("fuelRecordDraft")
    var fuelRecordDraft: BRFuelRecord? = null

    @JsonProperty("maintainRecords")
    var maintainRecords: List<BRMaintain>? = null

    @JsonProperty("reminderRecords")
    var reminderRecords: List<BRRemind>? = null

    @JsonProperty("expenseRecords")
    var expenseRecords: List<BRExpenseRecord>? = null

    @JsonProperty("incomeRecords")
    var incomeRecords: List<BRIncomeRecord>? = null

    @JsonIgnore
    var box_id = 0L

    fun getFuelType(): BRCarFuelType {
        // Only 2 and 3 map to ELECTRIC and MIX. Mode 1, the default -1 and any other value all
        // fall through to FUEL.
        when(replenishMode) {
            BRCarFuelType.ELECTRIC.value -> {
                return BRCarFuelType.ELECTRIC
            }
            BRCarFuelType.MIX.value -> {
                return BRCarFuelType.MIX
            }
        }
        return BRCarFuelType.FUEL
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as BRCar

        // These seven fields are the same ones hashed in hashCode, so cars that compare equal also
        // hash alike. A field added to one method must be added to the other.
        if (_ID != other._ID) return false
        if (CAR_NAME != other.CAR_NAME) return false
        if (CAR_SELECTED != other.CAR_SELECTED) return false
        if (CAR_MODEL_ID != other.CAR_MODEL_ID) return false
        if (CAR_UUID != other.CAR_UUID) return false
        if (vehicleType != other.vehicleType) return false
        if (buyDate != other.buyDate) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold; a null CAR_NAME or buyDate contributes 0.
        var result = _ID.hashCode()
        result = 31 * result + (CAR_NAME?.hashCode() ?: 0)
        result = 31 * result + CAR_SELECTED
        result = 31 * result + CAR_MODEL_ID.hashCode()
        result = 31 * result + CAR_UUID.hashCode()
        result = 31 * result + vehicleType
        result = 31 * result + (buyDate?.hashCode() ?: 0)
        return result
    }

    companion object {
        /** The stored car with this _ID, or null for 0 (no car: a new one is being added). */
        @JvmStatic
        fun load(carId: Int): BRCar? {
            if (carId == 0) return null
            // The Int id is widened to Long to match _ID. use closes the built query once
            // findFirst has returned the first match, or null when none matches.
            return CarRepository.getCarDao().getBox().query().equal(BRCar_._ID, carId.toLong()).build().use {
                it.findFirst()
            }
        }
    }
}
