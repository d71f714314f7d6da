package unnamed

import com.calvomex.lorlalia.model.BRFuelRecord
import java.lang.ref.WeakReference

/**
 * What the fuel list shows: the records in list order (newest first) and the mileage check of
 * the car (TypeCodec.analyzeMileage) with its indices turned into list positions. One instance
 * lives as long as its FuelListViewModel; every reload replaces its contents, and the lists of
 * the adapters attached to it are refilled with the new records.
 */
class FuelListState {
    val records = ArrayList<BRFuelRecord>()
    var check = FuelListCheck(FuelCheckSummary(StatMode.STATS, null, null, emptyList()), emptyList())
        private set
    private val targets = ArrayList<WeakReference<MutableList<in BRFuelRecord>>>()

    /** Keeps target filled with the records from now on (an adapter's list). */
    @Synchronized
    fun attach(target: MutableList<in BRFuelRecord>) {
        if (targets.none { it.get() === target }) targets.add(WeakReference(target))
        target.clear()
        target.addAll(records)
    }

    @Synchronized
    fun update(list: List<BRFuelRecord>, result: MileageResult?) {
        records.clear()
        records.addAll(list)
        check = buildCheck(list, result)
        targets.removeAll { it.get() == null }
        targets.forEach { ref ->
            ref.get()?.let {
                it.clear()
                it.addAll(records)
            }
        }
    }

    /**
     * The text naming the record at a list position: the card's hint when the check has one,
     * else the record's date and odometer, e.g. "2024-03-02 · 12345公里".
     */
    fun recordLabel(index: Int): String {
        check.items.getOrNull(index)?.card?.line?.let { return it }
        val record = records.getOrNull(index) ?: return ""
        return ViewUtils.formatDate(record.DATE, "yyyy-MM-dd") + " · " + record.ODOMETER + "公里"
    }

    private fun buildCheck(list: List<BRFuelRecord>, result: MileageResult?): FuelListCheck {
        if (result == null) {
            return FuelListCheck(FuelCheckSummary(StatMode.STATS, null, null, emptyList()), list.map { FuelCheckItem(null, null) })
        }
        // The check indexes its own order (oldest first); a list position maps to the check's
        // index of the same record (by box id).
        val checkIndex = HashMap<Long, Int>()
        result.records.forEachIndexed { i, r -> checkIndex[r.box_id] = i }
        val position = HashMap<Int, Int>()
        val items = list.mapIndexed { pos, record ->
            val i = checkIndex[record.box_id]
            if (i != null) position[i] = pos
            val card = i?.let { result.exposure.cards.getOrNull(it) }
            val warning = card?.warning?.let { FuelCheckWarning(it, card.segment) }
            FuelCheckItem(card, warning)
        }
        val header = result.exposure.header
        // Suspects that the list does not show (other year or energy) are left out.
        val suspects = header.cursor.mapNotNull { position[(it as Number).toInt()] }
        return FuelListCheck(FuelCheckSummary(header.mode, header.title, header.actionLabel, suspects), items)
    }
}

/** The mileage check of the shown records: its summary and one item per list position. */
class FuelListCheck(val summary: FuelCheckSummary, val items: List<FuelCheckItem>)

/** The notice of the check: its mode, title, action label and the suspect list positions. */
class FuelCheckSummary(val mode: StatMode, val title: String?, val btnName: String?, val suspects: List<Int>)

/** The check's card of one shown record and its warning, if any. */
class FuelCheckItem(val card: Card?, val warning: FuelCheckWarning?)

/** A warning of the check; skipped is the note of a segment that could not be computed. */
class FuelCheckWarning(val warning: Warning, val skipped: String?)
