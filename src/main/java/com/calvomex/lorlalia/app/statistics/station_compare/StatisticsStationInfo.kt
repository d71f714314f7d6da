/*
 * Wraps a station comparison response: a list of StationItemInfo entries plus comment lines and a
 * title, each left null when its key is absent, with unknown keys ignored.
 */
package com.calvomex.lorlalia.app.statistics.station_compare

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class StatisticsStationInfo {

    /**
     * 加油站比较统计
     */
    @JsonProperty("station_cspt_comparison_data")
    var station_cspt_comparison_data: MutableList<StationItemInfo>? = null

    /**
     * 统计评论
     */
    @JsonProperty("stat_comments")
    var statComments: List<String>? = null

    /**
     * 统计项目标题
     */
    @JsonProperty("stat_title")
    var statTitle: String? = null
}
