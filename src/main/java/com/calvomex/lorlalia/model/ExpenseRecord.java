/*
 * One expense entry, stored by ObjectBox and exchanged as JSON; the store key box_id is hidden
 * from JSON, while the id, date, amount, type, description, car id and image list use the keys
 * shown.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@Entity
public final class ExpenseRecord implements Serializable {

    @JsonIgnore
    @Id
    private long box_id;

    public final long getBox_id() {
        return box_id;
    }

    public final void setBox_id(long box_id) {
        this.box_id = box_id;
    }

    @JsonProperty("_id")
    public long _ID;

    @JsonProperty("date")
    public long EXP_DATE;
    @JsonProperty("expense")
    public float EXP_EXPENSE;
    /**
     * Starts at -1, so it stays -1 when the JSON has no type key.
     */
    @JsonProperty("type")
    public long EXP_TYPE = -1L;
    @JsonProperty("description")
    public String EXP_DESC;
    @JsonProperty("carId")
    public long EXP_CAR_ID;
    @JsonProperty("remarkImages")
    public final ArrayList<RemarkImage> remarkImages = new ArrayList<>();

    @Override
    public String toString() {
        // remarkImages is left out of the text.
        return "ExpenseRecord(box_id=" + box_id + ", _ID=" + _ID + ", EXP_DATE=" + EXP_DATE + ", EXP_EXPENSE=" + EXP_EXPENSE + ", EXP_TYPE=" + EXP_TYPE + ", EXP_DESC=" + EXP_DESC + ", EXP_CAR_ID=" + EXP_CAR_ID + ")";
    }

    /**
     * Copies the scalar fields only: box_id stays 0 and remarkImages starts empty, so putting the
     * copy adds a new stored row rather than replacing this one.
     */
    public final ExpenseRecord copy() {
        ExpenseRecord record = new ExpenseRecord();
        record._ID = this._ID;
        record.EXP_DATE = this.EXP_DATE;
        record.EXP_EXPENSE = this.EXP_EXPENSE;
        record.EXP_TYPE = this.EXP_TYPE;
        record.EXP_DESC = this.EXP_DESC;
        record.EXP_CAR_ID = this.EXP_CAR_ID;
        return record;
    }
}
