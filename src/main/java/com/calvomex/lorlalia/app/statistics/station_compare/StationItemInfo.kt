/*
 * Holds one fuel station's comparison summary, read by Jackson from the JSON keys named in each
 * annotation, including a nested list of CsptTrendData points for its trend line. Any field
 * missing from the JSON keeps its default: null for most, 0 for recommendToShowInChart, and true
 * for selected, which carries no key annotation of its own.
 */
package com.calvomex.lorlalia.app.statistics.station_compare

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped rather than failing deserialization, so added server fields do not
 * break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class StationItemInfo {

    /**
     * 加油站ID
     */
    @JsonProperty("sid")
    var sid: String? = null

    /**
     * 油站名称
     */
    @JsonProperty("sname")
    var sname: String? = null

    /**
     * 加油量
     */
    @JsonProperty("total_quantity")
    var totalQuantity: Float? = null

    /**
     * 花费
     */
    @JsonProperty("total_yuan")
    var totalYuan: Float? = null

    /**
     * 实际支付均价
     */
    @JsonProperty("paid_avg_price")
    var paidAvgPrice: Float? = null

    /**
     * 平均油耗
     */
    @JsonProperty("avg_cspt")
    var avgCspt: Float? = null

    /**
     * 单公里油费
     */
    @JsonProperty("avg_yuan_per_km")
    var avgYuanPerKm: Float? = null

    /**
     * 是否需要在图表中显示
     */
    @JsonProperty("recommend_to_show_in_chart")
    var recommendToShowInChart: Int = 0

    /**
     * 当前加油站展示颜色
     */
    @JsonProperty("cspt_trend_color")
    var csptTrendColor: String? = null

    /**
     * 油耗趋势数据
     */
    @JsonProperty("cspt_trend_data")
    var csptTrendData: MutableList<CsptTrendData>? = null

    /**
     * 是否被选中
     */
    var selected: Boolean = true
}
