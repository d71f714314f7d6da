/*
 * Holds a dated consumption value; missing keys leave both at zero.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonProperty

class BRCityRefConsumption {
    @JsonProperty("date")
    var date = 0L
    @JsonProperty("consumption")
    var consumption = 0F
}
