/*
 * Holds one expense category, stored by ObjectBox and read from or written to JSON through Jackson
 * annotations. box_id is the store key and is left out of JSON, while _ID travels as "_id". The
 * Companion class and a static block supply built-in categories: two fixed shared instances,
 * oilType and undefineType, and a list of four defaults rebuilt on each getDefList call. Every
 * built-in starts with box_id 0, so saving one lets the store assign its key.
 */
package com.calvomex.lorlalia.model;

import android.graphics.Color;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;
import java.util.ArrayList;

@Entity
@JsonIgnoreProperties(ignoreUnknown = true)
public final class ExpenseType implements Serializable {

    /**
     * These are the SPEND_TYPE values. New instances default to NORMAL_TYPE, and among the
     * defaults only the third category uses YEAR_TYPE.
     */
    public static final int NORMAL_TYPE = 1;
    public static final int YEAR_TYPE = 2;
    /**
     * Assigned in the static block at the end of the class. Companion's getters read these fields
     * when called, so they see the finished objects.
     */
    public static final ExpenseType oilType;
    public static final ExpenseType undefineType;
    @JsonIgnore
    @Id(assignable = true)
    private long box_id;
    @JsonProperty("_id")
    public long _ID;
    /**
     * 类型名称
     */
    @JsonProperty("name")
    public String TYPE_NAME;
    /**
     * 花销类型(普通/年花销)
     */
    @JsonProperty("spendType")
    public int SPEND_TYPE = NORMAL_TYPE;
    /**
     * 描述
     */
    @JsonProperty("description")
    public String TYPE_DESC;
    /**
     * 类型颜色
     */
    @JsonProperty("color")
    public int TYPE_COLOR;

    public final long getBox_id() {
        return box_id;
    }

    public final void setBox_id(long j) {
        box_id = j;
    }

    /**
     * Exposes the built-in categories through instance methods. The public constructor ignores its
     * marker argument and simply runs the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ExpenseType getOilType() {
            return ExpenseType.oilType;
        }

        public final ExpenseType getUndefineType() {
            return ExpenseType.undefineType;
        }

        /**
         * Builds a fresh list and fresh objects on every call, so a caller may change or save the
         * returned entries without affecting later calls. The four entries take _ID 100000 to
         * 100003, above the 99998 and 99999 used by the two static categories.
         */
        public final ArrayList<ExpenseType> getDefList() {
            ArrayList<ExpenseType> expenseTypes = new ArrayList<>();
            ExpenseType expenseType = new ExpenseType();
            expenseType.setBox_id(0);
            expenseType._ID = 100000L;
            expenseType.TYPE_NAME = "行车费";
            expenseType.SPEND_TYPE = ExpenseType.NORMAL_TYPE;
            expenseType.TYPE_DESC = "高速费，过桥费，轮渡费和停车费等";
            // Color.parseColor turns "#RRGGBB" into an opaque ARGB int; for example, "#03A9F4"
            // becomes 0xFF03A9F4.
            expenseType.TYPE_COLOR = Color.parseColor("#03A9F4");
            expenseTypes.add(expenseType);

            expenseType = new ExpenseType();
            expenseType.setBox_id(0);
            expenseType._ID = 100001L;
            expenseType.TYPE_NAME = "维修保养";
            expenseType.SPEND_TYPE = ExpenseType.NORMAL_TYPE;
            expenseType.TYPE_DESC = "保养，修车，拖车，洗车和美容等费用";
            expenseType.TYPE_COLOR = Color.parseColor("#F65A46");
            expenseTypes.add(expenseType);

            expenseType = new ExpenseType();
            expenseType.setBox_id(0);
            expenseType._ID = 100002L;
            expenseType.TYPE_NAME = "保险和交通规费";
            expenseType.SPEND_TYPE = ExpenseType.YEAR_TYPE;
            expenseType.TYPE_DESC = "车险，车船税，牌照和审验等费用";
            expenseType.TYPE_COLOR = Color.parseColor("#AF82D6");
            expenseTypes.add(expenseType);

            expenseType = new ExpenseType();
            expenseType.setBox_id(0);
            expenseType._ID = 100003L;
            expenseType.TYPE_NAME = "其他";
            expenseType.SPEND_TYPE = ExpenseType.NORMAL_TYPE;
            // Unlike the null left on oilType and undefineType, this empty description is still
            // written when the type is stored, since ExpenseTypeCursor skips only null strings.
            expenseType.TYPE_DESC = "";
            expenseType.TYPE_COLOR = Color.parseColor("#CCCCCC");
            expenseTypes.add(expenseType);

            return expenseTypes;
        }
    }

    /**
     * Declared before the static block, but creating Companion reads neither oilType nor
     * undefineType, so the order does not matter here.
     */
    public static final Companion Companion = new Companion(null);

    /** The default types (Companion.getDefList), for callers that read them as a static. */
    public static ArrayList<ExpenseType> getDefList() {
        // Delegates to the Companion, so it too returns a new list on each call.
        return Companion.getDefList();
    }

    static {
        // Runs when the class is first initialised. Neither instance sets TYPE_DESC, so both keep
        // a null description.
        ExpenseType expenseType = new ExpenseType();
        expenseType.setBox_id(0);
        expenseType._ID = 99999L;
        expenseType.TYPE_NAME = "油费";
        expenseType.SPEND_TYPE = ExpenseType.NORMAL_TYPE;
        expenseType.TYPE_COLOR = Color.parseColor("#07b062");
        oilType = expenseType;

        expenseType = new ExpenseType();
        expenseType.setBox_id(0);
        expenseType._ID = 99998L;
        expenseType.TYPE_NAME = "未定义";
        expenseType.SPEND_TYPE = ExpenseType.NORMAL_TYPE;
        expenseType.TYPE_COLOR = Color.parseColor("#999999");
        undefineType = expenseType;
    }

}
