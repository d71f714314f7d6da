/*
 * Represents a station place that ObjectBox stores, that Jackson reads and writes as JSON, and
 * that Companion.fromPoint builds from a Baidu map PoiInfo. Identity rests on _ID: equals and
 * hashCode use only that field. box_id is the store's key and is kept out of JSON.
 */
package com.calvomex.lorlalia.model;

import com.baidu.mapapi.search.core.PoiInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.objectbox.annotation.Entity;

import java.io.Serializable;

@Entity
@JsonIgnoreProperties(ignoreUnknown = true)
public final class Station implements Serializable {

  @JsonIgnore
  private long box_id;

  @Override
  public boolean equals(Object o) {
    // Equality needs a non-null _ID on this instance; when it is null the result is false, and
    // hashCode then gives 0.
    if (o != null) {
      if (o instanceof Station) {
        Station st = (Station) o;
        if (_ID != null) {
          return Intrinsics.areEqual(_ID, st._ID);
        }
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    return _ID != null ? _ID.hashCode() : 0;
  }

  // *****************
  // 百度POI参数
  // ******************
  @JsonProperty("id")
  public String _ID;
  @JsonProperty("name")
  public String NAME;
  @JsonProperty("address")
  public String ADDRESS;
  @JsonProperty("city")
  public String CITY;
  @JsonProperty("phoneNum")
  public String PHONE_NUM;
  @JsonProperty("postCode")
  public String POST_CODE;
  @JsonProperty("timeStamp")
  public long TIME_STAMP;
  @JsonProperty("latitudeE6")
  public long LATITUDE_E6;
  @JsonProperty("longitudeE6")
  public long LONGITUDE_E6;
  /**
   * Kept out of JSON but still written to the store through the cursor.
   */
  @JsonIgnore
  private int DISTANCE;

  public final long getBox_id() {
    return box_id;
  }

  public final void setBox_id(long boxId) {
    box_id = boxId;
  }

  public final int getDISTANCE() {
    return DISTANCE;
  }

  public final void setDISTANCE(int distance) {
    DISTANCE = distance;
  }

  public static final class Companion {
    public final Station fromPoint(PoiInfo poiInfo) {
      // poiInfo must not be null, and its location must be set, since both coordinates are read
      // from it.
      Intrinsics.checkNotNullParameter(poiInfo, "poiInfo");
      Station station = new Station();
      station.NAME = poiInfo.name;
      station.CITY = poiInfo.city;
      station.ADDRESS = poiInfo.address;
      station.PHONE_NUM = poiInfo.phoneNum;
      station.POST_CODE = poiInfo.postCode;
      StationTools tools = StationTools.INSTANCE;
      station.LATITUDE_E6 = tools.toE6(poiInfo.location.latitude);
      station.LONGITUDE_E6 = tools.toE6(poiInfo.location.longitude);
      // _ID is derived from the two converted coordinates, so two POIs at the same converted point
      // compare equal. TIME_STAMP, DISTANCE and box_id are left at 0.
      station._ID = tools.generateId(station.LATITUDE_E6, station.LONGITUDE_E6);
      return station;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }

  public static final Companion Companion = new Companion(null);
}
