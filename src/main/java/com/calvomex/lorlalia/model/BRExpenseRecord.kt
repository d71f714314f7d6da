/*
 * Maps one expense record to and from JSON, tied to a car id, with an optional maintenance link
 * and remark images.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.calvomex.lorlalia.utils.ToMillisDeserialize

import java.io.Serializable

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRExpenseRecord : Serializable {
    /**
     * Excluded from JSON in both directions, so it stays 0 after parsing unless set in code.
     */
    @JsonIgnore
    var box_id = 0L
    @JsonProperty("_id")
    var _ID = 0L// Long，唯一标识
    @JsonProperty("carId")
    var EXP_CAR_ID = 0L// Long，车的id
    @JsonProperty("type")
    var EXP_TYPE = -1L// Long，支出类型
    @JsonProperty("expense")
    var EXP_EXPENSE = 0f// Float，费用金额
    /**
     * The date passes through ToMillisDeserialize rather than plain Long parsing.
     */
    @JsonDeserialize(using = ToMillisDeserialize::class)
    @JsonProperty("date")
    var EXP_DATE = 0L// Long，日期
    @JsonProperty("description")
    var EXP_DESC: String? = null// String，备注文字描述
    /**
     * Nullable, so a record without a maintenance link stays null instead of 0.
     */
    @JsonProperty("maintain_id")
    var maintain_id: Long? = null
    @JsonProperty("remarkImages")
    var remarkImages: ArrayList<BRRemarkImage>? = null
}
