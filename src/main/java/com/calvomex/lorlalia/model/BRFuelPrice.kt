package com.calvomex.lorlalia.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import java.util.HashMap

/**
 * 燃油价格汇总信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE)
class BRFuelPrice() : BRBaseModel() {

    /**
     * 城市
     */
    @JsonProperty("city")
    var city: String? = null

    /**
     * 全城价格的统计链接
     */
    @JsonProperty("city_price_report_url")
    var city_price_report_url: String? = null

    /**
     * 司机上传的价格
     */
    @JsonProperty("driver_prices")
    var driver_prices: HashMap<String, Float>? = null

    /**
     * 最近一次价格变动时间
     */
    @JsonProperty("last_price_change_date")
    var last_price_change_date: String? = null

    /**
     * 下次预期价格变动时间
     */
    @JsonProperty("next_price_change_date")
    var next_price_change_date: String? = null

    /**
     * 官方指导价格
     */
    @JsonProperty("official_prices")
    var official_prices: HashMap<String, Float>? = null

    /**
     * 省份
     */
    @JsonProperty("province")
    var province: String? = null

    /**
     * 加油站价格
     */
    @JsonProperty("station_prices")
    var station_prices: HashMap<String, Float>? = null
}
