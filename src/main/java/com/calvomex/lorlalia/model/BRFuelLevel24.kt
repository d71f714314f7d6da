/*
 * Holds a ranking payload parsed by Jackson. Each property is bound by its JsonProperty key,
 * getters are not auto-detected, and unknown keys are ignored, so extra fields in the input do not
 * make parsing fail. Every field is nullable and stays null when its key is missing.
 */
package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
class BRFuelLevel24 : BRBaseModel() {

    @JsonProperty("rank_evaluation")   // 排名评语
    var rankEvaluation: String? = null

    @JsonProperty("rank_level")        // 评级
    var rankLevel: Int? = null

    @JsonProperty("rank_medal_url")    // 勋章
    var rankMedalUrl: String? = null

    @JsonProperty("rank_title")    // 个人排名
    var rankTitle: String? = null

    @JsonProperty("rank_title_url")
    var rankTitleUrl: String? = null

    @JsonProperty("recent_cspt_analysis")   // cspt分析
    var recentCsptAnalysis: BRFuelRecentCsptAnalysis? = null

    @JsonProperty("recent_cspt_ranks")  // cspt排名
    var recentCsptRanks: BRFuelRecentCsptRanks? = null
}
