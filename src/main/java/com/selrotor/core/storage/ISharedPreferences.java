/*
 * Key-value settings contract with matching get, put and commit methods for String, Integer,
 * Boolean, Double and Long values, each getter taking a second argument of the same type. Bulk
 * apply and commit, single-key apply, removal, clearing and key lookup complete it.
 */
package com.selrotor.core.storage;

public interface ISharedPreferences {

    String getString(String key, String or);
    void putStringValue(String key, String value);
    void commitString(String key, String value);

    Integer getInt(String key, Integer or);
    void putIntValue(String key, Integer value);
    void commitInt(String key, Integer value);

    Boolean getBoolean(String key, Boolean or);
    void putBooleanValue(String key, Boolean value);
    void commitBoolean(String key, Boolean value);

    Double getDouble(String key, Double or);
    void putDoubleValue(String key, Double value);
    void commitDouble(String key, Double value);

    Long getLong(String key, Long or);
    void putLongValue(String key, Long value);
    void commitLong(String key, Long value);

    void applyAllValues();
    void commitAllValues();
    void applyValue(String key, Object value);

    void removeValue(String key);
    void clear();
    boolean containsKey(String key);
}
