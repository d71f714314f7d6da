/*
 * Binds one price package from JSON as three int fields (an id, a day count and a fee), and skips
 * keys not listed here.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ADPriceBean implements Serializable {
    @JsonProperty("package_id")
    public int package_id;
    @JsonProperty("quota_days")
    public int quota_days;
    @JsonProperty("price_fee")
    public int price_fee;
}
