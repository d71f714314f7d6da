/*
 * Holds an AI-written report for one chexi, read by Jackson on top of BRBaseModel. Several keys
 * are Chinese literals, so the JSON must use exactly those strings; renaming a Kotlin property is
 * harmless because the annotation fixes the key. Two fields are private and not readable by
 * callers.
 */
package com.calvomex.lorlalia.app.fuel.trip_report

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.calvomex.lorlalia.model.BRBaseModel

@JsonIgnoreProperties(ignoreUnknown = true)
class CsptAiReportInfo : BRBaseModel() {
    @JsonProperty("小熊车主口碑")
    private val carOwnerComments: List<WordCloud>? = null

    @JsonProperty("comment_end_year")
    val commentEndYear: String? = null
    @JsonProperty("comment_from_year")
    val commentFromYear: String? = null

    @JsonProperty("chexi_name")
    val chexiName: String? = null
    @JsonProperty("generating_date")
    val generatingDate: String? = null
    /**
     * Kept as a String, so it must be parsed before being used as a number.
     */
    @JsonProperty("included_comment_count")
    val includedCommentCount: String? = null

    @JsonProperty("核心优势")
    val coreAdvantages: String? = null
    @JsonProperty("不同年份口碑变化")
    private val yearlyWordOfMouthChange: String? = null

    @JsonProperty("结论")
    val conclusion: String? = null

    @JsonProperty("集中性批评")
    val concentratedCriticism: String? = null

    /**
     * Uses the same WordCloud type as the private carOwnerComments.
     */
    @JsonProperty("总结性的关键短语")
    val summaryKeyPhrases: List<WordCloud>? = null

    @JsonProperty("次要但反复提及的问题")
    val secondaryRecurringIssues: String? = null
}
