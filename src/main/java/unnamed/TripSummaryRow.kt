package unnamed

/** One figure of the trip report's summary: its value, its label and its unit. */
class TripSummaryRow(
    @JvmField val value: String,
    @JvmField val label: String,
    @JvmField val unit: String,
)
