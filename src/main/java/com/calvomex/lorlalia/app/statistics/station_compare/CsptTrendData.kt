package com.calvomex.lorlalia.app.statistics.station_compare

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 油耗趋势数据类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CsptTrendData {

    /**
     * 加油时间
     */
    @JsonProperty("when")
    var whenX: String? = null

    /**
     * 油耗
     */
    @JsonProperty("cspt")
    var cspt: Float? = null
}
