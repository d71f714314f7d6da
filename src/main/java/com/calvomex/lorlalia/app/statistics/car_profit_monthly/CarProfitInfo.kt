/*
 * Carries a car profit statistics response: expense, income and profit totals, each with a trend
 * colour string, plus monthly and yearly series of ProfitData, a title and comment lines. Jackson
 * fills the private fields through their annotated JSON keys and skips unknown keys. The getters
 * only read, so an instance is not changed after parsing. A missing numeric key leaves 0f, and a
 * missing text or list key leaves null.
 */
package com.calvomex.lorlalia.app.statistics.car_profit_monthly

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class CarProfitInfo {

    /**
     * Stays 0f when the key is absent, so a zero here cannot be told apart from a missing amount.
     */
    @JsonProperty("expense_amount")
    private var expenseAmount = 0f

    @JsonProperty("expense_trend_color")
    private var expenseTrendColor: String? = null

    @JsonProperty("income_amount")
    private var incomeAmount = 0f

    @JsonProperty("income_trend_color")
    private var incomeTrendColor: String? = null

    /**
     * Null, not empty, when the key is absent; each element is parsed as a ProfitData.
     */
    @JsonProperty("monthly_profit_data")
    private var monthlyProfitData: List<ProfitData>? = null

    @JsonProperty("profit_amount")
    private var profitAmount = 0f

    @JsonProperty("profit_trend_color")
    private var profitTrendColor: String? = null

    @JsonProperty("stat_comments")
    private var statComments: List<String>? = null

    @JsonProperty("stat_from_time")
    private var statFromTime: String? = null

    @JsonProperty("stat_title")
    private var statTitle: String? = null

    @JsonProperty("stat_to_time")
    private var statToTime: String? = null

    @JsonProperty("yearly_profit_data")
    private var yearlyProfitData: List<ProfitData>? = null

    fun getExpenseAmount(): Float {
        return expenseAmount
    }

    fun getExpenseTrendColor(): String? {
        return expenseTrendColor
    }

    fun getIncomeAmount(): Float {
        return incomeAmount
    }

    fun getIncomeTrendColor(): String? {
        return incomeTrendColor
    }

    fun getMonthlyProfitData(): List<ProfitData>? {
        return monthlyProfitData
    }

    fun getProfitAmount(): Float {
        return profitAmount
    }

    fun getProfitTrendColor(): String? {
        return profitTrendColor
    }

    fun getStatComments(): List<String>? {
        return statComments
    }

    fun getStatTitle(): String? {
        return statTitle
    }

    fun getYearlyProfitData(): List<ProfitData>? {
        return yearlyProfitData
    }

}
