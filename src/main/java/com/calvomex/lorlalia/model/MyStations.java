/*
 * JSON wrapper whose "stations" key holds a list of Station objects; other keys are skipped, and a
 * missing key leaves the list null.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class MyStations {
    @JsonProperty("stations")
    public List<Station> stations;
}
