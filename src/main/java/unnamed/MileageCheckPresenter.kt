/*
 * Checks an odometer reading typed into an EditText against the car's other fuel records. It shows
 * a hint row under the field and, before saving, asks the user to confirm or correct suspicious
 * values. init loads the records in the background and then enables checking. checkNow and
 * showResult refresh the hint as the text or date changes, while check runs the save-time flow and
 * returns a MileageValue, a MergeIntoRecord or ReturnToEdit. computeCheck is the shared core: it
 * finds the readings just before and after the record time, classifies the input and, when a value
 * looks mistyped, searches for a one-keystroke correction.
 */
package unnamed

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import com.calvomex.lorlalia.R
import com.calvomex.lorlalia.databinding.LayoutMileageCheckRowBinding
import com.calvomex.lorlalia.model.BRCar
import com.calvomex.lorlalia.model.BRFuelRecord
import com.mx.peldetra.MXDialog
import com.mx.vellevio.resource.MXSkinResource
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 里程输入检测：对照前后记录校验输入框里的里程，展示提示，保存前弹窗确认。
 */
class MileageCheckPresenter(
    private val host: BaseActivity,
    private val input: EditText,
    private val binding: LayoutMileageCheckRowBinding,
    private val car: BRCar,
    private val editRecord: BRFuelRecord?,
    private val source: CheckSource,
    private val timeSupplier: () -> Long,
    private val enabledSupplier: () -> Boolean,
    private val limitSupplier: () -> Int,
) {
    /**
     * NEW when no record is being edited. The mode decides whether the limit offset is added to
     * the typed value and whether a duplicate fuel odometer is HARD or only SOFT.
     */
    private val mode: EntryMode = if (editRecord == null) EntryMode.NEW else EntryMode.EDIT
    /**
     * Text of the edited record's odometer. It is null for new records or when the stored value is
     * not positive; isSameAsInitial compares the trimmed input against it.
     */
    private val initialOdometer: String? = editRecord?.ODOMETER?.takeIf { it > 0 }?.toString()

    /**
     * Stays false until init has loaded the records. While it is false, check returns the parsed
     * number unchecked and checkNow does nothing.
     */
    var checkEnabled: Boolean = false

    /**
     * The car's fuel records minus the one being edited, in the order the DAO returns them.
     * PreviousEntry.index points into this list, which is how reference.index finds the merge
     * target.
     */
    var records: List<BRFuelRecord> = emptyList()

    /**
     * Built in init, one entry per record. computeCheck and checkNow read only this list, never
     * records.
     */
    var entries: List<PreviousEntry> = emptyList()

    /**
     * When true, applyStyle never shows the inline "change to" button, even for a SOFT result that
     * has a suggestion.
     */
    var isActionSuppressed: Boolean = false

    /**
     * Last value written by setValue. showResult compares it with the current input and, on a
     * match, shows the "changed to" confirmation instead of the neighbouring readings.
     */
    @JvmField
    var lastSetValue: Int? = null

    /**
     * Writes the number and moves the cursor to the end; the text change also reaches the watcher
     * added in init.
     */
    fun setValue(value: Int) {
        lastSetValue = value
        input.setText(value.toString())
        input.setSelection(input.text?.length ?: 0)
    }

    /**
     * Prompts already logged, keyed by kind, level, input value and record time, so each
     * combination is logged once per presenter.
     */
    private val shownKeys = HashSet<String>()

    /**
     * Must run once before checks can happen; checkEnabled only turns on after the background load
     * has finished.
     */
    fun init() {
        input.hint = "请输入里程"
        input.addTextChangedListener(EditTextWatcher(this, 7.toByte()))
        host.scope.launch {
            // The car's records but the one edited; the check is on once they are loaded.
            records = withContext(Dispatchers.IO) {
                CarRepository.getFuelDao().getRecords(Int.MAX_VALUE, car.CAR_UUID).filter { it.box_id != editRecord?.box_id }
            }
            // Index i is the position in records. It survives the later filtering and sorting of
            // OdometerPoint lists, so results can be mapped back to a record.
            entries = records.mapIndexed { i, r -> PreviousEntry(r.ODOMETER.toDouble(), i, r.DATE, r.GASS_UP) }
            // Read once after loading, so later changes behind the supplier do not change
            // checkEnabled.
            checkEnabled = enabledSupplier()
        }
    }

    /** 保存前检测，最多处理三轮“改成建议值”后的重新检测 */
    suspend fun check(limit: Int, canMergeInto: ((BRFuelRecord) -> Boolean)?): Any {
        // With checking off, the parsed value is returned without the limit offset and with no
        // confirmed kind.
        if (!checkEnabled) {
            return MileageValue(NumericParser.parseInteger(input.text?.toString()).value, null)
        }

        // Runs at most three passes. A pass repeats only when the user accepts a suggested value,
        // which rewrites the field and checks it again. After the third such pass the user is sent
        // back to edit.
        var attempt = 0
        while (attempt < 3) {
            val recordTime = timeSupplier()
            val text = input.text?.toString()
            val parsed = NumericParser.parseInteger(text)
            // An empty field is saved with no odometer.
            if (parsed.error == "EMPTY") return MileageValue(null, null)
            // An untouched original that does not parse keeps the stored odometer instead of being
            // rejected.
            if (isSameAsInitial(text, parsed)) {
                return MileageValue(editRecord?.ODOMETER, null)
            }

            val result = computeCheck(recordTime, parsed, limit)
            val level = result.level
            val inputValue = result.inputValue
            val total = result.totalValue
            val kind = result.kind

            // Updates the inline row so it matches the dialog that is about to appear.
            showResult(result, recordTime)
            // Unparsable input shows its error text in a blocking tip, then leaves the loop, which
            // ends in ReturnToEdit.
            if (level == ReferenceStrength.INVALID) {
                MXDialog.tipSync(
                    host,
                    MileageMessages.describe(result, recordTime).joinToString("") { it.text }
                )
                break
            }
            // NONE results, such as OK or the same odometer within a day, are saved as typed. In
            // NEW mode the saved value already includes the limit offset.
            if (level != ReferenceStrength.SOFT && level != ReferenceStrength.HARD) {
                return MileageValue(inputValue, null)
            }

            val now = System.currentTimeMillis()
            val reference = result.reference!!
            val refTime = reference.time
            val refOdometer = reference.odometer
            val refDateStr = PlatformAdapter.formatDate(refTime, recordTime, now, true)
            val previous = result.previous
            val next = result.next
            // Appended to SOFT tips, except TOO_FAST. HARD duplicate-fuel tips and TOO_FAST tips
            // pass null in its place.
            val keepNote = "按现在的数保存，能耗会算不了，首页会一直提醒，直到改好。"
            val tip = when (kind) {
                "SAME_ODOMETER_FUEL" -> TipModel(
                    "两条加油记录里程不能相同",
                    listOf(
                        MessagePart("和 " + refDateStr + " 那条一样是 ", false),
                        MessagePart(refOdometer.toString(), true),
                        MessagePart("。", false),
                    ) + if (level == ReferenceStrength.HARD) {
                        // HARD only arises for a new fuel entry, so the text suggests folding this
                        // payment into the existing record.
                        listOf(MessagePart("如果是一次加油分两笔付的，把这笔的加油量和金额加到那一条里就行。", false))
                    } else {
                        listOf(MessagePart("里程或日期是不是填错了？", false))
                    },
                    if (level == ReferenceStrength.HARD) null else keepNote
                )
                "SAME_ODOMETER_OVER_WINDOW" -> TipModel(
                    "这条里程可能填错了",
                    MileageMessages.leadParts(result) + listOf(
                        MessagePart(
                            "和 " + refDateStr + " 那条里程一样，"
                                    + PlatformAdapter.formatSpan(recordTime - refTime, "隔了")
                                    + "，中间应该开过车。里程或日期是不是填错了？",
                            false
                        )
                    ),
                    keepNote
                )
                "TOO_FAST" -> TipModel(
                    "这条里程可能填错了",
                    MileageMessages.leadParts(result) + listOf(
                        MessagePart("比上一条 " + refDateStr + " 的 ", false),
                        MessagePart(refOdometer.toString(), true),
                        MessagePart(" 多了 ", false),
                        MessagePart((total!! - refOdometer).toString(), true),
                        MessagePart(
                            "，" + PlatformAdapter.formatSpan(recordTime - refTime, "才隔")
                                    + "。里程或日期是不是填错了？",
                            false
                        ),
                    ),
                    null
                )
                else -> {
                    // With both neighbours known, the tip states the range the value must fall in.
                    // With only one neighbour, the text depends on which side was crossed.
                    val parts = if (previous != null && next != null) {
                        MileageMessages.leadParts(result) + listOf(
                            MessagePart(
                                "前一条 " + PlatformAdapter.formatDate(previous.time, recordTime, now, true) + " 是 ",
                                false
                            ),
                            MessagePart(previous.odometer.toString(), true),
                            MessagePart(
                                "，后一条 " + PlatformAdapter.formatDate(next.time, recordTime, now, true) + " 是 ",
                                false
                            ),
                            MessagePart(next.odometer.toString(), true),
                            MessagePart("，应该在这两个数之间。", false),
                        )
                    } else if (kind == "BELOW_PREV") {
                        MileageMessages.leadParts(result) + listOf(
                            MessagePart("比上一条 " + refDateStr + " 的 ", false),
                            MessagePart(refOdometer.toString(), true),
                            MessagePart(" 还少。里程或日期是不是填错了？", false),
                        )
                    } else {
                        MileageMessages.leadParts(result) + listOf(
                            MessagePart("比后一条 " + refDateStr + " 的 ", false),
                            MessagePart(refOdometer.toString(), true),
                            MessagePart(" 还多。里程或日期是不是填错了？", false),
                        )
                    }
                    TipModel("这条里程可能填错了", parts, keepNote)
                }
            }

            // HARD never offers "keep this value". The only choices are merging, when allowed, and
            // going back to edit.
            if (level == ReferenceStrength.HARD) {
                val mergeTarget = records.getOrNull(reference.index)
                // Counts loaded entries with exactly this total. Merging is offered only when the
                // match is unique, so the target record is unambiguous.
                val sameOdoCount = entries.count {
                    total != null && NumericParser.round(it.odometer) == total
                }
                // Merging needs every one of these: a callback that accepts the target, a new fuel
                // entry, the duplicate-fuel kind, exactly one matching reading, and a target whose
                // replenishType is not 2.
                val mergeAvailable = mergeTarget != null && canMergeInto != null
                        && source == CheckSource.FUEL && mode == EntryMode.NEW
                        && kind == "SAME_ODOMETER_FUEL" && sameOdoCount == 1
                        && mergeTarget.replenishType != 2
                        && canMergeInto(mergeTarget)
                val btnLabels = if (mergeAvailable) {
                    listOf(
                        "加到 " + PlatformAdapter.formatDate(reference.time, recordTime, System.currentTimeMillis(), false) + " 那条",
                        "返回修改"
                    )
                } else {
                    listOf("返回修改")
                }
                val dlg = MileageConfirmDialog(host, tip, btnLabels)
                val dialogChoice = dlg.awaitChoice()
                // Choice 0 means merge only when the merge button was offered; any other outcome
                // refocuses the field and returns to editing.
                if (mergeAvailable && dialogChoice == 0) {
                    return MergeIntoRecord(mergeTarget!!)
                }
                input.requestFocus()
                return ReturnToEdit
            } else {
                // In edit mode, a value already confirmed for this record, record time and total
                // is accepted without asking again.
                if (editRecord != null && total != null) {
                    val key = MileageConfirmStore.confirmKey(car.CAR_UUID, editRecord._ID, recordTime, total)
                    if (MileageConfirmStore.loadConfirmedKeys().contains(key)) {
                        return MileageValue(inputValue, null)
                    }
                }
                val counter = MileageConfirmCounter.instance
                if (level == ReferenceStrength.SOFT) {
                    // 同类提示已确认过多次，不再打扰
                    val confirmedCount = counter.counts()[counter.key(car.CAR_UUID, kind)] ?: 0
                    if (confirmedCount >= 3) {
                        ProviderFactory.logEvent("mileage_confirm_skipped", mapOf("kind" to kind))
                        return MileageValue(inputValue, null)
                    }
                }

                val suggestion = result.suggestion
                // With a suggestion the buttons are change, keep, back; without one they are back,
                // keep. Index 1 is "keep this value" in both layouts, so confirmAnyway is just
                // choice == 1.
                val dialogLabels = if (suggestion != null) {
                    listOf("改成 " + suggestion, "就是这个数", "返回修改")
                } else {
                    listOf("返回修改", "就是这个数")
                }
                val dialog = MileageConfirmDialog(host, tip, dialogLabels)
                val dialogChoice = dialog.awaitChoice()
                val confirmAnyway = dialogChoice == 1
                if (suggestion != null && dialogChoice == 0) {
                    ProviderFactory.logMileageAction(kind, "change_to", "input")
                    // Writes the suggestion into the field and loops. The new value then goes
                    // through the full check and can raise its own dialog.
                    setValue(suggestion)
                    attempt++
                    continue
                }

                // Any choice other than keep, or change when a suggestion exists, returns to
                // editing.
                if (!confirmAnyway) {
                    input.requestFocus()
                    return ReturnToEdit
                }

                // Adds one to the per-car, per-kind confirmation count and saves the whole map.
                // Once a kind reaches three, later SOFT prompts of that kind are skipped.
                val confirmCounter = MileageConfirmCounter.instance
                val counts = confirmCounter.counts()
                val count = counts[confirmCounter.key(car.CAR_UUID, kind)] ?: 0
                counts[confirmCounter.key(car.CAR_UUID, kind)] = count + 1
                MileageCounterStorage.save(counts)
                ProviderFactory.logMileageConfirmed(kind, "input")
                // The only path that sets confirmedKind, which rememberConfirmed needs before it
                // stores the record's key.
                return MileageValue(inputValue, kind)
            }
        }
        // Reached after an INVALID break or after three accepted suggestions.
        input.requestFocus()
        return ReturnToEdit
    }

    /** 对照前后记录判定输入里程，必要时给出按键误触的修正建议 */
    fun computeCheck(
        recordTime: Long, parsedOdometer: ParsedInput, limit: Int
    ): CheckResult {
        val records = entries
        enabledSupplier()
        val error = parsedOdometer.error

        // Empty input gives NONE, and any other parse error gives INVALID; in both cases the error
        // string becomes the kind.
        if (error == "EMPTY") return CheckResult(ReferenceStrength.NONE, "EMPTY")
        if (error != null) return CheckResult(ReferenceStrength.INVALID, error)
        val value = parsedOdometer.value ?: return CheckResult(ReferenceStrength.NONE, "EMPTY")

        // Only new entries add the limit offset. For example, typed 500 with limit 10000 gives
        // inputValue 10500, while an edit compares 500 directly.
        val effectiveLimit = if (mode == EntryMode.NEW) limit else 0
        val inputValue = value + effectiveLimit
        // Readings of zero or below are ignored. Equal times are ordered by odometer and then
        // index, so the neighbour lookup is deterministic.
        val sorted = records
            .map { OdometerPoint(NumericParser.round(it.odometer), it.index, it.time, it.isFull) }
            .filter { it.odometer > 0 }
            .sortedWith(compareBy({ it.time }, { it.odometer }, { it.index }))

        // leftRef is the latest reading before the record time. A reading at the same time counts
        // as left when its odometer is not above the input; for example, same-time readings of
        // 4000 and 6000 with input 5000 give left 4000 and right 6000.
        val leftRef = sorted.lastOrNull { i ->
            i.time < recordTime || (i.time == recordTime && i.odometer <= inputValue)
        }
        val rightRef = sorted.firstOrNull { i ->
            i.time > recordTime || (i.time == recordTime && i.odometer > inputValue)
        }

        // A neighbour equal to the input decides the result at once. For fuel entries it is a
        // duplicate: HARD when new, SOFT when editing. Otherwise it is SOFT only if the two
        // readings are more than a day (86400000 ms) apart, and NONE within a day.
        for (neighbor in listOfNotNull(leftRef, rightRef)) {
            if (neighbor.odometer != inputValue) continue
            if (source == CheckSource.FUEL) {
                return NumericParser.createRecord(
                    leftRef,
                    rightRef,
                    value,
                    inputValue,
                    if (mode == EntryMode.NEW) ReferenceStrength.HARD else ReferenceStrength.SOFT,
                    "SAME_ODOMETER_FUEL",
                    neighbor,
                    null,
                    0
                )
            }
            if (abs(recordTime - neighbor.time) > 86400000L) {
                return NumericParser.createRecord(
                    leftRef,
                    rightRef,
                    value,
                    inputValue,
                    ReferenceStrength.SOFT,
                    "SAME_ODOMETER_OVER_WINDOW",
                    neighbor,
                    null,
                    0
                )
            }
            return NumericParser.createRecord(
                leftRef,
                rightRef,
                value,
                inputValue,
                ReferenceStrength.NONE,
                "SAME_ODOMETER_OK",
                null,
                null,
                0
            )
        }

        // 历史每日里程的中位数
        val dailyGaps = ArrayList<Double>()
        // Each rising pair gives distance per day, with the gap clamped to at least one day. For
        // example, 10000 then 10300 ten days later gives 30, and two readings on the same day
        // count as a full day.
        for (k in 1 until sorted.size) {
            val earlier = sorted[k - 1]
            val later = sorted[k]
            if (later.odometer > earlier.odometer && earlier.odometer > 0) {
                dailyGaps.add((later.odometer - earlier.odometer) / max((later.time - earlier.time) / 8.64E7, 1.0))
            }
        }
        // Median of the rates. For sorted rates 30, 40, 50, 60 it is (40 + 50) / 2 = 45; it is
        // null when no rising pair exists.
        val mileageGaps: Double? = if (dailyGaps.isEmpty()) {
            null
        } else {
            dailyGaps.sort()
            val size = dailyGaps.size
            if (size % 2 == 1) {
                dailyGaps[size / 2]
            } else {
                (dailyGaps[size / 2 - 1] + dailyGaps[size / 2]) / 2.0
            }
        }

        var fastRef: OdometerPoint? = null
        var fastKind: String? = null
        // Falling below the previous reading is checked before rising above the next one. The
        // speed test runs only when the value is above leftRef and not above rightRef. It flags
        // more than 2000 a day, or a gain of at least 2000 that exceeds 20 times the median. For
        // example, 10000 to 16000 in 2 days is 3000 a day; with a median of 40, a gain of 2500 in
        // 2 days (1250 a day, above 800) is also TOO_FAST.
        if (leftRef != null && inputValue < leftRef.odometer) {
            fastRef = leftRef
            fastKind = "BELOW_PREV"
        } else if (rightRef != null && inputValue > rightRef.odometer) {
            fastRef = rightRef
            fastKind = "ABOVE_NEXT"
        } else if (leftRef != null && inputValue > leftRef.odometer) {
            val days = max((recordTime - leftRef.time) / 8.64E7, 1.0)
            val gain = inputValue - leftRef.odometer
            val daily = gain / days
            if (daily > 2000.0 || (mileageGaps != null && gain >= 2000 && daily > mileageGaps * 20.0)) {
                fastRef = leftRef
                fastKind = "TOO_FAST"
            }
        }

        // No anomaly: the reading fits between its neighbours at a plausible pace.
        if (fastKind == null) {
            return NumericParser.createRecord(
                leftRef, rightRef, value, inputValue, ReferenceStrength.NONE, "OK", null, mileageGaps, 0
            )
        }

        // The bounds are shifted back into typed-value space, because every candidate below is a
        // typed value.
        val prevBound = leftRef?.let { it.odometer - effectiveLimit }
        val nextBound = rightRef?.let { it.odometer - effectiveLimit }
        val digitStr = value.toString()
        val strLength = digitStr.length
        val rawCandidates = LinkedHashMap<Int, GhostCandidate>()

        // 多按了一位：重复按键或多出的数字
        for (i in 0 until strLength) {
            // Drops each digit in turn. If the dropped digit equals a neighbouring digit, the
            // candidate is labelled dup_key; for example, 123345 gives 12345 when either 3 is
            // dropped. A one-digit value yields nothing here.
            val removed = digitStr.removeRange(i, i + 1)
            if (removed.isNotEmpty()) {
                val repeated = (i > 0 && digitStr[i] == digitStr[i - 1])
                        || (i + 1 < strLength && digitStr[i] == digitStr[i + 1])
                NumericParser.putIfInRange(
                    prevBound,
                    nextBound,
                    rawCandidates,
                    removed.toLong(),
                    if (repeated) "dup_key" else "extra_digit",
                    false
                )
            }
        }
        // 漏按了一位
        for (i in 0..strLength) {
            // Inserts every digit at every position, so 1234 gives 11234 up to 12349 and 91234,
            // but no leading zero.
            for (digit in '0'..'9') {
                if (i == 0 && digit == '0') continue
                val ghostStr = digitStr.substring(0, i) + digit + digitStr.substring(i)
                NumericParser.putIfInRange(
                    prevBound,
                    nextBound,
                    rawCandidates,
                    ghostStr.toLong(),
                    "missing_digit",
                    false
                )
            }
        }
        // 按错了一位，记录是否为键盘上相邻的键
        for (i in 0 until strLength) {
            // Replaces each digit with every other digit, skipping a leading zero unless the value
            // has one digit. Adjacent means a Manhattan distance of 1 between the DIGIT_PAIRS
            // coordinates of the old and new digit. A digit missing from that table is never
            // adjacent.
            for (subDigit in '0'..'9') {
                if (subDigit == digitStr[i]) continue
                if (i == 0 && subDigit == '0' && strLength > 1) continue
                val ghostStr = digitStr.substring(0, i) + subDigit + digitStr.substring(i + 1)
                val valueLong = ghostStr.toLong()

                val lostKey = NumericParser.DIGIT_PAIRS[digitStr[i]]
                val isAdjacent = if (lostKey != null) {
                    val adjacent = NumericParser.DIGIT_PAIRS[subDigit]
                    if (adjacent != null) {
                        abs(lostKey.first - adjacent.first) + abs(lostKey.second - adjacent.second) == 1
                    } else {
                        false
                    }
                } else {
                    false
                }
                NumericParser.putIfInRange(
                    prevBound,
                    nextBound,
                    rawCandidates,
                    valueLong,
                    "sub_digit",
                    isAdjacent
                )
            }
        }
        // 小数点位置错了
        val valueLong = value.toLong()
        // Decimal slips: ten times the value, and a tenth rounded half up. For example, 1234 gives
        // 12340 and (1234 + 5) / 10 = 123.
        NumericParser.putIfInRange(prevBound, nextBound, rawCandidates, valueLong * 10L, "decimal", false)
        NumericParser.putIfInRange(
            prevBound,
            nextBound,
            rawCandidates,
            (valueLong + 5L) / 10L,
            "decimal",
            false
        )

        // Each candidate's total is scored through updateRate against both neighbours using the
        // median pace, with the slack starting at 1.0. remainder stays null when no positive
        // median exists or either side returns false.
        val accepted = rawCandidates.values
            .toList()
            .map { g ->
                val total = g.value + effectiveLimit
                var remainder: Double? = null
                if (mileageGaps != null && mileageGaps > 0.0) {
                    val slack = Ref.DoubleRef()
                    slack.element = 1.0
                    val okLeft = leftRef == null || NumericParser.updateRate(
                        slack, mileageGaps, leftRef.odometer, leftRef.time, total, recordTime
                    )
                    val okRight = rightRef == null || NumericParser.updateRate(
                        slack, mileageGaps, total, recordTime, rightRef.odometer, rightRef.time
                    )
                    if (okLeft && okRight) remainder = slack.element
                }
                GhostCandidate(g.value, g.kind, g.adjacent, remainder)
            }
            .filter { g ->
                val ratio = g.paceRatio
                // A candidate with no ratio is dropped. A substituted digit also needs an adjacent
                // key and a ratio of at most 2; the other kinds need a ratio of at most 3.
                ratio != null && if (g.kind == "sub_digit") g.adjacent && ratio <= 2.0 else ratio <= 3.0
            }
            .sortedWith(compareBy({ it.adjacent }, { it.kind == "sub_digit" }, { it.paceRatio }))

        // The sort puts non-adjacent before adjacent, other kinds before sub_digit, then lower
        // ratio first. A suggestion is kept only when exactly one candidate survives or the first
        // is dup_key; otherwise the result is SOFT with no suggestion.
        val best = if (accepted.size == 1 || (accepted.isNotEmpty() && accepted[0].kind == "dup_key")) accepted[0] else null
        return CheckResult(
            ReferenceStrength.SOFT,
            fastKind,
            fastRef,
            leftRef,
            rightRef,
            value,
            inputValue,
            mileageGaps,
            best?.value,
            best?.let { it.value + effectiveLimit },
            best?.kind
        )
    }

    /** 输入变化或日期变化时即时检测 */
    fun checkNow(time: Long?) {
        // Nothing is shown until the records have loaded.
        if (!checkEnabled) return
        val recordTime = time ?: timeSupplier()
        val str = input.text?.toString()
        val parsed = NumericParser.parseInteger(str)
        // A non-empty value that is not the untouched original gets the full check with the
        // current limit. Otherwise the row only lists the neighbouring readings by date.
        if (parsed.error != "EMPTY" && !isSameAsInitial(str, parsed)) {
            showResult(computeCheck(recordTime, parsed, limitSupplier()), recordTime)
            return
        }
        val sorted = entries
            .map { OdometerPoint(NumericParser.round(it.odometer), it.index, it.time, it.isFull) }
            .filter { it.odometer > 0 }
            .sortedWith(compareBy({ it.time }, { it.odometer }, { it.index }))
        // Unlike computeCheck, a reading at exactly the record time always counts as previous,
        // whatever its odometer.
        val previous = sorted.lastOrNull { it.time <= recordTime }
        val next = sorted.firstOrNull { it.time > recordTime }
        showNeighbors(previous, next, recordTime)
    }

    /** 检测结果展示 */
    fun showResult(ub: CheckResult, b: Long) {
        val previous = ub.previous
        val next = ub.next
        // INVALID uses the error style. SOFT and HARD use the warning style, with red only for
        // HARD. Other levels fall through to the neutral display below.
        when (ub.level) {
            ReferenceStrength.INVALID -> {
                applyStyle(ub, b, isError = true)
                return
            }
            ReferenceStrength.SOFT, ReferenceStrength.HARD -> {
                applyStyle(ub, b, ub.level == ReferenceStrength.HARD)

                val messageKey = "${ub.kind}|${ub.level}|${ub.inputValue}|$b"
                // The styling above is reapplied on every call, but each distinct prompt is logged
                // only once.
                if (!shownKeys.add(messageKey)) {
                    return
                }
                ProviderFactory.logEvent(
                    "mileage_prompt_shown",
                    mapOf(
                        "source" to "input",
                        "kind" to ub.kind,
                        "level" to ub.level.name.lowercase(),
                        "has_suggestion" to (ub.suggestion != null),
                    )
                )
                return
            }
            else -> {}
        }

        val last = lastSetValue
        val inputValue = ub.inputValue
        // Right after a suggestion was applied, the row confirms the new value relative to its
        // neighbours; otherwise it lists the neighbours.
        if (last != null && inputValue == last) {
            val now = System.currentTimeMillis()
            val parts = if (inputValue != null) {
                if (previous != null && next != null) {
                    listOf(
                        MessagePart("已改成 ", false),
                        MessagePart(inputValue.toString(), true),
                        MessagePart("，在 ", false),
                        MessagePart(previous.odometer.toString(), true),
                        MessagePart(" 和 ", false),
                        MessagePart(next.odometer.toString(), true),
                        MessagePart(" 之间。确认没问题就保存。", false),
                    )
                } else if (previous != null) {
                    listOf(
                        MessagePart("已改成 ", false),
                        MessagePart(inputValue.toString(), true),
                        MessagePart(
                            "，比上一条 " + PlatformAdapter.formatDate(previous.time, b, now, true) + " 的 ",
                            false
                        ),
                        MessagePart(previous.odometer.toString(), true),
                        MessagePart(" 多 ", false),
                        MessagePart((ub.totalValue!! - previous.odometer).toString(), true),
                        MessagePart("。确认没问题就保存。", false),
                    )
                } else {
                    listOf(
                        MessagePart("已改成 ", false),
                        MessagePart(inputValue.toString(), true),
                        MessagePart("。确认没问题就保存。", false),
                    )
                }
            } else {
                emptyList()
            }
            showMessage(parts, R.color.mileage_check_msg_color, null)
        } else {
            showNeighbors(previous, next, b)
        }
    }

    /** 提示样式：严重为红色，可疑为提醒色 */
    fun applyStyle(
        ub: CheckResult, b: Long, isError: Boolean
    ) {
        // The error style uses the error background and error-coloured icon; the warning style
        // uses the normal background and warning colour.
        val backgroundRes = if (isError) R.drawable.bg_mileage_error else R.drawable.bg_mileage_normal
        input.background = MXSkinResource.getDrawable(host, backgroundRes)

        binding.mileageCheckIcon.visibility = View.VISIBLE
        binding.mileageCheckIcon.imageTintList = ColorStateList.valueOf(
            MXSkinResource.getColor(host, if (isError) R.color.odometer_error_color else R.color.odometer_warn_color)
        )
        binding.mileageCheckText.setTextColor(MXSkinResource.getColor(host, if (isError) R.color.color_tab_text else R.color.mileage_hint_text_color))
        binding.mileageCheckText.text = buildMessage(MileageMessages.describe(ub, b), null)
        val suggestion = ub.suggestion
        // The inline button appears only for SOFT results with a suggestion, and only when it is
        // not suppressed.
        if (ub.level == ReferenceStrength.SOFT && suggestion != null && !isActionSuppressed) {
            binding.mileageCheckAction.visibility = View.VISIBLE
            binding.mileageCheckAction.setOnClickListener {
                ProviderFactory.logMileageAction(ub.kind, "change_to", "input")
                setValue(suggestion)
                // Checks again right away so the row reflects the new value, which then matches
                // lastSetValue.
                checkNow(null)
            }
        } else {
            binding.mileageCheckAction.visibility = View.GONE
        }
        binding.mileageCheckRoot.visibility = View.VISIBLE
    }

    /** 邻值提示 */
    fun showNeighbors(previous: OdometerPoint?, next: OdometerPoint?, b: Long) {
        // Resets the field to the neutral background, clearing any warning style.
        input.background =
            MXSkinResource.getDrawable(host, R.drawable.bg_mileage_check_row)
        val now = System.currentTimeMillis()
        val parts = ArrayList<MessagePart>()
        if (previous != null) {
            // The wording depends on whether a later reading also exists.
            val prefix = if (next != null) "前一条" else "上一条"
            parts.add(
                MessagePart(
                    prefix + " " + PlatformAdapter.formatDate(
                        previous.time, b, now, true
                    ) + "：", false
                )
            )
            parts.add(MessagePart(previous.odometer.toString(), true))
        }
        if (next != null) {
            if (parts.isNotEmpty()) parts.add(MessagePart("    ", false))
            parts.add(
                MessagePart(
                    "后一条 " + PlatformAdapter.formatDate(
                        next.time, b, now, true
                    ) + "：", false
                )
            )
            parts.add(MessagePart(next.odometer.toString(), true))
        }
        // With no neighbours on either side, the whole row is hidden.
        if (parts.isEmpty()) {
            binding.mileageCheckRoot.visibility = View.GONE
            return
        }
        showMessage(parts, R.color.color_tab_text, R.color.color_text_main)
    }

    /** 普通提示：不带图标和操作按钮 */
    fun showMessage(parts: List<MessagePart>, color: Int, highlightColor: Int?) {
        input.background =
            MXSkinResource.getDrawable(host, R.drawable.bg_mileage_check_row)
        binding.mileageCheckIcon.visibility = View.GONE
        binding.mileageCheckAction.visibility = View.GONE
        binding.mileageCheckText.setTextColor(MXSkinResource.getColor(host, color))
        binding.mileageCheckText.text = buildMessage(parts, highlightColor)
        binding.mileageCheckRoot.visibility = View.VISIBLE
    }

    /**
     * Bold parts get a bold span and, when highlightColor is set, that colour; each span covers
     * exactly the text just appended.
     */
    fun buildMessage(parts: List<MessagePart>, highlightColor: Int?): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        parts.forEach { p ->
            val start = builder.length
            builder.append(p.text)
            if (p.bold) {
                builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                highlightColor?.let { builder.setSpan(ForegroundColorSpan(MXSkinResource.getColor(host, it)), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
            }
        }
        return builder
    }

    /** 编辑时输入仍是原记录里程（即使格式不合规）则视为未改动 */
    fun isSameAsInitial(str: String?, on: ParsedInput): Boolean {
        // True only when editing and the text fails to parse with a non-empty error, and its
        // trimmed form equals the stored odometer. A valid number equal to the original does not
        // match here and goes through the normal check.
        val initial = initialOdometer
        return initial != null && on.error != null && on.error != "EMPTY"
                && str?.trim() == initial
    }

    /**
     * Returns true for a parsable number, an empty field or the untouched original. Otherwise it
     * marks the field as an error, shows the message in a blocking tip, refocuses the field and
     * returns false.
     */
    suspend fun validateInput(): Boolean {
        val str = input.text?.toString()
        val parsed = NumericParser.parseInteger(str)
        val error = parsed.error
        if (error == null || error == "EMPTY" || isSameAsInitial(str, parsed)) return true

        val recordTime = timeSupplier()
        val r = CheckResult(ReferenceStrength.INVALID, error)
        applyStyle(r, recordTime, true)
        MXDialog.tipSync(
            host,
            MileageMessages.describe(r, recordTime).joinToString("") { it.text }
        )

        input.requestFocus()
        return false
    }

    /** 用户确认“就是这个数”后记住该记录，下次不再询问 */
    fun rememberConfirmed(record: BRFuelRecord, result: MileageValue) {
        // Only values saved through "keep this value" carry a confirmedKind.
        if (result.confirmedKind == null) return
        val key = MileageConfirmStore.confirmKey(car.CAR_UUID, record._ID, record.DATE, record.ODOMETER)
        val list = MileageConfirmStore.loadConfirmedKeys()
        // Removing before adding keeps one copy and moves it to the end of the list. check later
        // looks the key up with the record time and total, so it matches when those equal the
        // saved DATE and ODOMETER.
        list.remove(key)
        list.add(key)
        MileageConfirmStore.saveConfirmedKeys(list)
    }
}
