/*
 * Plain JSON holder for a name, an icon URL and a landing URL; unknown JSON keys are ignored when
 * reading.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class HDConfigBean {
    @JsonProperty("name")
    public String name;
    @JsonProperty("icon_url")
    public String icon_url;
    @JsonProperty("landing_url")
    public String landing_url;
}
