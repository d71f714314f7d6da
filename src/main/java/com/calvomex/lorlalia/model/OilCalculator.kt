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
    /** The spend charts' fuel money per month and per year, under ExpenseType.oilType's _ID. */
    val spendMonthDataMods = ArrayList<SpendMonthDataMod>()
    val spendYearDataMods = ArrayList<SpendMonthDataMod>()
    /**
     * The fuel tab's figures (fragment/OilFragment, views/charts/FindChart1): the odometer shown
     * (the highest), the litres bought, the average consumption (litres bought after the first
     * fill-up per 100 km driven), the newest fill-up's own consumption, and km per day between the
     * first and last fill-up; warn_record_1/2 are the first two fill-ups (by date) whose odometer
     * goes backwards, where the records may be wrong.
     */
    var totalOdometer = 0
    val totalLiter: Float get() = totalLiters
    var avg_cspt = 0f
    var recent_cspt = 0f
    var avg_trip_per_day = 0f
    var warn_record_1: OilRecord? = null
    var warn_record_2: OilRecord? = null
    val isError: Boolean get() = warn_record_1 != null

    fun calculate() {
        val list = records ?: emptyList()
        firstUseDate = list.minOfOrNull { it.DATE } ?: 0L
        lastUseDate = list.maxOfOrNull { it.DATE } ?: 0L
        totalLiters = list.sumOf { (if (it.PRICE > 0f) it.YUAN / it.PRICE else 0f).toDouble() }.toFloat()
        totalYuan = list.sumOf { it.payYuan.toDouble() }.toFloat()
        distance = if (list.isEmpty()) 0 else list.maxOf { it.ODOMETER } - list.minOf { it.ODOMETER }
        val burnt = list.sortedBy { it.ODOMETER }.drop(1).sumOf { it.payYuan.toDouble() }.toFloat()
        avg_oil_spend = if (distance > 0) burnt / distance else 0f
        groupByPeriod(list.map { Triple(it.DATE, ExpenseType.oilType._ID, it.payYuan) }, spendMonthDataMods, spendYearDataMods)
        val byOdometer = list.sortedWith(compareBy<OilRecord>({ it.ODOMETER }, { it.DATE }))
        totalOdometer = byOdometer.lastOrNull()?.ODOMETER ?: 0
        val burntLiters = byOdometer.drop(1).sumOf { (if (it.PRICE > 0f) it.YUAN / it.PRICE else 0f).toDouble() }.toFloat()
        avg_cspt = if (distance > 0) burntLiters * 100f / distance else 0f
        recent_cspt = byOdometer.lastOrNull { it.CONSUMPTION > 0f }?.CONSUMPTION ?: 0f
        val days = (lastUseDate - firstUseDate) / 86400000f
        avg_trip_per_day = if (days > 0f) distance / days else 0f
        val byDate = list.sortedBy { it.DATE }
        val wrong = byDate.indices.firstOrNull { it > 0 && byDate[it].ODOMETER < byDate[it - 1].ODOMETER }
        warn_record_1 = wrong?.let { byDate[it - 1] }
        warn_record_2 = wrong?.let { byDate[it] }
    }

    fun saveCalculator() {
        cache = this
    }
}
