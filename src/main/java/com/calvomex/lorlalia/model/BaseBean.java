/*
 * Shared JSON envelope; success() is true only when status is present and equals 0, so a status of
 * 1 or null gives false.
 */
package com.calvomex.lorlalia.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BaseBean {
    @JsonProperty("status")
    public Integer status;

    @JsonProperty("message")
    public String message;

    @JsonProperty("version")
    public Integer version;

    public final boolean success() {
        // Checked first because comparing a null Integer with 0 would unbox it and throw.
        if (this.status != null) {
            if (status == 0) {
                return true;
            }
        }
        return false;
    }
}
