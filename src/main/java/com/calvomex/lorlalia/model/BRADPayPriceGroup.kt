/*
 * Carries a payment agreement link and the list of BRAdPricePackage offers parsed from JSON.
 * Unknown keys are ignored, and absent keys leave the fields null.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRADPayPriceGroup : Serializable {
    @field:JsonProperty(value = "agreement_url")
    var agreement_url: String? = null
    @field:JsonProperty(value = "price_packages")
    var price_packages: List<BRAdPricePackage>? = null
}
