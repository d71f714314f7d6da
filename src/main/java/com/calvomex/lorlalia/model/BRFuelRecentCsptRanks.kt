package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * 最近的Cspt排名
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
class BRFuelRecentCsptRanks() : Serializable {
    /**
     * 标题
     */
    @JsonProperty("title")
    var title: String? = null

    /**
     * cspt单位
     */
    @JsonProperty("cspt_unit")
    var cspt_unit: String? = null

    /**
     * 排行榜列表
     */
    @JsonProperty("rank_list")
    var rankList: List<BRFuelRankData>? = null

    /**
     * 在线手册
     */
    @JsonProperty("online_manual_url")
    var onlineManualUrl: String? = null
}
