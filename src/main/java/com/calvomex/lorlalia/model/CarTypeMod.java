/*
 * Binds a car type entry from JSON using uppercase keys: a name, a long ID, and two int fields
 * CX_ID and PP_ID.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public final class CarTypeMod implements Serializable {
    @JsonProperty("NAME")
    public String NAME;
    @JsonProperty("ID")
    public long ID;
    @JsonProperty("CX_ID")
    public int CX_ID;
    @JsonProperty("PP_ID")
    public int PP_ID;
}
