/*
 * Maps a JSON city entry with name, province and active user count; firstPy has no JSON name and,
 * with getter detection off, is not written to JSON.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRCityItem: Serializable {
    @JsonProperty("city_name")
    var city_name: String? = null
    @JsonProperty("province_name")
    var province_name: String? = null
    @JsonProperty("active_user_num")
    var active_user_num = 0
    var firstPy: String? = null
}
