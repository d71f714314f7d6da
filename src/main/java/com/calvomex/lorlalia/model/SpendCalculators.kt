package com.calvomex.lorlalia.model

/**
 * The older main screen's expense statistics of one car: calculate sums the records' amounts in
 * all and per type (by the type's _ID; a record of a type not in the list counts in the total
 * only); saveCalculator keeps the result as the cache the screens reuse.
 */
class ExpenseCalculator(private val records: List<ExpenseRecord>?, private val types: List<ExpenseType>?) {
    companion object {
        @JvmStatic
        var cache: ExpenseCalculator? = null
    }

    var total = 0f
    val totalByType = LinkedHashMap<String, Float>()
    /** The spend tab's names: all spending, the part dated up to now, first and last record dates (0 with none). */
    val sumSpend: Float get() = total
    var sumSpendEndNow = 0f
    var firstUseDate = 0L
    var lastUseDate = 0L
    /** The spend charts' data: amounts per month and per year, keyed by type _ID. */
    val spendMonthDataMods = ArrayList<SpendMonthDataMod>()
    val spendYearDataMods = ArrayList<SpendMonthDataMod>()

    fun calculate() {
        val list = records ?: emptyList()
        total = list.sumOf { it.EXP_EXPENSE.toDouble() }.toFloat()
        groupByPeriod(list.map { Triple(it.EXP_DATE, it.EXP_TYPE, it.EXP_EXPENSE) }, spendMonthDataMods, spendYearDataMods)
        val now = System.currentTimeMillis()
        sumSpendEndNow = list.filter { it.EXP_DATE <= now }.sumOf { it.EXP_EXPENSE.toDouble() }.toFloat()
        firstUseDate = list.minOfOrNull { it.EXP_DATE } ?: 0L
        lastUseDate = list.maxOfOrNull { it.EXP_DATE } ?: 0L
        totalByType.clear()
        types?.forEach { type ->
            totalByType[type.TYPE_NAME ?: ""] =
                list.filter { it.EXP_TYPE == type._ID }.sumOf { it.EXP_EXPENSE.toDouble() }.toFloat()
        }
    }

    fun saveCalculator() {
        cache = this
    }
}

/** The income counterpart of ExpenseCalculator: totals in all and per income type. */
class IncomeCalculator(private val records: List<IncomeRecord>?, private val types: List<IncomeType>?) {
    companion object {
        @JvmStatic
        var cache: IncomeCalculator? = null
    }

    var total = 0f
    val totalByType = LinkedHashMap<String, Float>()
    /** The income chart's data: amounts per month and per year, keyed by type _ID. */
    val spendMonthDataMods = ArrayList<SpendMonthDataMod>()
    val spendYearDataMods = ArrayList<SpendMonthDataMod>()

    fun calculate() {
        val list = records ?: emptyList()
        total = list.sumOf { it.INC_INCOME.toDouble() }.toFloat()
        groupByPeriod(list.map { Triple(it.INC_DATE, it.INC_TYPE, it.INC_INCOME) }, spendMonthDataMods, spendYearDataMods)
        totalByType.clear()
        types?.forEach { type ->
            totalByType[type.TYPE_NAME ?: ""] =
                list.filter { it.INC_TYPE == type._ID }.sumOf { it.INC_INCOME.toDouble() }.toFloat()
        }
    }

    fun saveCalculator() {
        cache = this
    }
}

/**
 * Sums (time, type _ID, amount) entries per calendar month into [months] and per year (month 0)
 * into [years], oldest first; non-positive amounts are left out (SpendMonthDataMod.addRecord).
 */
internal fun groupByPeriod(
    entries: List<Triple<Long, Long, Float>>,
    months: ArrayList<SpendMonthDataMod>,
    years: ArrayList<SpendMonthDataMod>
) {
    months.clear()
    years.clear()
    entries.sortedBy { it.first }.forEach { (time, type, amount) ->
        val m = SpendMonthDataMod(time)
        val month = months.lastOrNull()?.takeIf { it.year == m.year && it.month == m.month } ?: m.also { months.add(it) }
        month.addRecord(type, amount)
        val year = years.lastOrNull()?.takeIf { it.year == m.year } ?: SpendMonthDataMod(m.year, 0, HashMap()).also { years.add(it) }
        year.addRecord(type, amount)
    }
}
