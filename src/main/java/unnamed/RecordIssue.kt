package unnamed

/**
 * What FuelRecordChecks.analyzeRecords found in a list of records sorted by odometer: the code of
 * the first error (null without one), the index of the earlier record of that pair (-1 without
 * one), and the indexes of the records followed by one with the same odometer.
 */
class RecordIssue(
    @JvmField val message: String?,
    @JvmField val index: Int,
    @JvmField val zeroDistanceIndexes: Set<Int>,
)
