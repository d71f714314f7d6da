package unnamed

/**
 * The palette of the per-year chart series (bars by year, consumption lines by year); a year takes
 * colors[year % colors.size], so each year keeps its colour.
 */
object ChartColors {
    @JvmField
    val colors: List<String> = listOf(
        "#1F91D9", "#FF8A00", "#2EBD85", "#E84A5F", "#8E6CEF",
        "#00B8C4", "#F5B700", "#FF5E9C", "#6D8A96", "#A0C334"
    )
}
