package unnamed

import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.calvomex.lorlalia.databinding.LayoutHomeNoticeBarBinding
import com.calvomex.lorlalia.model.BRCarInfo
import com.calvomex.lorlalia.model.BRFuelRecord
import com.mx.vellevio.resource.MXSkinResource

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.Collections
import java.util.TreeSet
import java.util.concurrent.ConcurrentSkipListMap

import kotlin.jvm.functions.Function0

/**
 * Behaviour depends on the kind byte: a() checks for 16, E() checks for 18 and 19, and k() checks
 * for 3. Every other interface method ignores kind, so all instances share those methods.
 */
class TypeCodec(@kotlin.jvm.JvmField val kind: Byte) :
    ss,
    wv,
    wk1,
    g70,
    ze2,
    a11,
    wh,
    s50,
    fh1,
    va0,
    rw1,
    gw1 {

    /**
     * Both arguments are ignored, and the result is always an instance of kind 29.
     */
    constructor(retriever: f11, manager: FragmentManager) : this(29.toByte())

    suspend fun fetchRecords(
        activity: FragmentActivity
    ): Any? {
        // The value returned by j41.w must be a List, otherwise the cast on the next line throws
        // ClassCastException.
        val a = j41.w(m51.a, ActivityTask(1, null, activity))
        return sp.N(a as List<*>)
    }

    /**
     * Kind 16 reports ByteBuffer. Every other kind, including 0 from getInstance, reports
     * InputStream.
     */
    override fun a(): Class<*> {
        return when (kind.toInt()) {
            16 -> {
                ByteBuffer::class.java
            }

            else -> {
                InputStream::class.java
            }
        }
    }

    /**
     * Kind 18 returns a new empty TreeSet and kind 19 a new empty ConcurrentSkipListMap. Any other
     * kind returns z11(true).
     */
    override fun E(): Any {
        return when (kind.toInt()) {
            18 -> {
                TreeSet<Any>()
            }

            19 -> {
                ConcurrentSkipListMap<Any, Any>()
            }

            else -> {
                z11(true)
            }
        }
    }

    override fun b(
        d: d11
    ) {
        d.onStart()
    }

    /**
     * The argument must be an InputStream. Anything else throws ClassCastException before close
     * runs.
     */
    override fun c(
        o: Any
    ) {
        (o as InputStream).close()
    }

    override fun d(
        d: d11
    ) {
    }

    /**
     * This always throws. The message names the class and lists the classes that could not be
     * resolved.
     */
    override fun e(
        td: td1,
        list: ArrayList<*>
    ) {
        throw IllegalStateException("Incomplete hierarchy for class " + td.name + ", unresolved classes " + list)
    }

    override fun f(
        td: td1,
        l: l10
    ): Boolean {
        return l.annotations.e(xk1.a).not()
    }

    override fun g(
        jw: jw1,
        si: si1
    ): jw1 {
        // asReadOnlyBuffer shares content with the source but keeps its own position and limit, so
        // reading it here leaves the source buffer's position unchanged.
        val buffer: ByteBuffer =
            (jw.get() as eg0).a.a.a.d.asReadOnlyBuffer()
        return j4(fi.d(buffer))
    }

    override fun h(
        bs: ByteArray
    ): Any {
        return ByteBuffer.wrap(bs)
    }

    override fun i(
        ft: ft1
    ): xe2? {
        return null
    }

    override fun j(
        file: File
    ): Any {
        return FileInputStream(file)
    }

    override fun k(
        o: Any?
    ): Iterable<*> {
        // Kind 3 requires o to be both yj2 and bk2. Other kinds accept a null or fj argument, and
        // a null member or a null g() result falls back to j50.a.
        return when (kind.toInt()) {
            3 -> {
                val descriptor = o as yj2
                (descriptor as bk2).g().map { item ->
                    (item as bk2).a()
                }
            }

            else -> {
                val member = o as fj?
                val collection: Collection<*>? = member?.g()
                collection ?: j50.a
            }
        }
    }

    override fun l(
        member: fj
    ) {
        // This always throws, whatever the member.
        throw IllegalStateException("Cannot infer visibility for $member")
    }

    /**
     * An IOException is turned into a false result. Any other exception type still propagates.
     */
    override fun m(
        o: Any?,
        file: File,
        si: si1
    ): Boolean {
        val buffer: ByteBuffer = o as ByteBuffer
        try {
            fi.e(buffer, file)
            return true
        } catch (e: IOException) {
            // Priority 3 is Log.DEBUG, so the failure is only logged when debug logging is enabled
            // for this tag.
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            return false
        }
    }

    suspend fun buildRequestParams(): Serializable? {
        val a = HashMap<String, String>()
        val stringValue =
            PrefsStore.getString(
                "USER_TOKEN_KEY",
                null
            )
        // Both a missing token and an empty token are stored as "", so the map never holds null.
        a.put(
            "auth_token",
            if (TextUtils.isEmpty(stringValue)) "" else stringValue ?: ""
        )
        val car = CarRepository3.instance.currentCar()
        a.put(
            "uuid",
            car.CAR_UUID.toString()
        )
        a.put(
            "che_xing",
            car.CAR_MODEL_ID.toString()
        )
        // pin_pai and che_xi are only sent when car info loads. Otherwise those keys are absent
        // rather than empty.
        val info =
            CarRepository3.loadCarInfo() as BRCarInfo?
        if (info != null) {
            a.put(
                "pin_pai",
                info.PINPAI.toString()
            )
            a.put(
                "che_xi",
                info.CHEXI.toString()
            )
        }
        val e = FuelStatsSource.instance
        a.put(
            "record_num",
            e.recordCount().toString()
        )
        a.put(
            "total_distance",
            e.totalDistance().toString()
        )
        // This is the wall-clock time of the call, so two calls produce different maps.
        a.put(
            "time",
            System.currentTimeMillis().toString()
        )
        return a
    }

    companion object {
        @kotlin.jvm.JvmField
        var instance: TypeCodec? = null

        @kotlin.jvm.JvmField
        val typeOne: TypeCodec = TypeCodec(1.toByte())

        @kotlin.jvm.JvmField
        val typeTwo: TypeCodec = TypeCodec(2.toByte())

        @kotlin.jvm.JvmField
        val typeThree: TypeCodec = TypeCodec(3.toByte())

        @kotlin.jvm.JvmField
        val typeSeven: TypeCodec = TypeCodec(7.toByte())

        @kotlin.jvm.JvmField
        val typeNine: TypeCodec = TypeCodec(9.toByte())

        @kotlin.jvm.JvmField
        val packageViewFactoryName: tr = tr("PackageViewDescriptorFactory", 1.toByte())

        @kotlin.jvm.JvmField
        val typeTen: TypeCodec = TypeCodec(10.toByte())

        @kotlin.jvm.JvmField
        val typeEleven: TypeCodec = TypeCodec(11.toByte())

        @kotlin.jvm.JvmField
        val typeTwelve: TypeCodec = TypeCodec(12.toByte())

        @kotlin.jvm.JvmField
        val typeThirteen: TypeCodec = TypeCodec(13.toByte())

        @kotlin.jvm.JvmField
        val typeFourteen: TypeCodec = TypeCodec(14.toByte())

        /**
         * ids is only filled when the local id is non-zero. For example, _ID 42 gives {"_id" to
         * "42"}, while _ID 0 gives k50.a.
         */
        @kotlin.jvm.JvmStatic
        fun toFuelEntry(
            record: BRFuelRecord
        ): RefuelRecord {
            val localId = record._ID
            val date = record.DATE
            val odometer = record.ODOMETER
            val replenishType = record.replenishType
            val ids: Map<*, *> =
                if (record._ID != 0L) {
                    Collections.singletonMap(
                        "_id",
                        record._ID.toString()
                    )
                } else {
                    k50.a
                }
            return RefuelRecord(
                localId,
                date,
                odometer,
                replenishType,
                ids
            )
        }

        @kotlin.jvm.JvmStatic
        fun markWarningsDropped(
            xb: BackupLogEntry,
            list: List<String>
        ) {
            // When the entry is already flagged, nothing is logged or written. Otherwise one event
            // is logged for each reason in the list.
            if (!xb.droppedLogged) {
                val iterator = list.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        break
                    }
                    val map: Map<String, String> =
                        Collections.singletonMap("reason", (iterator.next()) as String)
                    MobileLog.event("mileage_server_warning_dropped", map)
                }
                val zb =
                    AppUtils.getDefaultInstance()
                val carUuid = xb.carUuid
                // The read-modify-write of the stored JSON is done under zb's lock so that
                // concurrent callers do not overwrite each other's flag.
                synchronized(zb) {
                    // A null scope returns early, so no key is built and nothing is stored.
                    val invoke: String = (zb.scopeSupplier.invoke() as String?) ?: return@synchronized
                    val s1: String =
                        AppUtils.mileageWarningKey(
                            carUuid, invoke
                        )
                    val s2: String? = DigestFactory.readValue(s1)
                    val jsonNode: JsonNode?
                    if (s2 != null) {
                        // A parse failure is caught and treated like a missing value. The stored
                        // text is then left as it is and the flag is not persisted.
                        val result: Any? = try {
                            zb.mapper.readTree(s2)
                        } catch (e: Throwable) {
                            uw1(e)
                        }
                        val parsed: Any? =
                            if (result is uw1) null else result
                        jsonNode = parsed as JsonNode?
                    } else {
                        jsonNode = null
                    }
                    val objectNode = if (jsonNode is ObjectNode) jsonNode else null
                    // Only a JSON object gets the flag. Arrays and scalars are left untouched.
                    if (objectNode != null) {
                        objectNode.put(
                            "droppedLogged", true
                        )
                        DigestFactory.writeValue(
                            s1, objectNode.toString()
                        )
                    }
                }
            }
        }

        @kotlin.jvm.JvmStatic
        fun collectFilteredRecords(
            list: List<BRFuelRecord>
        ): ArrayList<BRFuelRecord> {
            val a = RecordMatcher.SUSPECT_REASONS
            val mb = ClearEvent(5.toByte())
            val mb2 = ClearEvent(6.toByte())
            val iterable = sp.l0(
                sp.u0(
                    list
                ),
                tg0.c(
                    Transformer(mb, 24.toByte()),
                    Transformer(mb2, 25.toByte()),
                    ClearEvent(4.toByte())
                )
            ) as Iterable<*>
            // Each element is expected to carry the record in its b field. Any other element type
            // makes the cast throw.
            val list1 =
                ArrayList<BRFuelRecord>(up.z(iterable, 10))
            val iterator = iterable.iterator()
            while (iterator.hasNext()) {
                list1.add(((iterator.next()) as bo0<*>).b as BRFuelRecord)
            }
            return list1
        }

        @kotlin.jvm.JvmStatic
        fun launchCheckClick(
            ae1: ScopedActivity,
            s: String,
            s1: String,
            l: Long,
            z: Boolean
        ) {
            // The tracking event name depends only on z. The launcher itself is always started in
            // the activity's scope.
            if (z) {
                AppContext.track(
                "wdxz_czpk_click"
                )
            } else {
                AppContext.track(
                "czpm_czpk_click"
                )
            }
            j41.j(
                ae1.scope,
                null,
                ChallengePkLauncher(
                    z, ae1, s, s1, l, null
                ),
                3
            )
        }

        @kotlin.jvm.JvmStatic
        fun toDescriptor(
            lu: lu0
        ): String? {
            // This is the reverse of parseTypeDescriptor. An iu0 gives "[" followed by its
            // element's descriptor, a ku0 with no primitive gives "V", and a ju0 gives "L", then
            // its name, then ";". For example, nesting iu0 twice yields "[[" before the element
            // descriptor.
            when (lu) {
                is iu0 -> {
                    return "[" + toDescriptor(
                        (lu as iu0).i
                    )
                }

                is ku0 -> {
                    val i = (lu as ku0).i
                    val c: String?
                    if (i != null) {
                        c = i.c
                    } else {
                        c = "V"
                    }
                    return c
                }

                is ju0 -> {
                    val sb = StringBuilder("L")
                    val i2 = (lu as ju0).i
                    sb.append(i2)
                    sb.append(';')
                    return sb.toString()
                }
                else -> {
                    ey0.a()
                    return null
                }
            }
        }

        /**
         * The method is synchronized so that concurrent first calls create only one kind-0
         * instance.
         */
        @kotlin.jvm.JvmStatic
        @Synchronized
        fun getInstance(): TypeCodec {
            var b = instance
            if (b == null) {
                b = TypeCodec(0.toByte())
                instance = b
            }
            return b
        }

        @kotlin.jvm.JvmStatic
        fun logTaggedEvent(
            s: String,
            s1: String,
            s2: String
        ) {
            val bundle = CommonUtils2.buildBundle(
                s,
                "1",
                "7",
                "2",
                s1,
                s2,
                "",
                "",
                "",
                "",
                "",
                ""
            )
            AppAnalytics.getInstance().report(bundle, s1, true)
        }

        @kotlin.jvm.JvmStatic
        fun logTaggedEventWithId(
            s: String,
            s1: String,
            s2: String
        ) {
            val bundle = CommonUtils2.buildBundle(
                s,
                "1",
                s1,
                "2",
                "APP_ID_PLACEHOLDER",
                s2,
                "",
                "0",
                "0",
                "",
                "",
                ""
            )
            AppAnalytics.getInstance().report(bundle, "APP_ID_PLACEHOLDER", false)
        }

        /**
         * When s1 is non-null and n72.I(s1) is false, the description row is shown with its own
         * action. In every other case, the action moves to the inline label. The action text gets
         * a " >" suffix, and a null s2 hides the action label.
         */
        @kotlin.jvm.JvmStatic
        fun bindNoticeBar(
            binding: LayoutHomeNoticeBarBinding,
            s: String,
            s1: String?,
            s2: String?,
            i: Int,
            function: Function0<*>?,
            gm1: DismissAction?
        ) {
            val context = binding.root.context
            val noticeIcon = binding.noticeIcon
            noticeIcon.setImageDrawable(
                MXSkinResource.getDrawable(
                    context, i
                )
            )
            binding.noticeTitle.setText(s)
            var actionText = s2
            if (s2 != null) {
                actionText = actionText + " >"
            }
            var dismissAction: DismissAction? = gm1
            if (s1 != null && !n72.I(s1)) {
                binding.noticeDesc.setText(s1)
                binding.noticeAction.setText(actionText)
                val noticeAction = binding.noticeAction
                if (actionText == null) {
                    UiUtils.hide(noticeAction)
                } else {
                    UiUtils.show(noticeAction)
                }
                UiUtils.show(binding.noticeDescRow)
                UiUtils.hide(binding.noticeActionInline)
            } else {
                UiUtils.hide(binding.noticeDescRow)
                binding.noticeActionInline.setText(actionText)
                val noticeActionInline = binding.noticeActionInline
                if (actionText == null) {
                    UiUtils.hide(noticeActionInline)
                } else {
                    UiUtils.show(noticeActionInline)
                }
            }
            val clickRoot: View
            // Without a callback, the root's listener is removed and the root is made
            // non-clickable, so old click handlers cannot fire.
            if (function != null) {
                binding.root.setOnClickListener(
                    HomeNoticeClick(
                        function, 0.toByte()
                    )
                )
            } else {
                clickRoot = binding.root
                clickRoot.setOnClickListener(null)
                clickRoot.setClickable(false)
            }
            // the dismiss button is only offered when a description is shown
            val dismiss: DismissAction?
            if (s1 != null && !n72.I(s1)) {
                dismiss = dismissAction
            } else {
                dismiss = null
            }
            val root = binding.root
            val noticeDismiss = binding.noticeDismiss
            if (dismiss == null) {
                // 8 is View.GONE and 0 is View.VISIBLE. The touch delegate is cleared together
                // with hiding the button, so no enlarged hit area outlives it.
                noticeDismiss.setVisibility(8)
                noticeDismiss.setOnClickListener(null)
                root.setTouchDelegate(null)
            } else {
                noticeDismiss.setVisibility(0)
                noticeDismiss.setOnClickListener(
                    HomeNoticeClick(
                        dismiss, 1.toByte()
                    )
                )
                // The delegate work is posted to the root's message queue instead of running
                // inline.
                root.post(
                    HomeNoticeRunnable(
                        noticeDismiss, root, 11.toByte()
                    )
                )
            }
        }

        @kotlin.jvm.JvmStatic
        fun toMutableClass(
            td: td1
        ): td1? {
            val jc = e00.g(td)
            val a = fr0.a
            // A class with no entry in fr0.k is reported through ey0.B and yields null.
            val hc = fr0.k.get(jc) as hc0?
            if (hc != null) {
                return g00.e(td).i(hc)
            } else {
                ey0.B("Given class ", td, " is not a read-only collection")
                return null
            }
        }

        /**
         * An empty string throws StringIndexOutOfBoundsException at s[0]. The pt0 codes are
         * matched on their first character before 'V' and '[' are checked. Each leading '[' adds
         * one level of recursion, so "[[X" nests two array types.
         */
        @kotlin.jvm.JvmStatic
        fun parseTypeDescriptor(
            s: String
        ): lu0 {
            val charAt = s[0]
            val values = pt0.values()
            var found: pt0? = null
            val length = values.size
            var index = 0
            while (true) {
                if (index >= length) {
                    break
                }
                val pt = values[index]
                if (pt.c[0] == charAt) {
                    found = pt
                    break
                } else {
                    ++index
                }
            }

            return if (found != null) {
                (ku0(found) as lu0)
            } else if (charAt == 'V') {
                (ku0(null) as lu0)
            } else if (charAt == '[') {
                val rest = s.substring(1)
                (iu0(parseTypeDescriptor(rest)) as lu0)
            } else {
                if (charAt == 'L') {
                    n72.B(s, ';')
                }
                (ju0(q50.d(1, 1, s)) as lu0)
            }
        }

        @kotlin.jvm.JvmStatic
        fun getSkinModeName(
            m: SkinMode
        ): String? {
            when (m) {
                SkinMode.FollowSystem -> {
                    // 48 is Configuration.UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES.
                    // FollowSystem therefore yields "dark" only when night mode is active, and ""
                    // otherwise.
                    if ((AppContext.get().resources.configuration.uiMode and 48) == 32) {
                        return "dark"
                    }
                    return ""
                }

                else -> return m.suffix
            }
        }

        @kotlin.jvm.JvmStatic
        fun getSkinMode(): SkinMode {
            var found: SkinMode? = null
            val stringValue =
                PrefsStore.getString(
                "app_skin_mode_key",
                null
            )
            val modes = SkinMode.values()
            val count = modes.size
            for (index in 0 until count) {
                val mode = modes[index]
                if (rp0.g(mode.name, stringValue)) {
                    found = mode
                    break
                }
            }
            // A missing or unrecognised stored name falls back to FollowSystem.
            if (found == null) {
                found = SkinMode.FollowSystem
            }
            return found
        }

        @kotlin.jvm.JvmStatic
        fun buildIgnoreFilter(
            l: Long
        ): IgnoreFilter {
            val stringValue =
                PrefsStore.getString(
                    "key_mileage_ignore", null
                )
            // A missing preference is treated as an empty string. Entries for which n72.I returns
            // true are dropped, and duplicates collapse in the HashSet.
            val lines = n72.L(stringValue ?: "") as Iterable<*>
            val kept = ArrayList<Any?>()
            val iterator = lines.iterator()
            while (iterator.hasNext()) {
                val line: Any? = iterator.next()
                if (!n72.I((line as String))) {
                    kept.add(line)
                }
            }
            val copy = ArrayList<Any?>(kept)
            val set = HashSet<Any?>(n71.n(up.z(copy, 12)))
            sp.o0(
                copy,
                set
            )
            return IgnoreFilter(
                set,
                l
            )
        }

        @kotlin.jvm.JvmStatic
        fun analyzeMileage(
            l: Long,
            list: List<BRFuelRecord>
        ): MileageResult {
            // One timestamp is taken so that every age check, date label and the returned result
            // all agree.
            val currentTimeMillis = System.currentTimeMillis()
            val xb =
                AppUtils.getDefaultInstance().find(
                l
            )
            val list1 = collectFilteredRecords(list)
            // arrayList keeps list1's order, so TypoMatch.index addresses records, entries and
            // cards alike.
            val arrayList = ArrayList<RefuelRecord>(up.z(list1, 10))
            val iterator = list1.iterator()
            while (iterator.hasNext()) {
                arrayList.add(toFuelEntry(iterator.next()))
            }
            val ic = buildErrorResult(
                list1,
                FuelStatsSource.instance
            )
            val e = xb?.warnings
            val list2 = e ?: j50.a
            val qc = buildIgnoreFilter(l)
            val uj = RecordMatcher.match(
                arrayList,
                list2
            )
            val a1 = uj.a as List<TypoMatch>
            val b = uj.b as List<String>
            val size = arrayList.size
            // There is one default card per record, so card i always belongs to record i.
            val mutableList = ArrayList<Card>(size)
            for (index in 0 until size) {
                mutableList.add(
                    Card(null, null, false, null, null, 63))
            }

            val mc = RecordMatcher.pickMerged(a1, ic)
            val arrayList3: MutableList<TypoMatch> = ArrayList()
            for (mc2 in a1) {
                val a2 = mc2.index
                val detail = mc2.detail
                val nc = arrayList[a2]
                val isMerged = mc != null && mc.index == a2
                // Ignored records are shown as CONFIRMED. The merged record is never hidden this
                // way.
                if (qc.invoke(nc) as Boolean && !isMerged) {
                    mutableList[a2] = Card(ExposureStatus.CONFIRMED, null, false, null, null, 62)
                    continue
                }

                val reason =
                    "里程或日期可能填错：" +
                        RecordMatcher.describe(
                            detail, arrayList, a2, currentTimeMillis, false
                        )
                val affectsNeighbors = detail.affectsNeighbors
                mutableList[a2] = Card(ExposureStatus.SUSPECT, reason, affectsNeighbors, null, detail, 16)
                if (detail.affectsNeighbors) {
                    // Only cards still in the NORMAL state are overwritten. a2 was just marked
                    // SUSPECT and -1 fails the bounds check, so in practice only the previous
                    // record can become AFFECTED.
                    for (number in tp.t(arrayOf(a2 - 1, a2)) as List<Number>) {
                        val neighbor = number.toInt()
                        if (neighbor >= 0 && neighbor < mutableList.size &&
                            mutableList[neighbor].status == ExposureStatus.NORMAL
                        ) {
                            val g = RecordMatcher.toMillis(nc.date)
                            val note = StringBuilder("受 ")
                            // The year is omitted when the record's year matches the current year.
                            // For example, a date in this year shows as "MM-dd", and a date in an
                            // earlier year as "yyyy-MM-dd".
                            val dateText = UiUtils.formatTime(g, if (UiUtils.formatTime(g, "yyyy") == UiUtils.formatTime(currentTimeMillis, "yyyy")) "MM-dd" else "yyyy-MM-dd")
                            note.append(dateText)
                            note.append(" 那条影响，这一段暂时算不了")
                            mutableList[neighbor] = Card(ExposureStatus.AFFECTED, null, true, note.toString(), null, 38)
                        }
                    }
                }

                if (!isMerged) {
                    var visibleFrom = arrayList.size
                    // 31536000000 ms = 365 days: older records are only listed among the last ten
                    if (RecordMatcher.toMillis(nc.date) < currentTimeMillis - 31536000000L) {
                        // For example, with 25 records visibleFrom becomes 15. Older suspects at
                        // indices 0 to 14 keep their SUSPECT card but get no header entry.
                        visibleFrom -= 10
                        if (a2 < visibleFrom) {
                            continue
                        }
                    }
                }

                arrayList3.add(mc2)
            }

            val gc: StatMode
            val fc: HeaderModel
            // The header is PAIR when there is a local calculation error and no merged match,
            // STATS when nothing is flagged, and MERGED or SOFT otherwise.
            if (mc == null && ic != null) {
                val b1 = ic.indexPair
                if (b1 != null) {
                    val intValue = (b1.a as Number).toInt()
                    val intValue2 = (b1.b as Number).toInt()
                    val pairStatus = ExposureStatus.PAIR
                    // The indices are bounds-checked before use, because they come from a separate
                    // calculation source.
                    if (intValue >= 0 && intValue < mutableList.size) {
                        mutableList[intValue] = Card(
                            pairStatus, null, false, null, null, 62)
                    }

                    if (intValue2 >= 0 && intValue2 < mutableList.size) {
                        mutableList[intValue2] = Card(
                            pairStatus, null, false, null, null, 62)
                    }
                }

                gc = StatMode.PAIR
                val code: String? = ic.code
                fc = HeaderModel(gc, code, null, null, null, null, 60)
            } else if (mc == null && arrayList3.isEmpty()) {
                gc = StatMode.STATS
                fc = HeaderModel(gc, null, null, null, null, null, 62)
            } else {
                val comparator = tg0.c(ItemFilter2(
                    arrayList,
                    1.toByte()
                ), ClearEvent(3.toByte())).reversed()
                xp.C(
                    arrayList3,
                    comparator
                )
                // If the merged match was filtered out above, it is inserted first. If it is
                // already listed, it keeps its sorted position.
                if (mc != null) {
                    var listed = false
                    for (entry in arrayList3) {
                        if (entry.index == mc.index) {
                            listed = true
                            break
                        }
                    }
                    if (!listed) {
                        arrayList3.add(0, mc)
                    }
                }

                val count = arrayList3.size
                gc = if (mc != null) StatMode.MERGED else StatMode.SOFT
                val title: String = if (count == 1) "有一条记录的里程或日期可能填错" else
                    "有 " + count + " 条记录的里程或日期可能填错"
                val action: String = if (count == 1) "去修改" else "看下一处"
                val indices = ArrayList<Int>(up.z(arrayList3, 10))
                for (entry in arrayList3) {
                    indices.add(entry.index)
                }
                val mergedIndex: Int? = if (mc != null) mc.index else null
                fc = HeaderModel(gc, null, title, action, indices, mergedIndex, 2)
            }

            val ec = ExposureResult(fc, mutableList, b)
            // Warnings are marked as dropped only when a stored entry exists for this car.
            if (xb != null) {
                markWarningsDropped(xb, b)
            }
            return MileageResult(list1, arrayList, ec, ic, currentTimeMillis)
        }

        /**
         * This returns null when CalcErrors.parse yields null. For each record reference, only the
         * first matching index counts, and -1 means no match.
         */
        @kotlin.jvm.JvmStatic
        fun buildErrorResult(
            list: ArrayList<BRFuelRecord>,
            ke1: CalcResultSource
        ): LocalError? {
            val pj =
                CalcErrors.parse(
                    ke1.getStatus(),
                    ke1.getDetail(),
                    ke1.errorCode,
                    ke1.getFromRecord(),
                    ke1.getToRecord(),
                    ke1.msg
                )
            var uj: uj1<Int, Int>? = null
            if (pj == null) {
                return null
            }
            var fromIndex = -1
            var position = 0
            for (record in list) {
                if (FuelRecordChecks.matches(record, ke1.getFromRecord())) {
                    fromIndex = position
                    break
                }
                ++position
            }

            var toIndex = -1
            position = 0
            for (record in list) {
                if (FuelRecordChecks.matches(record, ke1.getToRecord())) {
                    toIndex = position
                    break
                }
                ++position
            }
            val errorCode = ke1.errorCode
            if (errorCode == null) {
                // Without an error code, only adjacent records form a pair, ordered low to high.
                // For example, from 5 and to 4 gives (4, 5), while from 2 and to 7 gives no pair.
                if (fromIndex >= 0 && toIndex >= 0 && Math.abs(fromIndex - toIndex) <= 1) {
                    uj = uj1(Math.min(fromIndex, toIndex), Math.max(fromIndex, toIndex))
                }
                return LocalError("CALC_ERROR_OTHER", uj)
            }
            // With an error code, any pair where both records were found is kept, in from-then-to
            // order.
            if (fromIndex >= 0 && toIndex >= 0) {
                uj = uj1(fromIndex, toIndex)
            }
            return LocalError(errorCode, uj)
        }
    }
}
