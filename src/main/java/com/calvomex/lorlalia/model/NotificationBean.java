/*
 * Notification record read from JSON by Jackson and stored as an ObjectBox entity. It is keyed by
 * box_id, which JSON never sets. expired_time is in Unix seconds, and isExpired compares it with
 * the current clock in the same unit.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.objectbox.annotation.Entity;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
@Entity
public final class NotificationBean implements Serializable {
    @JsonProperty("action_type")
    public String action_type;
    @JsonProperty("action_url")
    public String action_url;
    @JsonIgnore
    private long box_id;
    @JsonProperty("brief")
    public String brief;
    /**
     * Nullable with no JSON annotation; when null, NotificationBeanCursor.put skips its column.
     */
    private Integer carousel_interval;
    @JsonProperty("expired_time")
    public long expired_time;
    /**
     * Identifier from the JSON "id" key, stored as its own column and separate from box_id.
     */
    @JsonProperty("id")
    public long id;
    @JsonProperty("issued_time")
    public long issued_time;
    @JsonProperty("poster")
    public String poster;
    @JsonProperty("title")
    public String title;
    @JsonProperty("urgent")
    public int urgent;

    public final long getBox_id() {
        return this.box_id;
    }

    public final Integer getCarousel_interval() {
        return this.carousel_interval;
    }

    public final void setBox_id(long box_id) {
        this.box_id = box_id;
    }

    public final void setCarousel_interval(Integer carousel_interval) {
        this.carousel_interval = carousel_interval;
    }

    /**
     * Uses <=, so an entry counts as expired from its exact second on. For example, an
     * expired_time of 1,700,000,000 against a clock of 1,700,000,000,400 ms (1,700,000,000 s)
     * gives true. An expired_time of 0 gives true for any clock after the epoch.
     */
    public final boolean isExpired() {
        return this.expired_time <= new Date().getTime() / 1000;
    }
}
