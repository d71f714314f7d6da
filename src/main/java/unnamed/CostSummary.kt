package unnamed

/** The sum of the records the cost list shows (filled by CarCostLoaderCoroutine). */
class CostSummary {
    var total: Double = 0.0
}
