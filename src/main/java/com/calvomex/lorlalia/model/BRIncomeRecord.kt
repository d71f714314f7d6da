/*
 * Holds one car income entry that Jackson reads from and writes to JSON under short keys, and that
 * is also Java-Serializable.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.calvomex.lorlalia.utils.ToMillisDeserialize

import java.io.Serializable
import java.util.ArrayList

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRIncomeRecord: Serializable {
    @JsonIgnore
    var box_id = 0L

    /**
     * Absent keys leave the defaults, such as 0 here or -1 for type.
     */
    @JsonProperty("carId")
    var INC_CAR_ID: Long = 0

    /**
     * 收入类型ID
     */
    @JsonProperty("type")
    var INC_TYPE: Long = -1

    /**
     * 日期，时间戳单位毫秒
     */
    @JsonProperty("date")
    @JsonDeserialize(using = ToMillisDeserialize::class)
    var INC_DATE = 0L


    /**
     * 记录ID
     */
    @JsonProperty("_id")
    var _ID: Long = 0

    /**
     * 收入说明
     */
    @JsonProperty("description")
    var INC_DESC: String? = null

    /**
     * 收入金额
     */
    @JsonProperty("income")
    var INC_INCOME: Float = 0.0f

    /**
     * Stays null when the input has no remarkImages key.
     */
    @JsonProperty("remarkImages")
    var remarkImages: ArrayList<BRRemarkImage>? = null
}
