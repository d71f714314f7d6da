/*
 * Holds one PK record read by Jackson. month and year are non-null Ints that stay 0 when their
 * keys are missing; won is private, so it is set by deserialization but not readable from outside.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class BadgeCarOwnerRecord {
    @JsonProperty("month")
    var month = 0
    @JsonProperty("challenger_account_id")
    var challengerAccountId: String? = null
    @JsonProperty("challenger_car_uuid")
    var challengerCarUuid: String? = null
    @JsonProperty("challenger_nick_name")
    var challengerNickName: String? = null
    @JsonProperty("won")
    private var won = false
    @JsonProperty("year")
    var year = 0

    /**
     * Both the array and each of its elements may be null.
     */
    @JsonProperty("scores")
    var scores: Array<Int?>? = null
}
