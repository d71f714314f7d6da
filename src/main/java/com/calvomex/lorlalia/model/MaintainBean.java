/*
 * Record of one vehicle maintenance entry, stored as an ObjectBox entity and mapped to JSON by
 * Jackson under camel-case keys. box_id is the database key and is left out of JSON.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.objectbox.annotation.Entity;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@Entity
public final class MaintainBean implements Serializable {
    @JsonProperty("addTime")
    public long ADD_TIME;
    @JsonProperty("carId")
    public long CAR_ID;
    @JsonProperty("currentMileage")
    public int CURRENT_MILEAGE;
    @JsonProperty("dateTime")
    public long DATE_TIME;
    @JsonProperty("hasNotify")
    public int HAS_NOTIFY;
    @JsonProperty("isCost")
    public boolean IS_COST;
    @JsonProperty("maintains")
    public String MAINTAINS;
    @JsonProperty("message")
    public String MESSAGE;
    @JsonProperty("spend")
    public float SPEND;
    @JsonIgnore
    public long box_id;
    /**
     * Read from and written to JSON, but MaintainBeanCursor.put has no slot for it, so put does
     * not store it. The list is final and starts empty.
     */
    @JsonProperty("remarkImages")
    public final ArrayList<RemarkImage> remarkImages = new ArrayList<>();
}
