/*
 * Holds one income entry, stored by ObjectBox and mapped to JSON by Jackson. box_id is the store
 * key and stays out of JSON, while _ID travels as "_id". IncomeRecordCursor reads the key through
 * getBox_id and writes back the one the store assigns through setBox_id.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings({"WeakerAccess"})
@Entity
@JsonIgnoreProperties(ignoreUnknown = true)
public final class IncomeRecord implements Serializable {

    // Never set from JSON, so a parsed record keeps box_id 0 until it is stored.
    @JsonIgnore
    @Id(assignable = true)
    private long box_id;

    @JsonProperty("_id")
    public long _ID;
    /**
     * 收入金额
     */
    @JsonProperty("income")
    public float INC_INCOME;
    /**
     * 收入类型
     */
    @JsonProperty("type")
    public long INC_TYPE = -1;
    /**
     * 描述
     */
    @JsonProperty("description")
    public String INC_DESC;
    /**
     * 收入时间
     */
    @JsonProperty("date")
    public long INC_DATE;
    /**
     * 所花车辆的id
     */
    @JsonProperty("carId")
    public long INC_CAR_ID;

    // Declared final, so the list object stays the same for the record's lifetime; only its
    // contents change.
    @JsonProperty("remarkImages")
    public final ArrayList<RemarkImage> remarkImages = new ArrayList<>();

    public final long getBox_id() {
        return box_id;
    }

    public final void setBox_id(long j) {
        box_id = j;
    }

}
