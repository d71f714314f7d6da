/*
 * Holds one notification's poster, title, brief, urgency, action and time fields as a mutable bean
 * with getter and setter pairs, where the string fields may be null. Only isExpired does more than
 * get or set a field: it compares expired_time with the current time in epoch seconds.
 */
package com.calvomex.lorlalia.models;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

public final class NotificationBean {

    private long id;//id
    @Nullable
    private String poster;//海报
    @Nullable
    private String title;//标题
    @Nullable
    private String brief;//简介
    private int urgent;//紧急度
    @Nullable
    private String action_url;//行为地址
    @Nullable
    private String action_type;//行为类型
    private long issued_time;//发布时间
    /**
     * Read as epoch seconds by isExpired; a never-set value of 0 counts as already expired.
     */
    private long expired_time;//到期时间

    @Nullable
    public final String getAction_type() {
        return this.action_type;
    }

    @Nullable
    public final String getAction_url() {
        return this.action_url;
    }

    @Nullable
    public final String getBrief() {
        return this.brief;
    }

    public final long getExpired_time() {
        return this.expired_time;
    }

    public final long getId() {
        return this.id;
    }

    public final long getIssued_time() {
        return this.issued_time;
    }

    @Nullable
    public final String getPoster() {
        return this.poster;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final int getUrgent() {
        return this.urgent;
    }

    public final boolean isExpired() {
        // Current milliseconds are divided by 1000 before comparing, and equality counts as
        // expired. For example, expired_time 100 with a clock of 100500 ms gives 100 <= 100, so
        // the result is true.
        return (this.expired_time <= (new Date()).getTime() / (long) 1000);
    }

    public final void setAction_type(@Nullable String action_type) {
        this.action_type = action_type;
    }

    public final void setAction_url(@Nullable String action_url) {
        this.action_url = action_url;
    }

    public final void setBrief(@Nullable String brief) {
        this.brief = brief;
    }

    public final void setExpired_time(long expired_time) {
        this.expired_time = expired_time;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setIssued_time(long issued_time) {
        this.issued_time = issued_time;
    }

    public final void setPoster(@Nullable String poster) {
        this.poster = poster;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setUrgent(int urgent) {
        this.urgent = urgent;
    }
}
