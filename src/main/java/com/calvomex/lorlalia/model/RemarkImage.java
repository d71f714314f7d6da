/*
 * Holds one image entry that ObjectBox stores as an entity. name is its only field handled by
 * JSON; Jackson ignores box_id, recordId and recordType, which are set through their setters. The
 * TYPE_ constants are four int codes, 1 to 4, kept beside recordType. Companion has no members.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.objectbox.annotation.Entity;

import java.io.Serializable;

@Entity
@JsonIgnoreProperties(ignoreUnknown = true)
public final class RemarkImage implements Serializable {
    @JsonIgnore
    private long box_id;
    private String name;
    @JsonIgnore
    private long recordId;
    @JsonIgnore
    private int recordType;

    public final long getBox_id() {
        return this.box_id;
    }

    public final void setBox_id(long box_id) {
        this.box_id = box_id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final long getRecordId() {
        return this.recordId;
    }

    public final void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public final int getRecordType() {
        return this.recordType;
    }

    public final void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    /**
     * The public constructor ignores its DefaultConstructorMarker and only calls the private one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final int TYPE_CSPT = 1;

    public static final int TYPE_EXPS = 2;

    public static final int TYPE_INCO = 3;

    public static final int TYPE_MAINTAIN = 4;

    /**
     * It is built with a null marker, which the constructor never reads.
     */
    public static final RemarkImage.Companion Companion = new RemarkImage.Companion(null);

}
