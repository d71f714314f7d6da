/*
 * Describes an income category that is stored in the local ObjectBox database and read from or
 * written to JSON by Jackson, which skips unknown keys. Each instance carries two identifiers:
 * box_id is the database key and is hidden from JSON, while _ID is exchanged under the key "_id".
 * A shared placeholder instance and a factory for three preset categories give callers ready-made
 * values. Both leave box_id at 0, so putting them through a box inserts them as new rows.
 */
package com.calvomex.lorlalia.model;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;
import java.util.ArrayList;

@Entity
@JsonIgnoreProperties(ignoreUnknown = true)
public final class IncomeType implements Serializable {
    /**
     * Single holder for the static helpers; its constructor argument is unused and may be null.
     */
    public static final Companion Companion = new Companion(null);

    /** The default types (Companion.getDefList), for callers that read them as a static. */
    public static ArrayList<IncomeType> getDefList() {
        return Companion.getDefList();
    }
    /**
     * Placeholder category with _ID 99998, a grey colour and no description, so its TYPE_DESC
     * stays null; one instance is shared by every reader of this field.
     */
    public static final IncomeType undefineType;

    /**
     * Database key owned by ObjectBox: 0 means not yet stored, and IncomeTypeCursor.put writes the
     * assigned key back here.
     */
    @Id
    @JsonIgnore
    private long box_id;
    /**
     * Identifier carried in JSON as "_id"; it is stored as an ordinary column and is independent
     * of box_id.
     */
    @JsonProperty("_id")
    public long _ID;
    @JsonProperty("name")
    public String TYPE_NAME;
    @JsonProperty("description")
    public String TYPE_DESC;
    /**
     * ARGB colour as returned by Color.parseColor; for example "#999999" has no alpha digits, so
     * it parses to 0xFF999999 with full opacity.
     */
    @JsonProperty("color")
    public int TYPE_COLOR = 0;

    static {
        // The placeholder is fully filled in before it is assigned to the final static field.
        IncomeType incomeType = new IncomeType();
        incomeType.setBox_id(0L);
        incomeType._ID = 99998L;
        incomeType.TYPE_NAME = "未定义";
        incomeType.TYPE_COLOR = Color.parseColor("#999999");
        undefineType = incomeType;
    }

    public final long getBox_id() {
        return this.box_id;
    }

    public final void setBox_id(long box_id) {
        this.box_id = box_id;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final IncomeType getUndefineType() {
            return IncomeType.undefineType;
        }

        /**
         * Builds a new list of new instances on each call, so a caller can edit the result without
         * changing what later calls return.
         */
        public final ArrayList<IncomeType> getDefList() {
            ArrayList<IncomeType> arrayList = new ArrayList<>();
            IncomeType incomeType = new IncomeType();
            incomeType.setBox_id(0L);
            incomeType._ID = 100000L;
            incomeType.TYPE_NAME = "载客收入";
            incomeType.TYPE_DESC = "网约车、顺风车、专车等搭载乘客获得的收入";
            incomeType.TYPE_COLOR = Color.parseColor("#03A9F4");
            Unit unit = Unit.INSTANCE;
            arrayList.add(incomeType);
            IncomeType incomeType2 = new IncomeType();
            incomeType2.setBox_id(0L);
            incomeType2._ID = 100001L;
            incomeType2.TYPE_NAME = "运货收入";
            incomeType2.TYPE_DESC = "载运货物获得的收入";
            incomeType2.TYPE_COLOR = Color.parseColor("#F65A46");
            arrayList.add(incomeType2);
            IncomeType incomeType3 = new IncomeType();
            incomeType3.setBox_id(0L);
            incomeType3._ID = 100002L;
            incomeType3.TYPE_NAME = "其他收入";
            // An empty description rather than null, so put still writes the description column
            // for this entry.
            incomeType3.TYPE_DESC = "";
            incomeType3.TYPE_COLOR = Color.parseColor("#CCCCCC");
            arrayList.add(incomeType3);
            return arrayList;
        }
    }
}
