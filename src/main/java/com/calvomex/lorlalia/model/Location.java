/*
 * Plain value holder for a device position, filled from a Baidu location SDK result and exchanged
 * as JSON through Jackson, which skips unknown keys when reading. The static factory on Companion
 * copies address parts, coordinates, accuracy radius, carrier and type codes out of a BDLocation.
 * It also stamps each copy with the time of conversion. Equality looks only at the two
 * coordinates, and toString prints most fields for display.
 */
package com.calvomex.lorlalia.model;

import com.baidu.location.BDLocation;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class Location {
    /**
     * Single holder for fromBDLocation; the constructor argument is unused and may be null.
     */
    public static final Companion Companion = new Companion(null);
    @JsonProperty("accuracy")
    public float accuracy;
    @JsonProperty("address")
    public String address;
    @JsonProperty("carrier")
    public int carrier;
    @JsonProperty("city")
    public String city;
    @JsonProperty("coordinateType")
    public String coordinateType;
    @JsonProperty("country")
    public String country;
    /**
     * Unix time in whole seconds at the moment fromBDLocation ran, not the time the SDK took the
     * fix.
     */
    @JsonProperty("detectedTime")
    public long detectedTime;
    @JsonProperty("district")
    public String district;
    @JsonProperty("latitude")
    public double latitude;
    @JsonProperty("locationType")
    public int locationType;
    @JsonProperty("longitude")
    public double longitude;
    @JsonProperty("networkLocationType")
    public String networkLocationType;
    @JsonProperty("province")
    public String province;
    @JsonProperty("streetName")
    public String streetName;
    @JsonProperty("streetNumber")
    public String streetNumber;

    /**
     * Only an exact double match of latitude and longitude counts. Address, time and every other
     * field are ignored, so two readings taken at the same point at different times are equal. For
     * example, 39.9 and 39.900001 differ and give false. A null argument fails the instanceof test
     * and returns false.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof Location)) {
            return false;
        }
        Location location = (Location) obj;
        if (location.latitude == this.latitude && location.longitude == this.longitude) {
            return true;
        }
        return false;
    }

    /**
     * Leaves out accuracy and networkLocationType.
     */
    public String toString() {
        return "Location(address=" + this.address + ", city=" + this.city + ", longitude=" + this.longitude + ", district=" + this.district + ", streetName=" + this.streetName + ", latitude=" + this.latitude + ", streetNumber=" + this.streetNumber + ", province=" + this.province + ", detectedTime=" + this.detectedTime + ", carrier=" + this.carrier + ", locationType=" + this.locationType + ", coordinateType=" + this.coordinateType + ", country=" + this.country + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Rejects a null argument with an exception before any field is read; string fields are
         * copied as the SDK returns them and may be null.
         */
        public final Location fromBDLocation(BDLocation bdLocation) {
            Intrinsics.checkNotNullParameter(bdLocation, "bdLocation");
            Location location = new Location();
            location.address = bdLocation.getAddrStr();
            location.province = bdLocation.getProvince();
            location.city = bdLocation.getCity();
            location.district = bdLocation.getDistrict();
            location.latitude = bdLocation.getLatitude();
            location.longitude = bdLocation.getLongitude();
            location.accuracy = bdLocation.getRadius();
            location.streetName = bdLocation.getStreet();
            location.streetNumber = bdLocation.getStreetNumber();
            location.carrier = bdLocation.getOperators();
            location.locationType = bdLocation.getLocType();
            location.networkLocationType = bdLocation.getNetworkLocationType();
            location.coordinateType = bdLocation.getCoorType();
            location.country = bdLocation.getCountry();
            // Integer division drops the milliseconds: 1,234,567,890,999 ms becomes 1,234,567,890
            // s.
            location.detectedTime = System.currentTimeMillis() / 1000;
            return location;
        }
    }
}
