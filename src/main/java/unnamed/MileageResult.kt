package unnamed

import com.calvomex.lorlalia.model.BRFuelRecord

/**
 * Outcome of TypeCodec.analyzeMileage: the ordered records, their entries (same order), the cards
 * and header, the local calculation error if any, and the time the check used.
 */
data class MileageResult(
    val records: List<BRFuelRecord>,
    val entries: List<RefuelRecord>,
    val exposure: ExposureResult,
    val localError: LocalError?,
    val checkedAt: Long
)
