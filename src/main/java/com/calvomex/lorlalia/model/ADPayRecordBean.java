/*
 * Holds one pay record bound from JSON by Jackson: each public field maps to the snake_case key in
 * its annotation, and unknown keys are skipped.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class ADPayRecordBean implements Serializable {
    @JsonProperty("quota_days")
    public int quota_days;
    @JsonProperty("time_in_ut")
    public long time_in_ut;
    @JsonProperty("amount_fee")
    public int amount_fee;
    @JsonProperty("end_date")
    public String end_date;
}
