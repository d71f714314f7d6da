/*
 * Binds a short backup summary from JSON: device id, size, app and data versions, odometer, backup
 * time as a long, and a backup version string.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ClientDataBrief {
    @JsonProperty("devId")
    public String devId;

    @JsonProperty("size")
    public int size;

    @JsonProperty("appVer")
    public int appVer;

    @JsonProperty("dataVer")
    public int dataVer;

    @JsonProperty("odometer")
    public int odometer;

    @JsonProperty("backupTime")
    public long backupTime;

    @JsonProperty("backupVersion")
    public String backupVersion;
}
