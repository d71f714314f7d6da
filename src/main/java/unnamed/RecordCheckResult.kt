package unnamed

/** How two neighbouring records (by odometer) relate, see FuelRecordChecks.checkOdometerPair. */
enum class CheckStatus {
    /** the odometer rose */
    NORMAL,

    /** the pair stops the consumption calculation; code says why */
    ERROR,

    /** the same odometer on charge records of one day: no distance yet, nothing wrong */
    ZERO_DISTANCE,
}

class RecordCheckResult @JvmOverloads constructor(
    @JvmField val status: CheckStatus,
    @JvmField val code: String? = null,
)
