package unnamed

/**
 * Tells whether the user chose to ignore the mileage warning of a record. The stored set holds
 * one line per ignored record, "<carId>:<localId>"; only lines of this car count.
 */
class IgnoreFilter(private val ignored: Set<Any?>, private val carId: Long) : (RefuelRecord) -> Boolean {
    override fun invoke(record: RefuelRecord): Boolean = ignored.contains("$carId:${record.localId}")
}
