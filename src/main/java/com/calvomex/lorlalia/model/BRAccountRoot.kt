/*
 * Top-level account payload that wraps the main account and a list of child accounts. Both are
 * null when their keys are missing.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
class BRAccountRoot : BRBaseModel() {

    @JsonProperty(value = "accountInfo") var accountInfo: BRAccountInfo? = null
    @JsonProperty(value = "childAccountInfo") var childAccountInfo: List<BRChildAccountInfo>? = null

}
