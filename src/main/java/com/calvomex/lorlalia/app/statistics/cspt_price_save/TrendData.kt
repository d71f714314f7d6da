/*
 * One point of a price trend, filled by Jackson from the when, origin and actual keys.
 * CsptPriceSaveInfo holds a list of these points.
 */
package com.calvomex.lorlalia.app.statistics.cspt_price_save

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class TrendData {
    @JsonProperty("when")
    private var whenX: String? = null

    /**
     * Non-null Float with a 0f default, so a missing key reads as 0.
     */
    @JsonProperty("origin")
    private var origin = 0f

    @JsonProperty("actual")
    private var actual_value = 0f

    fun getActualValue(): Float {
        return actual_value
    }

    fun getOrigin(): Float {
        return origin
    }

    fun getWhenX(): String? {
        return whenX
    }
}
