/*
 * Holds one month's spending as a map from a day key to a summed amount, with the year and month
 * taken from Calendar, and checks whether a timestamp falls in that month. addRecord accumulates
 * amounts per key. The month checks and getTime all use the default time zone through
 * Calendar.getInstance().
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 用于统计一个月的花费
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class SpendMonthDataMod {

  @JsonProperty("year")
  public int year;
  @JsonProperty("month")
  public int month;
  @JsonProperty("spendMaps")
  public final HashMap<Long, Float> spendMaps = new HashMap<>();

  public SpendMonthDataMod() {

  }

  public SpendMonthDataMod(long timeMills) {
    this();
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(timeMills);
    year = calendar.get(Calendar.YEAR);
    // Calendar.MONTH is zero-based, so January is stored as 0 and December as 11.
    month = calendar.get(Calendar.MONTH);
  }

  public SpendMonthDataMod(int year, int month, HashMap<Long, Float> map) {
    this();
    this.year = year;
    this.month = month;
    this.spendMaps.putAll(map);
  }

  @JsonIgnore
  public final boolean isInThisYear(Long time) {
    boolean inYear = false;
    if (time != null) {
      // A null, zero or negative time counts as outside the year, and the same holds in
      // isInThisMonth.
      if (time > 0) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        if (calendar.get(Calendar.YEAR) == year) {
          inYear = true;
        }
      }
    }
    return inYear;
  }

  @JsonIgnore
  public final boolean isInThisMonth(Long time) {
    boolean inMonth = false;
    if (time != null) {
      if (time > 0) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        if (calendar.get(Calendar.MONTH) == month) {
          inMonth = calendar.get(Calendar.YEAR) == year;
        }
      }
    }
    return inMonth;
  }

  @JsonIgnore
  public final long getTime() {
    // Starts from the current moment, so the hour, minute, second and millisecond of the call
    // carry into the result; only the year, month and day are set.
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.MONTH, month);
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    return calendar.getTimeInMillis();
  }

  @JsonIgnore
  public final void addRecord(long day, float money) {
    // Zero and negative amounts are dropped. An existing entry is added to: 10.0 stored for a key
    // plus 2.5 gives 12.5. A stored null counts as nothing.
    if (money <= 0) {
      return;
    }
    if (spendMaps.containsKey(day)) {
      Float m = spendMaps.get(day);
      if (m != null) {
        money += m;
      }
      spendMaps.remove(day);
      spendMaps.put(day, money);
    } else {
      spendMaps.put(day, money);
    }
  }
}
