/*
 * Holds one JSON record that Jackson reads or writes. Being Serializable, instances can also go
 * through Java serialization.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
class BRCarPP : Serializable {
    @JsonProperty("ID")
    var ID: Int = 0

    @JsonProperty("NAME")
    var NAME: String? = null

    /**
     * The JSON key is IMG, not PIC, because getters are hidden and only this annotated field is
     * mapped.
     */
    @JsonProperty("IMG")
    var PIC: String? = null

}
