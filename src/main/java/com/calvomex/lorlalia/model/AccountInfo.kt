/*
 * Jackson-mapped account payload whose unknown keys are ignored and whose fields are mutable plain
 * JVM fields. Every constructor argument except the nullable `accountSetting` has a default, so
 * Kotlin callers must pass that one.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AccountInfo(
    @JsonProperty("clientData")
    @JvmField
    var clientData: java.util.ArrayList<ClientDataBrief>? = null,
    @JsonProperty("accountId")
    @JvmField
    var accountId: Int = 0,
    @JsonProperty("clientBackupVersion")
    @JvmField
    var clientBackupVersion: Int = 0,
    @JsonProperty("carSpecificationUpdateInterval")
    @JvmField
    var carSpecificationUpdateInterval: Int = 0,
    @JsonProperty("carRankUpdateInterval")
    @JvmField
    var carRankUpdateInterval: Int = 0,
    @JsonProperty("accountSetting")
    @JvmField
    var accountSetting: AccountSettingBean?
)
