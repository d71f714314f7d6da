/*
 * Public-field container for the app's stored data: version numbers, channel, device id, location,
 * cars, saved stations, expense types and a keyed map of TriadItem entries. Every field is null or
 * 0 until assigned.
 */
package com.calvomex.lorlalia.database.model;

import com.calvomex.lorlalia.expense.ExpenseType;

import java.util.List;
import java.util.Map;

public class LorlaliaData {
    public int appVer;
    public int dataVer;
    public String channel;
    public String devId;
    public UserLocation userLocation;
    public List<CarRecord> cars;
    public Map<String, TriadItem> triadPreferences;
    public MyStations myStations;
    public List<ExpenseType> expenseTypes;

    /**
     * Pairs an int type with an untyped value; triadPreferences maps string keys to these.
     */
    public static class TriadItem {
        public int type;
        public Object value;
    }
}
