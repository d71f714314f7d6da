/*
 * Binds a full backup snapshot from JSON: device and version info, cars, stations, user location,
 * expense and income types, and a string-keyed preference map; unknown top-level keys are skipped.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class BackUpMod {

    @JsonProperty("devId")
    public String devId;
    @JsonProperty("channel")
    public String channel;
    @JsonProperty("cars")
    public List<BRCar> cars;
    @JsonProperty("myStations")
    public MyStations myStations;
    @JsonProperty("userLocation")
    public Location userLocation;
    @JsonProperty("appVer")
    public int appVer;
    @JsonProperty("dataVer")
    public int dataVer;
    @JsonProperty("expenseTypes")
    public List<ExpenseType> expenseTypes;
    @JsonProperty("incomeTypes")
    public List<IncomeType> incomeTypes;
    @JsonProperty("triadPreferences")
    public Map<String, TriadItem> triadPreferences;

    /**
     * Bound through its getter and setter pairs; unlike the outer class, it carries no
     * ignore-unknown annotation.
     */
    public static final class TriadItem {
        private int type;
        /**
         * Untyped, so Jackson stores whatever the JSON holds here, such as a number, string, list
         * or map.
         */
        private Object value;

        public final int getType() {
            return this.type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final Object getValue() {
            return this.value;
        }

        public final void setValue(Object value) {
            this.value = value;
        }
    }
}
