/*
 * Metadata for one stored backup, as listed in BRAccountInfo.clientData. It holds app and data
 * versions, device id, backup time, odometer and size, and is Serializable.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
class BRBackupInfo : Serializable {

    @JsonProperty(value = "appVer")
    var appVer: String? = null

    /**
     * Stays 0 when absent. Odometer and size below arrive as strings, not numbers.
     */
    @JsonProperty(value = "backupTime")
    var backupTime: Long = 0

    @JsonProperty(value = "backupVersion")
    var backupVersion: String? = null

    @JsonProperty(value = "dataVer")
    var dataVer = 0

    @JsonProperty(value = "devId")
    var devId: String? = null

    @JsonProperty(value = "odometer")
    var odometer: String? = null

    @JsonProperty(value = "size")
    var size: String? = null

}
