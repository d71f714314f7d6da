/*
 * Holds one maintenance or repair entry for a car with the same JSON mapping style as the other
 * records; its companion removes an entry together with the expense records linked to it by
 * maintain_id.
 */
package com.calvomex.lorlalia.model

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import unnamed.CarRepository
import android.app.Activity
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable
import java.util.ArrayList

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRMaintain: Serializable {
    @JsonIgnore
    var box_id = 0L

    /**
     * 车辆ID
     */
    @JsonProperty("carId")
    var CAR_ID: Long = 0

    /**
     * 添加时间
     */
    @JsonProperty("addTime")
    var ADD_TIME = 0L

    /**
     * 当前里程
     */
    @JsonProperty("currentMileage")
    var CURRENT_MILEAGE: Int = 0

    /**
     * 保养维修日期
     */
    @JsonProperty("dateTime")
    var DATE_TIME = 0L

    /**
     * 记录ID
     */
    @JsonProperty("id")
    var _ID: Long = 0

    /**
     * 一次保养或维修所消费的金额
     */
    @JsonProperty("spend")
    var SPEND: Float = 0.0f

    /**
     * 添加一次记录的描述，可以不填
     */
    @JsonProperty("message")
    var MESSAGE: String? = null

    /**
     * 保养的项目
     */
    @JsonProperty("maintains")
    var MAINTAINS: String? = null

    @JsonProperty("remarkImages")
    var remarkImages: ArrayList<BRRemarkImage>? = null

    companion object {
        /**
         * Deletes the maintenance entry with its remark images and the expense records made from
         * it (their maintain_id is its _ID, as MaintainSaveLambda sets it), then reports success to callback.
         */
        suspend fun deleteTransaction(activity: Activity, maintain: BRMaintain, callback: (Boolean) -> Unit) {
            // The query and deletes run on the IO dispatcher, and the calling coroutine waits here
            // until they finish.
            withContext(Dispatchers.IO) {
                // Finds every expense whose maintain_id equals this entry's _ID; use closes the
                // built query once find returns.
                val expenses = CarRepository.getExpenseDao().getBox().query()
                    .equal(BRExpenseRecord_.maintain_id, maintain._ID).build().use { it.find() }
                for (expense in expenses) {
                    CarRepository.getExpenseDao().delete(expense)
                }
                // The maintenance entry is deleted last, after its linked expenses.
                CarRepository.getMaintainDao().delete(maintain)
            }
            // Runs on the caller's context and gets true whenever no exception was thrown; an
            // exception skips it.
            callback(true)
        }
    }
}
