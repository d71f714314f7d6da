package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 油耗等级
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
class BRFuelLevel() : BRBaseModel() {

    /**
     * 用户评语
     */
    @JsonProperty("rank_evaluation")
    var rankEvaluation: String? = null

    /**
     * 用户等级
     */
    @JsonProperty("rank_level")
    var rankLevel: Int? = null

    /**
     * 等级勋章图片Url
     */
    @JsonProperty("rank_medal_url")
    var rankMedalUrl: String? = null

    /**
     * 等级称号名称
     */
    @JsonProperty("rank_title")
    var rankTitle: String? = null

    /**
     * 用户称号图片Url
     */
    @JsonProperty("rank_title_url")
    var rankTitleUrl: String? = null

    /**
     * 用户称号图片Url（小）
     */
    @JsonProperty("rank_title_url_small")
    var rank_title_url_small: String? = null

    /**
     * 最近的CSPT分析结果
     */
    @JsonProperty("recent_cspt_analysis")
    var recentCsptAnalysis: BRFuelRecentCsptAnalysis? = null

    /**
     * 最近的CSPT排名
     */
    @JsonProperty("recent_cspt_ranks")
    var recentCsptRanks: BRFuelRecentCsptRanks? = null
}
