/*
 * Collects one PK comparison on top of BRBaseModel: accounts, cars, a major comparison, a kernal
 * indicator, questionnaires, scores, a time trend and word-of-mouth clouds. All fields are
 * nullable and are filled by Jackson, and unknown keys are ignored.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.calvomex.lorlalia.model.BRBaseModel

@JsonIgnoreProperties(ignoreUnknown = true)
class CsptPkInfo : BRBaseModel() {

    @JsonProperty("accounts")
    var accounts: List<Account>? = null

    @JsonProperty("cars")
    var cars: List<Car>? = null

    @JsonProperty("major_comparison")
    var majorComparison: MajorComparison? = null

    @JsonProperty("kernal_indicator")
    var kernalIndicator: KernalIndicator? = null

    /**
     * pk_month and pk_year are private, so their values are bound but cannot be read outside this
     * class.
     */
    @Suppress("UNUSED")
    @JsonProperty("pk_month")
    private var pk_month: Long? = null

    @Suppress("UNUSED")
    @JsonProperty("pk_year")
    private var pk_year: Long? = null

    @Suppress("UNUSED")
    @JsonProperty("satisfaction_questionnaires")
    var satisfactionQuestionnaires: List<SatisfactionQuestionnaires>? = null

    @Suppress("UNUSED")
    @JsonProperty("scores")
    var scores: List<Int>? = null

    @Suppress("UNUSED")
    @JsonProperty("time_trend_comparison")
    var timeTrendComparison: TimeTrendComparison? = null

    /**
     * Nested arrays: each inner array holds one group of WordCloud entries, and a missing key
     * leaves the whole field null.
     */
    @Suppress("UNUSED")
    @JsonProperty("word_of_mouth")
    var wordOfMouth: Array<Array<WordCloud>>? = null
}
