package unnamed

/**
 * A time range in epoch milliseconds, both ends inclusive.
 */
data class DateRange(val start: Long, val end: Long)
