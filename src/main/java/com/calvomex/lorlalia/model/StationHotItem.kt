/*
 * Station summary read from JSON, with sample, car, price and average buy-time figures.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class StationHotItem : Serializable {

    @JsonProperty("rid")
    var rid: Long = 0

    @JsonProperty("sample_num")
    var sample_num: Int = 0

    @JsonProperty("name")
    var name: String? = null

    @JsonProperty("district")
    var district: String? = null

    /**
     * index is the only field with no JsonProperty, so it is not explicitly mapped and starts at
     * 0.
     */
    var index: Int = 0

    @JsonProperty("price")
    var price: Double = 0.toDouble()

    @JsonProperty("car_num")
    var car_num: Int = 0

    @JsonProperty("avg_buy_times")
    var avg_buy_times: Double = 0.toDouble()
}
