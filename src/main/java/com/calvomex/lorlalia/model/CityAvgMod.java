/*
 * Binds city, province, two float consumption figures and a sample count from JSON, and also keeps
 * a list that Jackson neither reads nor writes.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class CityAvgMod {

    @JsonProperty("city")
    public String city;
    @JsonProperty("province")
    public String province;
    @JsonProperty("stdCon")
    public float stdCon;
    @JsonProperty("modelAvgCspt")
    public float modelAvgCspt;
    @JsonProperty("samples")
    public int samples;
    @JsonIgnore
    private final ArrayList<CityAvgOilMod> refConsumptions = new ArrayList<>();

    public final ArrayList<CityAvgOilMod> getRefConsumptions() {
        return refConsumptions;
    }
}
