package com.calvomex.lorlalia.model

/**
 * The older screens' fill-up statistics of one car: calculate sums what the records hold (litres,
 * money paid, distance between the first and last odometer); saveCalculator keeps the result as
 * the cache the screens reuse. Each record's own consumption is DataManager.updateOilConsumption's.
 */
class OilCalculator(private val records: List<OilRecord>?) {
    companion object {
        @JvmStatic
        var cache: OilCalculator? = null
    }

    var totalLiters = 0f
    var totalYuan = 0f
    var distance = 0

    fun calculate() {
        val list = records ?: emptyList()
        totalLiters = list.sumOf { (if (it.PRICE > 0f) it.YUAN / it.PRICE else 0f).toDouble() }.toFloat()
        totalYuan = list.sumOf { it.payYuan.toDouble() }.toFloat()
        distance = if (list.isEmpty()) 0 else list.maxOf { it.ODOMETER } - list.minOf { it.ODOMETER }
    }

    fun saveCalculator() {
        cache = this
    }
}
