/*
 * One class, chosen by a byte kind, fills many single-method roles: Glide file opener, byte
 * converter, transcoder and encoder, Gson object constructor, Glide lifecycle, and Kotlin
 * reflection error reporter, declaration filter and DFS neighbor source. Only getDataClass,
 * construct and getNeighbors look at kind. The companion keeps preset instances and a lazy
 * default, plus static helpers for skin-mode preferences, the home notice bar, JVM type
 * descriptors, analytics events and request parameters. Its largest path is analyzeMileage. It
 * sorts the fuel records, converts them, builds the local error, loads the ignore filter,
 * classifies the warnings and turns the result into one card per record and a header. It then
 * marks the server warnings as dropped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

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

import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.model.ByteArrayLoader
import com.bumptech.glide.load.model.FileLoader
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.manager.RequestManagerRetriever
import com.bumptech.glide.util.ByteBufferUtil
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import kotlin.collections.collectionSizeOrDefault
import kotlin.collections.mapCapacity
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMapper
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilterKt
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter
import kotlin.reflect.jvm.internal.impl.utils.DFS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * kind is fixed at construction and only changes the results of getDataClass, construct and
 * getNeighbors; every other override behaves the same for all kinds.
 */
class TypeCodec(@kotlin.jvm.JvmField val kind: Byte) :
    FileLoader.FileOpener<Any>,
    ByteArrayLoader.Converter<Any>,
    ObjectConstructor<Any>,
    Lifecycle,
    ErrorReporter,
    PlatformDependentDeclarationFilter,
    ResourceTranscoder<GifDrawable, ByteArray>,
    Encoder<Any>,
    DFS.Neighbors<Any?> {

    /**
     * Both arguments are ignored and the object gets kind 29. That kind has no branch of its own,
     * so it takes the default case everywhere: InputStream data class, LinkedTreeMap construction
     * and the overridden-descriptor neighbors.
     */
    constructor(retriever: RequestManagerRetriever, manager: FragmentManager) : this(29.toByte())

    // (fetchRecords(activity), the first of an ActivityTask kind 1 list, stands here as the first
    // copy had it, not built: ActivityTask is found nowhere, and neither of its two calls (kind 1
    // here, kind 13 in CoroutineDispatchTask's commented kind 15) says what it loads (fetchRecords'
    // one caller is the left-out continuation FetchRecordsContinuation).)
    /*
    suspend fun fetchRecords(
        activity: FragmentActivity
    ): Any? {
        // The value returned by j41.w must be a List, otherwise the cast on the next line throws
        // ClassCastException.
        val a = j41.w(m51.a, ActivityTask(1, null, activity))
        return sp.N(a as List<*>)
    }
    */

    override fun getDataClass(): Class<Any> {
        // Kind 16 pairs with convert, which yields a ByteBuffer. Every other kind reports
        // InputStream, which is what open returns and what close casts to.
        return when (kind.toInt()) {
            16 -> {
                ByteBuffer::class.java
            }

            else -> {
                InputStream::class.java
            }
        } as Class<Any>
    }

    /**
     * Kind 18 returns a new empty TreeSet and kind 19 a new empty ConcurrentSkipListMap. Any other
     * kind returns LinkedTreeMap<Any, Any>(true).
     */
    override fun construct(): Any {
        return when (kind.toInt()) {
            18 -> {
                TreeSet<Any>()
            }

            19 -> {
                ConcurrentSkipListMap<Any, Any>()
            }

            else -> {
                LinkedTreeMap<Any, Any>(true)
            }
        }
    }

    /**
     * The listener is started at once and no reference is kept, so removeListener has nothing to
     * undo and no stop or destroy callback is ever sent from here.
     */
    override fun addListener(
        d: LifecycleListener
    ) {
        d.onStart()
    }

    /**
     * Any object that is not an InputStream makes the cast throw ClassCastException.
     */
    override fun close(
        o: Any
    ) {
        (o as InputStream).close()
    }

    override fun removeListener(
        d: LifecycleListener
    ) {
    }

    override fun reportIncompleteHierarchy(
        td: ClassDescriptor,
        list: List<String>
    ) {
        throw IllegalStateException("Incomplete hierarchy for class " + td.name + ", unresolved classes " + list)
    }

    /**
     * Functions carrying the platform-dependent annotation are reported unavailable; all others
     * pass.
     */
    override fun isFunctionAvailable(
        td: ClassDescriptor,
        l: SimpleFunctionDescriptor
    ): Boolean {
        return l.annotations.hasAnnotation(PlatformDependentDeclarationFilterKt.getPLATFORM_DEPENDENT_ANNOTATION_FQ_NAME()).not()
    }

    /**
     * Reads the GIF drawable's buffer and turns it into a byte array through
     * ByteBufferUtil.toBytes, wrapped as a BytesResource.
     */
    override fun transcode(
        jw: Resource<GifDrawable>,
        si: Options
    ): Resource<ByteArray> {
        val buffer: ByteBuffer =
            jw.get().buffer
        return BytesResource(ByteBufferUtil.toBytes(buffer))
    }

    /**
     * ByteBuffer.wrap shares the given array, so later writes to bs show through the returned
     * buffer.
     */
    override fun convert(
        bs: ByteArray
    ): Any {
        return ByteBuffer.wrap(bs)
    }

    fun i(
        ft: Any?
    ): Any? {
        return null
    }

    override fun open(
        file: File
    ): Any {
        return FileInputStream(file)
    }

    override fun getNeighbors(
        o: Any?
    ): Iterable<Any?> {
        // Kind 3 requires o to be both yj2 and bk2. Other kinds accept a null or fj argument, and
        // a null member or a null g() result falls back to an empty list.
        return when (kind.toInt()) {
            // Kind 3 casts o to ValueParameterDescriptor, so a null or any other type throws. The
            // result holds the original of each overridden descriptor.
            3 -> {
                val descriptor = o as ValueParameterDescriptor
                descriptor.overriddenDescriptors.map { item ->
                    item.original
                }
            }

            else -> {
                // Every other kind accepts null: a null member or a null overriddenDescriptors
                // gives an empty list.
                val member = o as CallableMemberDescriptor?
                val collection: Collection<*>? = member?.overriddenDescriptors
                (collection ?: emptyList<Any?>()) as Iterable<Any?>
            }
        }
    }

    override fun reportCannotInferVisibility(
        member: CallableMemberDescriptor
    ) {
        throw IllegalStateException("Cannot infer visibility for $member")
    }

    /**
     * A non-ByteBuffer argument throws on the cast, because only IOException is caught.
     */
    override fun encode(
        o: Any,
        file: File,
        si: Options
    ): Boolean {
        val buffer: ByteBuffer = o as ByteBuffer
        try {
            ByteBufferUtil.toFile(buffer, file)
            return true
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG, so the failure is logged only when that tag allows debug
            // output; the write failure is reported by returning false.
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            return false
        }
    }

    /**
     * Collects the request parameters into a HashMap of strings. The brand and series entries are
     * added only when loadCarInfo returns non-null, and time is the wall-clock millis at the
     * moment of building.
     */
    suspend fun buildRequestParams(): Serializable? {
        val a = HashMap<String, String>()
        val stringValue =
            KeyValueUtils.getString(
                "USER_TOKEN_KEY",
                null
            )
        // A missing or empty stored token is sent as an empty string.
        a.put(
            "auth_token",
            if (TextUtils.isEmpty(stringValue)) "" else stringValue ?: ""
        )
        val car = CurrentCarRepository.instance.currentCar()
        a.put(
            "uuid",
            car.CAR_UUID.toString()
        )
        a.put(
            "che_xing",
            car.CAR_MODEL_ID.toString()
        )
        val info =
            CurrentCarRepository.loadCarInfo()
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
        val e = FuelStatsDelegate.instance
        // record_num and total_distance come from the shared FuelStatsDelegate, the same object
        // analyzeMileage passes to buildErrorResult.
        a.put(
            "record_num",
            e.recordCount().toString()
        )
        a.put(
            "total_distance",
            e.totalDistance().toString()
        )
        a.put(
            "time",
            System.currentTimeMillis().toString()
        )
        return a
    }

    companion object {
        /** Held while the skin mode is saved and the skin loaded together (SkinSelectActivity). */
        @kotlin.jvm.JvmField
        val lock = Any()

        /**
         * Filled lazily by getInstance with a kind 0 object. It is a public var, so code that
         * assigns it directly replaces what getInstance returns.
         */
        @kotlin.jvm.JvmField
        var instance: TypeCodec? = null

        /**
         * Among these presets, only kind 3 differs in behavior, through getNeighbors; the other
         * kinds take the default branch in every kind-dependent method.
         */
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
        val packageViewFactoryName: ModuleCapability<Any> = ModuleCapability("PackageViewDescriptorFactory")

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
         * "42"}, while _ID 0 gives an empty map.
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
                    emptyMap<Any, Any>()
                }
            // The local id is passed even when it is 0, while the ids map stays empty in that
            // case. DATE and ODOMETER are widened to Double.
            return RefuelRecord(
                localId,
                date.toDouble(),
                odometer.toDouble(),
                replenishType,
                ids
            )
        }

        /**
         * Does nothing when the entry is already marked. Otherwise it reports every reason and
         * then tries to store the mark. The in-memory droppedLogged of xb is not changed here.
         */
        @kotlin.jvm.JvmStatic
        fun markWarningsDropped(
            xb: BackupLogEntry,
            list: List<String>
        ) {
            if (!xb.droppedLogged) {
                val iterator = list.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        break
                    }
                    val map: Map<String, String> =
                        Collections.singletonMap("reason", iterator.next())
                    // One analytics event per reason, so an empty list sends no event but the
                    // stored mark is still attempted.
                    com.umeng.analytics.MobclickAgent.onEvent(AppContext.get(), "mileage_server_warning_dropped", map)
                }
                val zb =
                    AppUtils.getDefaultInstance()
                val carUuid = xb.carUuid
                // Reading, changing and writing the stored JSON all happen under the AppUtils
                // instance lock, so callers that lock the same object cannot interleave between
                // the read and the write.
                synchronized(zb) {
                    // With no current plate the key cannot be built, and nothing is written.
                    val invoke: String = (zb.currentPlate.invoke() as String?) ?: return@synchronized
                    val s1: String =
                        AppUtils.mileageWarningKey(
                            carUuid, invoke
                        )
                    val s2: String? = KeyValueUtils.readKeyValue(s1, null)
                    val jsonNode: JsonNode?
                    if (s2 != null) {
                        // Any parse failure becomes null instead of escaping, which leaves the
                        // stored value untouched.
                        val result: Result<Any?> = try {
                            Result.success(zb.mapper.readTree(s2))
                        } catch (e: Throwable) {
                            Result.failure(e)
                        }
                        val parsed: Any? =
                            if (result.isFailure) null else result.getOrNull()
                        jsonNode = parsed as JsonNode?
                    } else {
                        jsonNode = null
                    }
                    // Only a JSON object can take the flag. Missing, unparsable, array or scalar
                    // values are left as they are.
                    val objectNode = if (jsonNode is ObjectNode) jsonNode else null
                    if (objectNode != null) {
                        objectNode.put(
                            "droppedLogged", true
                        )
                        KeyValueUtils.writeKeyValue(
                            s1, objectNode.toString()
                        )
                    }
                }
            }
        }

        /**
         * Returns a new list holding every input record, none removed. For example, with A(date 5,
         * odometer 100, position 0) and B(date 5, odometer 90, position 1), B comes before A. The
         * position key keeps full ties in input order.
         */
        @kotlin.jvm.JvmStatic
        fun collectFilteredRecords(
            list: List<BRFuelRecord>
        ): ArrayList<BRFuelRecord> {
            val a = RecordMatcher.SUSPECT_REASONS
            // Oldest first: by date, then odometer, then the original position.
            val iterable = (
                list.withIndex()
            ).sortedWith(
                compareBy(
                    { it: IndexedValue<BRFuelRecord> -> it.value.DATE },
                    { it: IndexedValue<BRFuelRecord> -> it.value.ODOMETER },
                    { it: IndexedValue<BRFuelRecord> -> it.index }
                )
            ) as Iterable<*>
            val list1 =
                ArrayList<BRFuelRecord>(iterable.collectionSizeOrDefault(10))
            val iterator = iterable.iterator()
            while (iterator.hasNext()) {
                list1.add(((iterator.next()) as IndexedValue<*>).value as BRFuelRecord)
            }
            return list1
        }

        @kotlin.jvm.JvmStatic
        fun launchCheckClick(
            ae1: BaseActivity,
            s: String,
            s1: String,
            l: Long,
            z: Boolean
        ) {
            if (z) {
                AppContext.onEvent(
                "wdxz_czpk_click"
                )
            } else {
                AppContext.onEvent(
                "czpm_czpk_click"
                )
            }
            // launch returns at once; the ChallengePkLauncher runs inside the activity's scope. l
            // and z are passed in swapped order relative to this method's parameters.
            ae1.scope.launch {
                ChallengePkLauncher(
                    ae1, s, s1, z, l
                ).launch()
            }
        }

        /**
         * Builds a JVM type descriptor, the reverse of parseTypeDescriptor. For example,
         * Array(Object("java/lang/String")) gives "[" + "Ljava/lang/String;" =
         * "[Ljava/lang/String;". A Primitive with no primitive type stands for void and gives "V".
         */
        @kotlin.jvm.JvmStatic
        fun toDescriptor(
            lu: JvmType
        ): String? {
            when (lu) {
                is JvmType.Array -> {
                    return "[" + toDescriptor(
                        lu.elementType
                    )
                }

                is JvmType.Primitive -> {
                    val i = lu.jvmPrimitiveType
                    val c: String?
                    if (i != null) {
                        c = i.desc
                    } else {
                        c = "V"
                    }
                    return c
                }

                is JvmType.Object -> {
                    val sb = StringBuilder("L")
                    val i2 = lu.internalName
                    sb.append(i2)
                    sb.append(';')
                    return sb.toString()
                }
                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
        }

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
            // Slots are positional: s first, s1 in the fifth slot, s2 in the sixth, with the fixed
            // values "1", "7", "2" between them. The report is keyed by s1 with true.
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
            // This differs from logTaggedEvent in several ways. s1 takes the third slot, and a
            // fixed string fills the fifth slot and is also the report key. Slots eight and nine
            // are "0", and the last report argument is false.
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
         * When s1 is non-null and s1 is not blank, the description row is shown with its own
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
            function: (() -> Any?)?,
            gm1: (() -> Any?)?
        ) {
            val context = binding.root.context
            val noticeIcon = binding.noticeIcon
            noticeIcon.setImageDrawable(
                MXSkinResource.getDrawable(
                    context, i
                )
            )
            binding.noticeTitle.setText(s)
            // For example, s2 "详情" becomes "详情 >". A null s2 stays null and hides whichever action
            // label is in use.
            var actionText = s2
            if (s2 != null) {
                actionText = actionText + " >"
            }
            var dismissAction: (() -> Any?)? = gm1
            // A description that is only whitespace counts as absent, so the inline action layout
            // is used.
            if (s1 != null && !s1.isBlank()) {
                binding.noticeDesc.setText(s1)
                binding.noticeAction.setText(actionText)
                val noticeAction = binding.noticeAction
                if (actionText == null) {
                    ViewUtils.hide(noticeAction)
                } else {
                    ViewUtils.show(noticeAction)
                }
                ViewUtils.show(binding.noticeDescRow)
                ViewUtils.hide(binding.noticeActionInline)
            } else {
                ViewUtils.hide(binding.noticeDescRow)
                binding.noticeActionInline.setText(actionText)
                val noticeActionInline = binding.noticeActionInline
                if (actionText == null) {
                    ViewUtils.hide(noticeActionInline)
                } else {
                    ViewUtils.show(noticeActionInline)
                }
            }
            // Without a click callback, the root's listener is removed and it is made
            // non-clickable, so an earlier binding's click does not linger.
            val clickRoot: View
            if (function != null) {
                binding.root.setOnClickListener { function() }
            } else {
                clickRoot = binding.root
                clickRoot.setOnClickListener(null)
                clickRoot.setClickable(false)
            }
            // the dismiss button is only offered when a description is shown
            val dismiss: (() -> Any?)?
            if (s1 != null && !s1.isBlank()) {
                dismiss = dismissAction
            } else {
                dismiss = null
            }
            val root = binding.root
            val noticeDismiss = binding.noticeDismiss
            // 8 is View.GONE and 0 is View.VISIBLE. Clearing the touch delegate stops an enlarged
            // area from an earlier binding from catching taps after the button is hidden.
            if (dismiss == null) {
                noticeDismiss.setVisibility(8)
                noticeDismiss.setOnClickListener(null)
                root.setTouchDelegate(null)
            } else {
                noticeDismiss.setVisibility(0)
                noticeDismiss.setOnClickListener { dismiss() }
                // The hit rect is only valid after layout, so the delegate is built in a posted
                // task instead of right away.
                root.post {
                    // Once laid out, the small dismiss button gets a touch area enlarged by 12dp
                    // on each side inside the bar.
                    val rect = android.graphics.Rect()
                    noticeDismiss.getHitRect(rect)
                    val extra = ViewUtils.dpToPx(12)
                    rect.inset(-extra, -extra)
                    root.touchDelegate = android.view.TouchDelegate(rect, noticeDismiss)
                }
            }
        }

        @kotlin.jvm.JvmStatic
        fun toMutableClass(
            td: ClassDescriptor
        ): ClassDescriptor? {
            // A class with no mutable counterpart is reported with "Given class … is not a
            // read-only collection".
            return JavaToKotlinClassMapper.INSTANCE.convertReadOnlyToMutable(td)
        }

        /**
         * Parses one JVM descriptor, the inverse of toDescriptor. An empty string throws on s[0].
         * For example, "[I" recurses on "I" and gives Array(Primitive(INT)).
         */
        @kotlin.jvm.JvmStatic
        fun parseTypeDescriptor(
            s: String
        ): JvmType {
            // Only the first character chooses the case; the primitive check runs first, then 'V',
            // then '['.
            val charAt = s[0]
            val values = JvmPrimitiveType.values()
            var found: JvmPrimitiveType? = null
            val length = values.size
            var index = 0
            while (true) {
                if (index >= length) {
                    break
                }
                val pt = values[index]
                if (pt.desc[0] == charAt) {
                    found = pt
                    break
                } else {
                    ++index
                }
            }

            return if (found != null) {
                (JvmType.Primitive(found) as JvmType)
            } else if (charAt == 'V') {
                (JvmType.Primitive(null) as JvmType)
            } else if (charAt == '[') {
                // Each leading '[' adds one array level, so "[[J" gives an array of an array of
                // long.
                val rest = s.substring(1)
                (JvmType.Array(parseTypeDescriptor(rest)) as JvmType)
            } else {
                if (charAt == 'L') {
                    s.endsWith(';')
                }
                (JvmType.Object(s.substring(1, s.length - 1)) as JvmType)
            }
        }

        /**
         * Gives the name used for a skin mode. FollowSystem depends on the current night setting,
         * and every other mode returns its own suffix.
         */
        @kotlin.jvm.JvmStatic
        fun getSkinModeName(
            m: SkinMode
        ): String? {
            when (m) {
                SkinMode.FollowSystem -> {
                    // 48 is the UI_MODE_NIGHT_MASK bits and 32 is UI_MODE_NIGHT_YES. When the
                    // system is in night mode the name is "dark", and otherwise it is empty.
                    if ((AppContext.get().resources.configuration.uiMode and 48) == 32) {
                        return "dark"
                    }
                    return ""
                }

                else -> return m.suffix
            }
        }

        /**
         * The stored string must equal an enum name exactly, case included. A missing or unknown
         * value falls back to FollowSystem.
         */
        @kotlin.jvm.JvmStatic
        fun getSkinMode(): SkinMode {
            var found: SkinMode? = null
            val stringValue =
                KeyValueUtils.getString(
                "app_skin_mode_key",
                null
            )
            val modes = SkinMode.values()
            val count = modes.size
            for (index in 0 until count) {
                val mode = modes[index]
                if (mode.name == stringValue) {
                    found = mode
                    break
                }
            }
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
                KeyValueUtils.getString(
                    "key_mileage_ignore", null
                )
            // A missing preference is treated as an empty string. Blank entries are dropped, and duplicates collapse in the HashSet.
            val lines = (stringValue ?: "").lines() as Iterable<*>
            val kept = ArrayList<Any?>()
            val iterator = lines.iterator()
            while (iterator.hasNext()) {
                val line: Any? = iterator.next()
                // Lines are not trimmed, so " abc" and "abc" stay as two separate entries. For
                // example, "a\n\nb\na" gives the set {a, b}.
                if (!(line as String).isBlank()) {
                    kept.add(line)
                }
            }
            val copy = ArrayList<Any?>(kept)
            val set = HashSet<Any?>(mapCapacity(copy.collectionSizeOrDefault(12)))
            copy.toCollection(
                set
            )
            // The filter keeps the set together with l, the same value analyzeMileage passes in.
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
            // A single timestamp is used for every hint text, the 365-day age check and the
            // returned result, so they all agree.
            val currentTimeMillis = System.currentTimeMillis()
            // A null result means no warnings: the list becomes empty and markWarningsDropped is
            // skipped at the end.
            val xb =
                AppUtils.getDefaultInstance().loadWarnings(
                l
            )
            // From here on, an index means a position in this sorted order. arrayList, the card
            // list, every TypoMatch.index and the pair in the error result all share it.
            val list1 = collectFilteredRecords(list)
            val arrayList = ArrayList<RefuelRecord>(list1.collectionSizeOrDefault(10))
            val iterator = list1.iterator()
            while (iterator.hasNext()) {
                arrayList.add(toFuelEntry(iterator.next()))
            }
            // The error lookup runs on the same sorted list, so the indices in its pair line up
            // with the cards.
            val ic = buildErrorResult(
                list1,
                FuelStatsDelegate.instance
            )
            val e = xb?.warnings
            val list2 = e ?: emptyList<Any?>()
            val qc = buildIgnoreFilter(l)
            // The first part holds the matched warnings with their record indices. The second
            // holds reason strings, which go both into the ExposureResult and to
            // markWarningsDropped.
            val uj = RecordMatcher.classifyRecords(
                arrayList,
                list2
            )
            val a1 = uj.first as List<TypoMatch>
            val b = uj.second as List<String>
            val size = arrayList.size
            // One Card per record, all built with the same default arguments. Only flagged records
            // are replaced below.
            val mutableList = ArrayList<Card>(size)
            for (index in 0 until size) {
                mutableList.add(
                    Card(null, null, false, null, null, 63))
            }

            // mc is the warning match findTypoRecord ties to the local error, if there is one.
            // That record is treated as merged below.
            val mc = RecordMatcher.findTypoRecord(a1, ic)
            val arrayList3: MutableList<TypoMatch> = ArrayList()
            for (mc2 in a1) {
                val a2 = mc2.index
                val detail = mc2.warning
                val nc = arrayList[a2]
                val isMerged = mc != null && mc.index == a2
                // A record in the ignore filter gets a CONFIRMED card and is not listed, unless it
                // is the merged match, which is always flagged.
                if (qc.invoke(nc) && !isMerged) {
                    mutableList[a2] = Card(ExposureStatus.CONFIRMED, null, false, null, null, 62)
                    continue
                }

                val reason =
                    "里程或日期可能填错：" +
                        RecordMatcher.buildHint(
                            detail, arrayList, a2, currentTimeMillis, false
                        )
                val affectsNeighbors = detail.breaksOrder
                mutableList[a2] = Card(ExposureStatus.SUSPECT, reason, affectsNeighbors, null, detail, 16)
                if (detail.breaksOrder) {
                    // When the record breaks the order, the previous slot and its own slot are
                    // checked. Only slots whose card is still NORMAL are changed, and index -1 for
                    // the first record fails the bounds check.
                    for (number in listOf(a2 - 1, a2) as List<Number>) {
                        val neighbor = number.toInt()
                        if (neighbor >= 0 && neighbor < mutableList.size &&
                            mutableList[neighbor].state == ExposureStatus.NORMAL
                        ) {
                            val g = RecordMatcher.toMillis(nc.date)
                            val note = StringBuilder("受 ")
                            // The date drops the year when it falls in the current year. For
                            // example, with the current year 2024, a record from 2024 shows
                            // "03-05" and one from 2023 shows "2023-03-05".
                            val dateText = ViewUtils.formatTime(g, if (ViewUtils.formatTime(g, "yyyy") == ViewUtils.formatTime(currentTimeMillis, "yyyy")) "MM-dd" else "yyyy-MM-dd")
                            note.append(dateText)
                            note.append(" 那条影响，这一段暂时算不了")
                            mutableList[neighbor] = Card(ExposureStatus.AFFECTED, null, true, note.toString(), null, 38)
                        }
                    }
                }

                if (!isMerged) {
                    // An old record is listed only if it is among the last ten by index. For
                    // example, with 25 records visibleFrom becomes 15, so index 12 is skipped and
                    // index 20 is listed. A merged match skips this check.
                    var visibleFrom = arrayList.size
                    // 31536000000 ms = 365 days: older records are only listed among the last ten
                    if (RecordMatcher.toMillis(nc.date) < currentTimeMillis - 31536000000L) {
                        visibleFrom -= 10
                        if (a2 < visibleFrom) {
                            continue
                        }
                    }
                }

                arrayList3.add(mc2)
            }

            // The header mode is chosen in this order. PAIR applies when nothing is merged but a
            // local error exists, even if soft warnings were listed. STATS applies when there is
            // neither a merged match nor a listed entry. MERGED or SOFT covers every other case.
            val gc: StatMode
            val fc: HeaderModel
            if (mc == null && ic != null) {
                val b1 = ic.pair
                if (b1 != null) {
                    val intValue = (b1.first as Number).toInt()
                    val intValue2 = (b1.second as Number).toInt()
                    val pairStatus = ExposureStatus.PAIR
                    // Indices outside the card list are skipped, so an error whose pair is partly
                    // unmatched marks only the slots that exist.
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
                // Newest record first: by the matched record's date, then its position.
                val comparator = compareBy(
                    { it: TypoMatch -> arrayList[it.index].date },
                    { it: TypoMatch -> it.index }
                ).reversed()
                arrayList3.sortWith(
                    comparator
                )
                // The merged match goes first when the filters above left it out. Otherwise it
                // keeps its sorted place.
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
                // count includes the merged match. One entry gets the singular title and the "去修改"
                // action; more get the count in the title and "看下一处".
                val title: String = if (count == 1) "有一条记录的里程或日期可能填错" else
                    "有 " + count + " 条记录的里程或日期可能填错"
                val action: String = if (count == 1) "去修改" else "看下一处"
                val indices = ArrayList<Int>(arrayList3.collectionSizeOrDefault(10))
                for (entry in arrayList3) {
                    indices.add(entry.index)
                }
                val mergedIndex: Int? = if (mc != null) mc.index else null
                fc = HeaderModel(gc, null, title, action, indices, mergedIndex, 2)
            }

            val ec = ExposureResult(fc, mutableList, b)
            // Markers are written only when warnings were loaded, and they use the reason strings
            // from classifyRecords.
            if (xb != null) {
                markWarningsDropped(xb, b)
            }
            return MileageResult(list1, arrayList, ec, ic, currentTimeMillis)
        }

        /**
         * Builds the local calculation error, or returns null when CalcErrors.parse finds none.
         * When there is an error, it looks up the first positions of the left and right records in
         * the sorted list, with -1 meaning not found.
         */
        @kotlin.jvm.JvmStatic
        fun buildErrorResult(
            list: ArrayList<BRFuelRecord>,
            ke1: FuelStatsDelegate
        ): LocalError? {
            val pj =
                CalcErrors.parse(
                    ke1.hasError(),
                    ke1.recordCount(),
                    ke1.errorCode,
                    ke1.getLeftRecord(),
                    ke1.getRightRecord(),
                    ke1.msg
                )
            var uj: Pair<Int, Int>? = null
            if (pj == null) {
                return null
            }
            var fromIndex = -1
            var position = 0
            for (record in list) {
                if (FuelRecordChecks.isSameRecord(record, ke1.getLeftRecord())) {
                    fromIndex = position
                    break
                }
                ++position
            }

            var toIndex = -1
            position = 0
            for (record in list) {
                if (FuelRecordChecks.isSameRecord(record, ke1.getRightRecord())) {
                    toIndex = position
                    break
                }
                ++position
            }
            val errorCode = ke1.errorCode
            if (errorCode == null) {
                // Without an error code, the pair is kept only when both records are found at the
                // same or adjacent positions, and it is ordered smaller first. For example, left 4
                // and right 3 give (3, 4), while left 2 and right 5 give no pair.
                if (fromIndex >= 0 && toIndex >= 0 && Math.abs(fromIndex - toIndex) <= 1) {
                    uj = Pair(Math.min(fromIndex, toIndex), Math.max(fromIndex, toIndex))
                }
                return LocalError("CALC_ERROR_OTHER", uj)
            }
            // With an error code, the pair keeps left-then-right order at any distance, but only
            // when both records were found.
            if (fromIndex >= 0 && toIndex >= 0) {
                uj = Pair(fromIndex, toIndex)
            }
            return LocalError(errorCode, uj)
        }
    }
}
