/*
 * Describes one purchasable package from JSON, as listed in BRADPayPriceGroup.price_packages: an
 * id, a quota in days and a price fee. Each defaults to 0 when its key is missing.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRAdPricePackage : Serializable {
    @field:JsonProperty(value = "package_id")
    var package_id: Int = 0
    @field:JsonProperty(value = "quota_days")
    var quota_days: Int = 0
    @field:JsonProperty(value = "price_fee")
    var price_fee: Int = 0
}
