/*
 * Holds one point of a profit series as parsed by Jackson from JSON: a period label with its
 * income, expense, allocated expense and profit.
 */
package com.calvomex.lorlalia.app.statistics.car_profit_monthly

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class ProfitData {

    @JsonProperty("allocated_expense")
    private var allocated_expense = 0f

    @JsonProperty("expense")
    private var expense = 0f

    @JsonProperty("income")
    private var income = 0f

    @JsonProperty("profit")
    private var profit = 0f

    /**
     * Named whenX because when is a Kotlin keyword; the annotation still binds it to the JSON key
     * when.
     */
    @JsonProperty("when")
    private var whenX: String? = null

    fun getAllocatedExpense(): Float {
        return allocated_expense
    }

    fun getExpense(): Float {
        return expense
    }

    fun getIncome(): Float {
        return income
    }

    fun getProfit(): Float {
        return profit
    }

    fun getWhenX(): String? {
        return whenX
    }

}
