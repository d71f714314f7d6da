/*
 * Gathers callback implementations for several libraries into one class: a Gson object
 * constructor, Glide's model loader factory, byte-array converter and Bitmap-to-JPEG transcoder, a
 * kotlin-reflect class-parts provider that adds nothing, and an EventBus logger that writes to
 * Android's log. Only construct reads the per-instance kind. The companion holds preset instances
 * plus static helpers. These helpers send analytics events through Umeng with null parameters
 * removed, compute calendar boundaries, map log levels and display modes, resolve coordinate
 * systems and open the fuel list screen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import com.calvomex.lorlalia.app.fuel.fuel_list.FuelListActivity
import com.calvomex.lorlalia.model.BRFuelRecord
import com.umeng.analytics.MobclickAgent
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.ArrayDeque
import java.util.Calendar
import java.util.TreeMap
import java.util.logging.Level
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.model.ByteArrayLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UnitModelLoader
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.google.gson.internal.ObjectConstructor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.AdditionalClassPartsProvider
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.DefinitelyNotNullType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SpecialTypesKt
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import org.greenrobot.eventbus.Logger

/**
 * kind is fixed at construction. In construct, 19 selects an ArrayDeque and every other value a
 * TreeMap.
 */
open class ProviderFactory(@JvmField val kind: Byte) : ObjectConstructor<Any>, ByteArrayLoader.Converter<InputStream>,
    ModelLoaderFactory<Any, Any>, AdditionalClassPartsProvider, ResourceTranscoder<Bitmap, ByteArray>, Logger {

    /**
     * As a Gson ObjectConstructor, each call returns a new empty collection, so deserialized
     * objects never share one instance.
     */
    override fun construct(): Any {
        return when (kind.toInt()) {
            19 -> ArrayDeque<Any>()
            else -> TreeMap<Any, Any>()
        }
    }

    /**
     * Glide's UnitModelLoader hands back whatever model it gets as its own data, so no fetch or
     * decode of the model happens through this factory.
     */
    override fun build(registry: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        return UnitModelLoader.getInstance()
    }

    /**
     * The factory holds no resources, so there is nothing to release.
     */
    override fun teardown() {}

    /**
     * Together with convert, this lets ByteArrayLoader serve byte arrays as InputStreams.
     * ByteArrayInputStream reads the passed array directly.
     */
    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    fun onActivity(activity: Activity) {}

    /**
     * As an AdditionalClassPartsProvider, this and the three lookups below contribute no
     * supertypes, constructors, function names or functions to any class.
     */
    override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType> {
        return emptyList()
    }

    fun accept(value: Any?) {}

    override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor> {
        return emptyList()
    }

    override fun log(level: Level, msg: String, th: Throwable) {
        // Messages at Level.OFF are dropped. Others go out under the tag "EventBus" with the
        // message, a newline, then the stack trace text.
        if (level != Level.OFF) Log.println(toAndroidLogPriority(level), "EventBus", msg + "\n" + Log.getStackTraceString(th))
    }

    override fun transcode(rawView: Resource<Bitmap>, flags: Options): Resource<ByteArray> {
        val bos = ByteArrayOutputStream()
        // JPEG at quality 100 keeps the most detail the format allows. The encode must come before
        // recycle, because recycle hands the Bitmap back to Glide, after which its pixels may be
        // reused.
        rawView.get().compress(Bitmap.CompressFormat.JPEG, 100, bos)
        rawView.recycle()
        // The returned resource owns the encoded bytes, independent of the recycled Bitmap.
        return BytesResource(bos.toByteArray())
    }

    override fun convert(data: ByteArray): InputStream {
        return ByteArrayInputStream(data)
    }

    override fun log(level: Level, msg: String) {
        if (level != Level.OFF) Log.println(toAndroidLogPriority(level), "EventBus", msg)
    }

    override fun getFunctionsNames(classDescriptor: ClassDescriptor): Collection<Name> {
        return emptyList()
    }

    override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<SimpleFunctionDescriptor> {
        return emptyList()
    }

    fun lock() {
    }

    suspend fun compressBitmap(bitmap: Bitmap): Any {
        // Performs the same JPEG encoding on the IO dispatcher so the caller's thread is not
        // blocked. The Bitmap is not recycled, so the caller keeps ownership. The result is a
        // ByteArray typed as Any, so callers must cast it.
        return withContext(Dispatchers.IO) {
            val bos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            bos.toByteArray()
        }
    }

    fun unlock() {
    }

    companion object {
        @JvmField
        var sharedState: Any? = null

        @JvmField
        var current: ProviderFactory? = null

        /**
         * Several presets share a kind: 2 appears four times and 9 three times. None uses 19, so
         * construct on any preset yields a TreeMap.
         */
        @JvmField
        val KIND_1 = ProviderFactory(1)

        @JvmField
        val KIND_2_A = ProviderFactory(2)

        @JvmField
        val KIND_2_B = ProviderFactory(2)

        @JvmField
        val KIND_2_C = ProviderFactory(2)

        @JvmField
        val KIND_2_D = ProviderFactory(2)

        @JvmField
        val KIND_4 = ProviderFactory(4)

        @JvmField
        val KIND_5 = ProviderFactory(5)

        @JvmField
        val KIND_7 = ProviderFactory(7)

        @JvmField
        val KIND_9_A = ProviderFactory(9)

        @JvmField
        val KIND_9_B = ProviderFactory(9)

        @JvmField
        val KIND_9_C = ProviderFactory(9)

        @JvmField
        val KIND_10 = ProviderFactory(10)

        @JvmField
        val KIND_12 = ProviderFactory(12)

        @JvmField
        val KIND_13 = ProviderFactory(13)

        @JvmField
        val KIND_14 = ProviderFactory(14)

        /**
         * A null via or source is left out of the event, not sent as "null".
         */
        // The names the app's screens call these helpers by.
        @JvmStatic
        fun logEvent(event: String, params: Map<String, Any?>) = trackEvent(event, params)

        @JvmStatic
        fun logSuggestionApplied(kind: String, via: String?, source: String?) = trackSuggestionApplied(kind, via, source)

        /**
         * Records the same "mileage_suggestion_applied" event as logSuggestionApplied, so the two
         * calls cannot be told apart in analytics.
         */
        @JvmStatic
        fun logMileageAction(kind: String, via: String?, source: String?) = trackSuggestionApplied(kind, via, source)

        @JvmStatic
        fun logMileageConfirmed(kind: String, source: String?) = trackKeepValue(kind, source)

        /**
         * Sends "mileage_prompt_shown"; hasSuggestion reaches Umeng as the string "true" or
         * "false" via trackEvent's toString.
         */
        @JvmStatic
        fun reportFuelAnomaly(source: String?, kind: String, level: String?, hasSuggestion: Boolean) =
            trackPromptShown(source, kind, level, hasSuggestion)

        /**
         * These four entries only delegate to the calendar and coordinate helpers below and add no
         * logic.
         */
        @JvmStatic
        fun monthsAgoStart(months: Int, startOfMonth: Boolean): Long = monthsAgo(months, startOfMonth)

        @JvmStatic
        fun yearsAgoStart(yearsAgo: Int): Long = yearStart(yearsAgo)

        @JvmStatic
        fun thisYearStart(): Long = currentYearStart()

        @JvmStatic
        fun parseCoordType(type: String?): CoordinateSystem = coordinateSystemOf(type)

        @JvmStatic
        fun trackSuggestionApplied(kind: String, via: String?, source: String?) {
            trackEvent("mileage_suggestion_applied", mapOf("source" to source, "kind" to kind, "via" to via))
        }

        /**
         * Counts whole days. It shifts start by years then months, then steps one day at a time,
         * stopping at the first step that reaches end. E.g. a shifted start at midnight and end
         * exactly three days later gives steps +1 and +2 counted, +3 stops, result 2. An end
         * within one day of the shifted start gives 0.
         */
        @JvmStatic
        fun daysBetween(start: Long, end: Long, years: Int, months: Int): Int {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = start
            calendar.add(Calendar.YEAR, years)
            calendar.add(Calendar.MONTH, months)
            var days = 0
            while (true) {
                calendar.add(Calendar.DAY_OF_YEAR, 1)
                if (calendar.timeInMillis >= end) {
                    return days
                }
                days++
            }
        }

        @JvmStatic
        fun monthsAgo(months: Int, startOfMonth: Boolean): Long {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -months)
            if (startOfMonth) {
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                // Hour and minute are 0 and the second is 1, so the bound is one second past local
                // midnight. The millisecond field keeps its current value.
                calendar.set(Calendar.SECOND, 1)
            }
            return calendar.timeInMillis
        }

        @JvmStatic
        fun yearStart(yearsAgo: Int): Long {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, yearsAgo * -1)
            calendar.set(Calendar.MONTH, 0)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 1)
            return calendar.timeInMillis
        }

        @JvmStatic
        fun currentYearStart(): Long {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.DAY_OF_YEAR, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 1)
            return calendar.timeInMillis
        }

        @JvmStatic
        fun trackKeepValue(kind: String, source: String?) {
            trackEvent("mileage_keep_value", mapOf("source" to source, "kind" to kind))
        }

        // (The first copy's buildTypeWithArguments and buildFlexibleType, kotlin-reflect's
        // JavaTypeEnhancement.enhanceInflexible and enhancePossiblyFlexible, are private there; they
        // stand in unnamed/ProviderFactoryCopies.kt, left out.)

        /**
         * kotlin-reflect's DefinitelyNotNullType.makeDefinitelyNotNull: null when the type needs no
         * wrapping. (Its Companion is not reachable from Kotlin in the metadata-less kotlin-reflect
         * jar; makeDefinitelyNotNullOrNotNull tries it first and yields a DefinitelyNotNullType only
         * from it.)
         */
        @JvmStatic
        fun tryWrapType(type: UnwrappedType, isLowerBound: Boolean): DefinitelyNotNullType? =
            SpecialTypesKt.makeDefinitelyNotNullOrNotNull(type, isLowerBound) as? DefinitelyNotNullType

        @JvmStatic
        fun toAndroidLogPriority(level: Level): Int {
            // Maps java.util.logging levels to Android log priorities by value. Below 500 (FINER,
            // FINEST) gives VERBOSE 2. 500–799 (FINE, CONFIG) gives DEBUG 3. INFO 800 gives 4,
            // WARNING 900 gives 5, and SEVERE 1000 or above gives ERROR 6.
            val value = level.intValue()
            if (value < 800) {
                if (value < 500) {
                    return 2
                }
                return 3
            }
            if (value < 900) {
                return 4
            }
            if (value < 1000) {
                return 5
            }
            return 6
        }

        @JvmStatic
        fun mapTypeOf(mode: MapDisplayMode?): Int {
            // A null mode, or any mode not listed, gives 1, the same as STANDARD.
            return when (mode) {
                MapDisplayMode.STANDARD -> 1
                MapDisplayMode.NIGHT -> 3
                MapDisplayMode.NAVIGATION -> 4
                MapDisplayMode.SATELLITE -> 2
                else -> 1
            }
        }

        @JvmStatic
        fun coordinateSystemOf(type: String?): CoordinateSystem {
            if (type != null && !type.isBlank()) {
                // Matching ignores case. If two constants share a type string, the first in
                // declaration order wins.
                val match = CoordinateSystem.values().firstOrNull { it.type.equals(type, ignoreCase = true) }
                if (match != null) {
                    return match
                }
            }
            // Null, blank or unmatched input falls back to WGS84.
            return CoordinateSystem.WGS84
        }

        // bits 2 and 8 of mask drop the matching record
        @JvmStatic
        fun openFuelList(context: Context, record: BRFuelRecord?, pairRecord: BRFuelRecord?, mask: Int) {
            // E.g. mask 10 has both bits set, so both extras are null. Mask 1 or 4 leaves both
            // records in place.
            val shownRecord = if ((mask and 2) != 0) null else record
            val shownPair = if ((mask and 8) != 0) null else pairRecord
            val intent = Intent(context, FuelListActivity::class.java)
            intent.putExtra("BRFuelRecord", shownRecord)
            intent.putExtra("BRFuelRecordPair", shownPair)
            context.startActivity(intent)
        }

        @JvmStatic
        fun trackEvent(event: String, params: Map<String, Any?>) {
            try {
                // If the application reference is unset, !! throws and the catch below drops the
                // event.
                val context = ApplicationRef.app!!
                // Null parameters are removed, not sent. Every other value is sent as its
                // toString, e.g. false becomes "false".
                val values = params.filterValues { it != null }.mapValues { it.value.toString() }
                MobclickAgent.onEventObject(context, event, values)
            } catch (e: Throwable) {
                // analytics failures are ignored
            }
        }

        @JvmStatic
        fun trackPromptShown(source: String?, kind: String, level: String?, hasSuggestion: Boolean) {
            trackEvent(
                "mileage_prompt_shown",
                mapOf(
                    "source" to source,
                    "kind" to kind,
                    "level" to level,
                    "has_suggestion" to hasSuggestion
                )
            )
        }
    }
}
