/*
 * One visitor's recent fuel record read from JSON, where similarOilType folds the raw oil_type
 * into grade 92 or 95.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class FuelStationRecentVisitorItem : Serializable {

    @JsonProperty("nick_name")
    var nick_name: String? = null

    @JsonProperty("oil_type")
    var oil_type: Int = 0

    @JsonProperty("rid")
    var rid: Long = 0

    @JsonProperty("price")
    var price: Double = 0.toDouble()

    @JsonProperty("yuan")
    var yuan: Double = 0.toDouble()

    @JsonProperty("user_id")
    var user_id: Long = 0

    @JsonProperty("when_added")
    var when_added: String? = null

    //95、97、195、197号归为95号，其余归为92号
    fun similarOilType(): Int {
        return if (this.oil_type == 92 || this.oil_type == 93) {
            92
        } else if (this.oil_type == 95 || this.oil_type == 97 || this.oil_type == 195 || this.oil_type == 197) {
            95
        } else {
            92
        }
    }
}
