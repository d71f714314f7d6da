package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * 最近的CSPT分析结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
class BRFuelRecentCsptAnalysis() : Serializable {
    /**
     * 标题
     */
    @JsonProperty("title")
    var title: String? = null

    /**
     * 评价图标
     */
    @JsonProperty("evaluation_img_url")
    var evaluationImgUrl: String? = null

    /**
     * 分析因素集合
     */
    @JsonProperty("comparison_data")
    var comparisonData: List<BRFuelComparisonData>? = null

    /**
     * 在线手册
     */
    @JsonProperty("online_manual_url")
    var onlineManualUrl: String? = null
}
