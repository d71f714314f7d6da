/*
 * Holds one statistics block that Jackson parses from JSON. It carries a title, a time range,
 * comment lines and a list of TrendData points. It also carries original and actual payment
 * amounts with their trend colours, a preference amount and an average discount rate. Jackson
 * fills the private fields from the snake_case keys, and other code reads them through the get
 * methods.
 */
package com.calvomex.lorlalia.app.statistics.cspt_price_save

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys that no field maps are skipped instead of failing the whole parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CsptPriceSaveInfo {
    @JsonProperty("stat_title")
    private var statTitle: String? = null

    @JsonProperty("stat_from_time")
    private var statFromTime: String? = null

    @JsonProperty("stat_to_time")
    private var statToTime: String? = null

    @JsonProperty("stat_comments")
    private var statComments: List<String>? = null

    /**
     * Stays null when the key is absent, so callers must handle a null list as well as an empty
     * one.
     */
    @JsonProperty("trend_data")
    private var trendData: List<TrendData>? = null

    @JsonProperty("original_trend_color")
    private var originalTrendColor: String? = null

    @JsonProperty("actual_trend_color")
    private var actualTrendColor: String? = null

    /**
     * Stays 0 when the key is absent. A JSON null stores null, so both payment-amount getters can
     * still return null.
     */
    @JsonProperty("original_payment_amount")
    private var originalPaymentAmount: Int? = 0

    @JsonProperty("actual_payment_amount")
    private var actualPaymentAmount: Int? = 0

    @JsonProperty("preference_amount")
    private var preferenceAmount: Float? = 0f

    @JsonProperty("avg_discount_rate")
    private var avgDiscountRate: String? = null

    fun getActualPaymentAmount(): Int? {
        return actualPaymentAmount
    }

    fun getActualTrendColor(): String? {
        return actualTrendColor
    }

    fun getAvgDiscountRate(): String? {
        return avgDiscountRate
    }

    fun getOriginalPaymentAmount(): Int? {
        return originalPaymentAmount
    }

    fun getOriginalTrendColor(): String? {
        return originalTrendColor
    }

    fun getPreferenceAmount(): Float? {
        return preferenceAmount
    }

    fun getStatComments(): List<String>? {
        return statComments
    }

    fun getStatTitle(): String? {
        return statTitle
    }

    fun getTrendData(): List<TrendData>? {
        return trendData
    }
}
