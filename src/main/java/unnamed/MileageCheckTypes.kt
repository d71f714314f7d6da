package unnamed

import com.calvomex.lorlalia.model.BRFuelRecord

/** Whether the odometer is checked for a new record or an edited one. */
enum class EntryMode { NEW, EDIT }

/** The odometer MileageCheckPresenter.check accepts: the typed value, and the kind the user confirmed anyway. */
class MileageValue(val value: Int?, val confirmedKind: String?)

/** MileageCheckPresenter.check: the user goes back to correct the odometer. */
object ReturnToEdit

/** MileageCheckPresenter.check: the user adds this fill-up to the record with the same odometer. */
class MergeIntoRecord(val record: BRFuelRecord)

/** The typed odometer (NumericParser.parseInteger): the value, or the error EMPTY/NOT_INTEGER/TOO_LONG. */
class ParsedInput(@JvmField val value: Int?, @JvmField val error: String?)

/** A neighbouring record as the check sees it: its odometer, position in the list, time and full-tank flag. */
data class OdometerPoint(val odometer: Int, val index: Int, val time: Long, val isFull: Boolean)

/** A record of the car taken into the check: odometer, list position, time, full-tank flag. */
class PreviousEntry(val odometer: Double, val index: Int, val time: Long, val isFull: Boolean)

/** A corrected reading the typed one may have been meant as: value, kind of slip, adjacent key, pace ratio. */
class GhostCandidate(
    @JvmField val value: Int,
    @JvmField val kind: String,
    @JvmField val adjacent: Boolean,
    @JvmField val paceRatio: Double?,
)

/** The confirm dialog's content: title, message parts and the note on keeping the number. */
class TipModel(val title: String, val parts: List<MessagePart>, val keepNote: String?)

/**
 * The outcome of checking a typed odometer: how sure the check is (level) and why (kind), the
 * neighbour it refers to, the previous and next records, the typed value and the value checked
 * (typed plus the correction), the median daily distance, and a suggested correction (typed and
 * checked value, kind of slip).
 */
class CheckResult @JvmOverloads constructor(
    @JvmField val level: ReferenceStrength,
    @JvmField val kind: String,
    @JvmField val reference: OdometerPoint? = null,
    @JvmField val previous: OdometerPoint? = null,
    @JvmField val next: OdometerPoint? = null,
    @JvmField val inputValue: Int? = null,
    @JvmField val totalValue: Int? = null,
    @JvmField val paceMedian: Double? = null,
    @JvmField val suggestion: Int? = null,
    @JvmField val suggestionTotal: Int? = null,
    @JvmField val suggestionKind: String? = null,
)
