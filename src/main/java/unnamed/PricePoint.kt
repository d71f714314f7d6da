package unnamed

/** One purchase of fuel or electricity: the litres (or kWh) bought and their unit price. */
data class PricePoint(val amount: Float, val price: Float)

/**
 * The cost of [used] litres (or kWh) taken from [points], newest purchase first: each purchase
 * covers up to its own amount at its own price. Example: 30 L from purchases of 20 L at 8 and 40 L
 * at 7 cost 20 × 8 + 10 × 7 = 230. What the purchases cannot cover is priced at the oldest one.
 */
fun calcCost(used: Float, points: List<PricePoint>): Float {
    var remaining = used
    var cost = 0f
    for (point in points) {
        if (remaining <= 0f) break
        val take = minOf(remaining, point.amount.coerceAtLeast(0f))
        cost += take * point.price
        remaining -= take
    }
    if (remaining > 0f && points.isNotEmpty()) {
        cost += remaining * points.last().price
    }
    return cost
}
