/*
 * Binds one dated consumption value from JSON: a long date and a float consumption.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class CityAvgOilMod {
    @JsonProperty("date")
    public long date;
    @JsonProperty("consumption")
    public float consumption;
}
