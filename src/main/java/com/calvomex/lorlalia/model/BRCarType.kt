/*
 * Holds a Jackson-mapped, Serializable record with an ID and a name, plus two integer values,
 * CX_ID and PP_ID.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
class BRCarType: Serializable {

    /**
     * This ID is a Long, unlike the Int ID in BRCarPP, and it stays 0L when the key is absent.
     */
    @JsonProperty("ID")
    var ID: Long = 0L

    @JsonProperty("NAME")
    var NAME: String? = null

    @JsonProperty("CX_ID")
    var CX_ID: Int = 0

    @JsonProperty("PP_ID")
    var PP_ID: Int = 0

}
