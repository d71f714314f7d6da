/*
 * Holds one record that ObjectBox stores as an entity and Jackson reads and writes as JSON, with
 * the JSON keys given by each @JsonProperty. box_id, which is the store's key, and ODOMETER_ADD
 * are kept out of JSON. getPayYuan picks which of the two amounts counts as paid.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.objectbox.annotation.Entity;

import java.io.Serializable;
import java.util.ArrayList;

@Entity
@JsonIgnoreProperties(ignoreUnknown = true)
public final class OilRecord implements Serializable {
    /**
     * Only the store sets this key, through setBox_id in OilRecordCursor.put. Because Jackson
     * ignores it, JSON input never sets it.
     */
    @JsonIgnore
    private long box_id;
    @JsonProperty("_id")
    public long _ID;
    @JsonProperty("date")
    public long DATE;
    @JsonProperty("odometer")
    public int ODOMETER;
    @JsonIgnore
    public int ODOMETER_ADD;
    @JsonProperty("price")
    public float PRICE;
    @JsonProperty("yuan")
    public float YUAN;
    @JsonProperty("sfyuan")
    public float SF_YUAN;
    @JsonProperty("remark")
    public String REMARK;
    @JsonProperty("type")
    public int TYPE;
    @JsonProperty("carId")
    public long CAR_ID;
    @JsonProperty("gassup")
    public boolean GASS_UP;
    @JsonProperty("forget")
    public boolean FORGET_LAST_TIME;
    @JsonProperty("lightOn")
    public boolean LIGHT_ON;
    @JsonProperty("stationId")
    @JsonSerialize(using = String2LongSerialize.class)
    public String STATION_ID;

    @JsonProperty("consumption")
    public float CONSUMPTION;

    /**
     * The list is final and starts empty, and String2ArraySerialize is used for reading it. It has
     * no entry in OilRecord_, so OilRecordCursor does not store it.
     */
    @JsonProperty("remarkImages")
    @JsonDeserialize(using = String2ArraySerialize.class)
    public final ArrayList<RemarkImage> remarkImages = new ArrayList<RemarkImage>();

    /**
     * Returns YUAN only when YUAN is positive and SF_YUAN is zero or less; otherwise it returns
     * SF_YUAN. Examples: YUAN 50 with SF_YUAN 0 gives 50; YUAN 50 with SF_YUAN 45 gives 45; YUAN 0
     * with SF_YUAN -1 gives -1.
     */
    public final float getPayYuan() {
        return YUAN > 0 && SF_YUAN <= 0f ? YUAN : SF_YUAN;
    }

    public final long getBox_id() {
        return this.box_id;
    }

    public final void setBox_id(long box_id) {
        this.box_id = box_id;
    }
}
