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
    /** The older tabs' names: first and last fill-up dates (0 with none), the distance driven. */
    var firstUseDate = 0L
    var lastUseDate = 0L
    val totalDistance: Int get() = distance
    /** Money per km: what the fill-ups after the first paid (the fuel burnt over the distance). */
    var avg_oil_spend = 0f

    fun calculate() {
        val list = records ?: emptyList()
        firstUseDate = list.minOfOrNull { it.DATE } ?: 0L
        lastUseDate = list.maxOfOrNull { it.DATE } ?: 0L
        totalLiters = list.sumOf { (if (it.PRICE > 0f) it.YUAN / it.PRICE else 0f).toDouble() }.toFloat()
        totalYuan = list.sumOf { it.payYuan.toDouble() }.toFloat()
        distance = if (list.isEmpty()) 0 else list.maxOf { it.ODOMETER } - list.minOf { it.ODOMETER }
        val burnt = list.sortedBy { it.ODOMETER }.drop(1).sumOf { it.payYuan.toDouble() }.toFloat()
        avg_oil_spend = if (distance > 0) burnt / distance else 0f
    }

    fun saveCalculator() {
        cache = this
    }
}
