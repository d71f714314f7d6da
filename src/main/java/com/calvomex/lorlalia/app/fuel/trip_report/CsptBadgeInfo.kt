/*
 * Bundles the badge data on top of BRBaseModel: the car-owner PK block, a list of rank evaluations
 * and the monthly rank block. Each is null when its key is missing.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.calvomex.lorlalia.model.BRBaseModel

@JsonIgnoreProperties(ignoreUnknown = true)
class CsptBadgeInfo : BRBaseModel() {

    @JsonProperty("car_owner_pk")
    var carOwnerPk: BadgeCarOwnerPK? = null

    @JsonProperty("monthly_rank_evaluations")
    var monthlyRankEvaluations: List<BadgeMonthlyRankEvaluation>? = null

    @JsonProperty("monthly_rank")
    var monthlyRank: BadgeMonthlyRank? = null

    /**
     * Read as Long together with sinceYear; both are null, not 0, when absent.
     */
    @JsonProperty("since_month")
    var sinceMonth: Long? = null

    @JsonProperty("since_year")
    var sinceYear: Long? = null
}
