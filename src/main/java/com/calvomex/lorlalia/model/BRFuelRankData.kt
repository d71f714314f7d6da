package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

/**
 * 排行榜数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
class BRFuelRankData : Serializable {
    /**
     * 排名总人数
     */
    @JsonProperty("driver_total_number")
    var driverTotalNumber = 0

    /**
     * 超越了多少
     */
    @JsonProperty("among_the_best")
    var amongTheBest: Int? = null

    /**
     * 排名序列数据
     */
    @JsonProperty("driver_list")
    var driverList: List<BRFuelDriver>? = null

    /**
     * 排名名称
     */
    @JsonProperty("name")
    var name: String? = null

    /**
     * 我的最佳Cspt
     */
    @JsonProperty("my_best_cspt")
    var my_best_cspt: Float? = null

    /**
     * Cspt单位
     */
    @JsonProperty("cspt_unit")
    var csptUnit: String? = null

    /**
     * 我的名次
     */
    @JsonProperty("my_position")
    var myPosition = 0

    /**
     * 名次与上次相比的变化
     */
    @JsonProperty("my_position_change")
    var myPositionChange: Int? = null

    /**
     * 上次排名
     */
    @JsonProperty("my_position_last")
    var myPositionLast = 0

    /**
     * 在线手册
     */
    @JsonProperty("online_manual_url")
    var onlineManualUrl: String? = null

    /**
     * 排行榜头部图标
     */
    @JsonProperty("rank_head_icon")
    var rankHeadIcon: String? = null

    /**
     * 排行标题
     */
    @JsonProperty("rank_title")
    var rankTitle: String? = null

    /**
     * 排行子标题
     */
    @JsonProperty("rank_sub_title")
    var rankSubTitle: String? = null
}
