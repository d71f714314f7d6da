/*
 * Describes an account as returned in JSON: its id, auth token and type, nested settings, backup
 * list, update intervals and a floating entrance entry. Getters are not auto-detected, so only the
 * annotated names map. Unknown keys are skipped.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
class BRAccountInfo {

    @JsonProperty(value = "accountId") var accountId = 0
    @JsonProperty(value = "accountSetting") var accountSetting: AccountSettingBean? = null
    @JsonProperty(value = "authToken") var authToken: String? = null
    @JsonProperty(value = "authType") var authType = 0
    @JsonProperty(value = "carRankUpdateInterval") var carRankUpdateInterval = 0
    @JsonProperty(value = "carSpecificationUpdateInterval") var carSpecificationUpdateInterval = 0
    @JsonProperty(value = "clientBackupVersion") var clientBackupVersion = 0
    /**
     * Each entry describes one stored backup. The field is null, not an empty list, when the key
     * is absent.
     */
    @JsonProperty(value = "clientData") var clientData: ArrayList<BRBackupInfo>? = null
    @JsonProperty(value = "createdDate") var createdDate: String? = null
    /**
     * Defaults to 1 when the JSON omits it, unlike the other Int fields, which default to 0.
     */
    @JsonProperty(value = "ggAllowed") var ggAllowed = 1
    @JsonProperty(value = "mainFloatingEntrance") var mainFloatingEntrance: BRMainFloatingEntrance? = null

}
