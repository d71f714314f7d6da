/*
 * Gathers static helpers called from elsewhere: a lazily created SecureRandom, the choice between
 * a plugin ad adapter and the built-in loader, reflective stat and QQ reporting, descriptor
 * lookup, logging, and a group of duration routines. The duration routines share one Long
 * encoding. A value shifted left by one with a low bit of 0 holds nanoseconds, and with a low bit
 * of 1 holds milliseconds. parseDuration reads ISO-8601 style text and keeps days, hours and
 * minutes as milliseconds through saturatedAdd, and second fractions as nanoseconds. It then
 * encodes both parts with toDurationLong. The reflective class and method fields are never
 * assigned in this object, and reportOpenConfig uses them only when qqReportEnabled is true.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.util.SparseArray
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper
import java.lang.reflect.Method
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import java.util.function.Function
import java.util.logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object GdtAdapterUtil {

    /**
     * Volatile so that the unlocked first read in getSecureRandom sees a fully built instance
     * published by another thread.
     */
    @JvmField
    @Volatile
    var secureRandom: SecureRandom? = null

    @JvmField
    var sharedInstance: ConfirmationCounter? = null

    @JvmField
    var statConfigClass: Class<*>? = null

    @JvmField
    var qqReportClass: Class<*>? = null

    @JvmField
    var reportQqMethod: Method? = null

    @JvmField
    var statMethod: Method? = null

    @JvmField
    var setStatEnabledMethod: Method? = null

    @JvmField
    var qqReportEnabled = false

    @JvmField
    val defaultInstance = PromptCounterSaver(9.toByte())

    /**
     * Marker for an unbounded millisecond value: saturatedAdd returns it unchanged, and
     * parseDuration stores it when a component's number overflows.
     */
    private const val MAX_VALUE = 4611686018427387903L

    // saturatedAdd 在正负无穷相加时返回的无效标记
    private const val INVALID_SUM = 9223372036854759646L

    /**
     * Double-checked locking: the fast path skips the lock once the field is set, and the second
     * null check under the lock keeps two racing threads from each creating an instance.
     */
    @JvmStatic
    fun getSecureRandom(): SecureRandom {
        if (secureRandom != null) {
            return secureRandom!!
        }
        synchronized(GdtAdapterUtil::class.java) {
            if (secureRandom == null) {
                secureRandom = SecureRandom()
            }
        }
        return secureRandom!!
    }

    /**
     * 插件广点通adapter加载入口
     */
    @JvmStatic
    fun loadPluginGdtAdapter(
        applicationContext: Context,
        slotValueSet: MediationAdSlotValueSet?,
        pluginFunction: Function<SparseArray<*>, out Any?>?,
        adnAdapterBaseFunction: AdnAdapterBaseFunction?,
        originLoader: OriginLoaderCallback
    ) {
        // Starts true and is cleared by any failed check, so the built-in loader runs as the
        // single fallback at the end.
        var bLoadPluginGdtAdapter = true
        val extraObject: Map<String, *>? = slotValueSet?.extraObject

        // The plugin path needs load_type to equal the v2 marker and a non-null pluginFunction;
        // with no extra map the empty string never matches, so the built-in loader is used.
        if (!TextUtils.equals(
                if (extraObject != null) extraObject["load_type"] as String? else "",
                "load_plugin_gdt_adapter_v2"
            ) || pluginFunction == null
        ) {
            bLoadPluginGdtAdapter = false
        }

        // Logging is enabled only when load_can_log holds a Boolean true; a missing map, a missing
        // key or a value of another type leaves it false.
        SingletonList.logEnabled =
            (if (extraObject != null) extraObject["load_can_log"] else false) as? Boolean ?: false
        if (bLoadPluginGdtAdapter) {
            bLoadPluginGdtAdapter = loadPluginGdtAdapter(
                applicationContext,
                pluginFunction,
                adnAdapterBaseFunction
            )
        }

        // Runs when the plugin path was not chosen; an exception thrown by the plugin function
        // propagates instead of reaching this fallback.
        if (!bLoadPluginGdtAdapter) {
            originLoader.useOriginLoader()
        }
    }

    /**
     * Packs the context, the adapter function and a fixed name into a SparseArray under fixed
     * integer keys, hands it to the plugin, and reports success once the plugin function is
     * non-null, whatever apply returns.
     */
    private fun loadPluginGdtAdapter(
        applicationContext: Context,
        pluginFunction: Function<SparseArray<*>, out Any?>?,
        adnAdapterBaseFunction: AdnAdapterBaseFunction?
    ): Boolean {
        if (pluginFunction == null) {
            return false
        }
        val sparseArray = SparseArray<Any>()

        sparseArray.put(-99999987, 20000)
        sparseArray.put(-99999985, null)
        // A bridge wrapper is unwrapped so that the plugin receives the inner bridge; any other
        // function, including null, is stored as is.
        sparseArray.put(
            10010, if (adnAdapterBaseFunction is AdnAdapterBridgeWrapper) {
                adnAdapterBaseFunction.bridge
            } else {
                adnAdapterBaseFunction
            }
        )

        sparseArray.put(10011, "gdt")
        sparseArray.put(10000, applicationContext)

        //走插件接口
        pluginFunction.apply(sparseArray)
        return true
    }

    @JvmStatic
    fun reportOpenConfig(mContext: Context, open: AccessToken) {
        // The stat report is sent for every non-empty appId, whether or not QQ reporting is
        // enabled.
        if (!TextUtils.isEmpty(open.appId)) {
            StatReporter.getInstance()
            StatReporter.report(open.appId, "11", "0")
        }
        if (qqReportEnabled) {
            applyStatStatus(mContext, open)
            val appId = open.appId
            if (appId != null) {
                try {
                    // The class is passed as the receiver, which Method.invoke ignores for static
                    // methods; a null method fails the !! check, and that failure is caught and
                    // logged like any other exception.
                    reportQqMethod!!.invoke(qqReportClass, mContext, appId)
                } catch (e: Exception) {
                    LogUtil.logError("OpenConfig", "reportQQ exception: " + e.toString())
                }
            }
        }
    }

    @JvmStatic
    fun applyStatStatus(context: Context, open: AccessToken) {
        try {
            // The Common_ta_enable flag from the stored open config decides whether stats are
            // switched on or off through reflection.
            val isOpen = OpenConfigStore.getInstance(context, "YOUR_QQ_APP_ID").isEnabled("Common_ta_enable")
            if (isOpen) {
                setStatEnabledMethod!!.invoke(statConfigClass, true)
                return
            }
            setStatEnabledMethod!!.invoke(statConfigClass, false)
        } catch (e: Exception) {
            LogUtil.logError("OpenConfig", "checkStatStatus exception: " + e.toString())
        }
    }

    /**
     * Adds two millisecond values where ±MAX_VALUE stands for infinity. An infinite a survives a
     * finite b or a b of the same sign. For example, a = MAX_VALUE and b = -MAX_VALUE have
     * opposite signs, so the sum is INVALID_SUM.
     */
    @JvmStatic
    fun saturatedAdd(a: Long, b: Long): Long {
        if (a == MAX_VALUE || a == -MAX_VALUE) {
            return if ((-MAX_VALUE < b && b < MAX_VALUE) || (b xor a) >= 0) a else INVALID_SUM
        }
        // An infinite b wins over a finite a; a finite sum passes through
        // AccountStore.clampDuration.
        return if (b == MAX_VALUE || b == -MAX_VALUE) b else AccountStore.clampDuration(a + b)
    }

    // 以毫秒为单位的编码值
    @JvmStatic
    fun encodeRawValue(value: Long): Long =
        (value shl 1) + 1L

    /**
     * 将时长格式化为带单位的字符串
     * @param nanos 时长值，单位为纳秒（1秒 = 1e9纳秒）
     * @return 宽度为6的时长字符串
     */
    @JvmStatic
    fun formatDurationValue(nanos: Long): String {
        // Integer division truncates toward zero, so half a unit is added for positive values and
        // subtracted for negative values to round half away from zero. The 999.5 thresholds move a
        // value up a unit once it would round to 1000. For example, 999_600 ns gives (999_600 +
        // 500_000) / 1_000_000 = 1, shown as "1 ms" rather than "1000 µs".
        val value: String = when {
            // 时长≤-999.5毫秒（即-999500000纳秒），以秒显示
            nanos <= -999_500_000 -> {
                "${(nanos - 500_000_000) / 1_000_000_000} s "
            }

            // 时长≤-999.5微秒（即-999500纳秒），以毫秒显示
            nanos <= -999_500 -> {
                "${(nanos - 500_000) / 1_000_000} ms"
            }

            // 负数或零，以微秒显示
            nanos <= 0 -> {
                "${(nanos - 500) / 1_000} µs"
            }

            // 正数且时长<999.5微秒（即999500纳秒）
            nanos < 999_500 -> {
                "${(nanos + 500) / 1_000} µs"
            }

            // 正数且时长<999.5毫秒（即999500000纳秒）
            nanos < 999_500_000 -> {
                "${(nanos + 500_000) / 1_000_000} ms"
            }

            // 时长≥999.5毫秒
            else -> {
                "${(nanos + 500_000_000) / 1_000_000_000} s "
            }
        }
        // Pads on the left to six characters; the trailing space after "s" lines it up with the
        // two-letter units.
        return String.format("%6s", value)
    }

    @JvmStatic
    fun queryAll(
        knowledgeBase: MemberProvider,
        bullet: KindFilter,
        additionalData: Int
    ): Collection<*> {
        // Bit 0 of additionalData overrides the given filter with KindFilter.all. For example, 3
        // has bit 0 set, while 2 keeps the caller's filter.
        val type = if (additionalData and 1 != 0) KindFilter.all else bullet
        return knowledgeBase.getContributedDescriptors(type, NameFilters.acceptAll)
    }

    /**
     * The holder's value is cast to SharedRegistry, so a value of any other type throws
     * ClassCastException.
     */
    @JvmStatic
    fun getRegistry(): SharedRegistry = SharedRegistry.instanceHolder.value as SharedRegistry

    @JvmStatic
    fun logMessage(
        logger: Logger,
        writer: ScheduledTask,
        onFocusGain: WorkQueue,
        additionalMessage: String
    ) {
        // Builds "queueName message: taskName", with the message left-justified to 22 characters
        // so the task names line up, and logs it at FINE.
        logger.fine(
            StringBuilder().apply {
                append(onFocusGain.name)
                append(' ')
                append(String.format("%-22s", additionalMessage))
                append(": ")
                append(writer.name)
            }.toString()
        )
    }

    /**
     * Each failure goes through ErrorHelper.fail and then returns 0; an unknown unit letter throws
     * IllegalArgumentException instead.
     */
    @JvmStatic
    fun parseDuration(text: String): Long {
        if (text.isEmpty()) {
            ErrorHelper.fail("The string is empty")
            return 0
        }

        // 处理符号
        val first = text[0]
        var index: Int
        val isNegative: Boolean
        if (first == '+') {
            isNegative = false
            index = 1
        } else if (first == '-') {
            isNegative = true
            index = 1
        } else {
            isNegative = false
            index = 0
        }

        // A lone sign with nothing after it is rejected.
        if (text.length <= index) {
            ErrorHelper.fail("No components")
            return 0
        }

        if (text[index] != 'P') {
            ErrorHelper.fail("")
            return 0
        }

        index++
        if (index == text.length) {
            ErrorHelper.fail("")
            return 0
        }

        // hasTimePart records whether the T separator has been seen; millis collects whole-unit
        // components and nanos collects the seconds fraction.
        var hasTimePart = false
        var previousUnit: TimeScale? = null
        var millis: Long = 0
        var nanos: Long = 0

        // 解析各个组件
        while (index < text.length) {
            val componentStart = text[index]
            // T is accepted once and only when more text follows it; a second T or a trailing T
            // fails.
            if (componentStart == 'T') {
                if (!hasTimePart) {
                    index++
                    if (index != text.length) {
                        hasTimePart = true
                        continue
                    }
                }
                ErrorHelper.fail("")
                return 0
            }

            // The quotient and remainder bound value * 10 + digit, so that a digit is accepted
            // only while the result cannot overflow.
            val limit = OverflowLimit.instance
            var pos: Int
            val numberSign: Int
            if (componentStart == '+') {
                pos = index + 1
                numberSign = 1
            } else if (componentStart == '-') {
                pos = index + 1
                numberSign = -1
            } else {
                pos = index
                numberSign = 1
            }

            // 跳过前导零
            while (pos < text.length && text[pos] == '0') pos++

            // 处理数字部分
            var value: Long = 0
            var overflow = false
            while (pos < text.length && text[pos] in '0'..'9') {
                val digit = text[pos] - '0'
                if (value <= limit.quotient && (value != limit.quotient || digit <= limit.remainder)) {
                    value = value * 10 + digit
                    pos++
                } else {
                    overflow = true
                    break
                }
            }
            // 数字部分不能为空，也不能一直到字符串末尾
            val digitsStart = index + if (componentStart != '+' && componentStart != '-') 0 else 1
            if (overflow) {
                // 跳过剩余数字
                while (pos < text.length && text[pos] in '0'..'9') pos++
                if (pos == text.length || pos == digitsStart) {
                    ErrorHelper.fail("")
                    return 0
                }
                // An overflowing number becomes the infinite marker, which saturatedAdd then
                // carries through the sum.
                value = MAX_VALUE
            } else if (pos == text.length || pos == digitsStart) {
                ErrorHelper.fail("")
                return 0
            }

            // 处理秒的小数部分
            val secondsUnit = TimeScale.SECONDS
            // Up to 6 fraction digits go into high and up to 9 more into low, each padded with
            // zeros. For "1.5S", high = 500000 and low = 0, giving a 15-digit fraction of 5e14.
            if (text[pos] == '.') {
                val fractionStart = pos + 1
                pos += 7
                val highEnd = Math.min(pos, text.length)
                var highPos = fractionStart
                var high = 0
                while (highPos < highEnd && text[highPos] in '0'..'9') {
                    high = high * 10 + (text[highPos] - '0')
                    highPos++
                }
                for (i in 0 until 6 - (highPos - fractionStart)) {
                    high *= 10
                }
                val lowEnd = Math.min(highPos + 9, text.length)
                pos = highPos
                var low = 0
                while (pos < lowEnd && text[pos] in '0'..'9') {
                    low = low * 10 + (text[pos] - '0')
                    pos++
                }
                for (i in 0 until 9 - (pos - highPos)) {
                    low *= 10
                }
                // Digits beyond the fifteenth are skipped without affecting the value.
                while (pos < text.length && text[pos] in '0'..'9') pos++
                if (pos == fractionStart || pos == text.length || text[pos] != 'S') {
                    ErrorHelper.fail("")
                    return 0
                }
                val fraction = (high * 1000000000L + low).toDouble()
                val converted: Long = when (secondsUnit.ordinal) {
                    0 -> MathUtil.roundToLong(fraction * 1e-15)
                    1 -> MathUtil.roundToLong(fraction * 1e-12)
                    2 -> MathUtil.roundToLong(fraction * 1e-09)
                    3 -> MathUtil.roundToLong(fraction * 1e-06)
                    4 -> MathUtil.roundToLong(fraction * 6e-05)
                    5 -> MathUtil.roundToLong(fraction * 0.0036)
                    6 -> MathUtil.roundToLong(fraction * 0.0864)
                    else -> {
                        ErrorHelper.failWith(secondsUnit, "Unknown unit: ")
                        0L
                    }
                }
                nanos = converted * numberSign
            }

            val unit: TimeScale? = when (text[pos]) {
                'D' -> TimeScale.DAYS
                'H' -> TimeScale.HOURS
                'M' -> TimeScale.MINUTES
                'S' -> secondsUnit
                else -> null
            }

            if (unit == null) {
                throw IllegalArgumentException("Unknown duration unit short name: ${text[pos]}")
            }

            // Each unit must compare lower than the one before it, so repeated or out-of-order
            // components such as M followed by H are rejected.
            if (previousUnit != null && previousUnit.compareTo(unit) <= 0) {
                ErrorHelper.fail("Unexpected order of duration components")
                return 0
            }

            // Days are allowed only before T, and every other unit only after it.
            if (unit == TimeScale.DAYS) {
                if (hasTimePart) {
                    ErrorHelper.fail("")
                    return 0
                }
                millis = UnitConverter.toMillis(value, unit) * numberSign
            } else {
                if (!hasTimePart) {
                    ErrorHelper.fail("")
                    return 0
                }
                // Hours, minutes and seconds accumulate through saturatedAdd so that an infinite
                // part stays infinite; opposite infinities fail.
                millis = saturatedAdd(millis, UnitConverter.toMillis(value, unit) * numberSign)
                if (millis == INVALID_SUM) {
                    ErrorHelper.fail("")
                    return 0
                }
            }
            // Parsing continues after the unit letter.
            index = pos + 1
            previousUnit = unit
        }

        // 计算最终值
        val result = DurationValues.plus(
            toDurationLong(millis, TimeScale.MILLISECONDS),
            toDurationLong(nanos, TimeScale.NANOSECONDS)
        )
        // Negation flips the magnitude but keeps the unit bit. For example, 1500 ns is encoded as
        // 3000; shifting right gives 1500, negating gives -1500, and shifting back gives -3000
        // with bit 0 still 0.
        if (isNegative) {
            if (result == DurationValues.ZERO) {
                return result
            }
            // 取反，保留最低位的单位标记
            return ((-(result shr 1)) shl 1) + (result.toInt() and 1)
        }
        return result
    }

    // 将Int转换为Duration
    @JvmStatic
    fun toDurationInt(value: Int, sourceUnit: TimeScale): Long {
        // For units no larger than seconds, any Int fits in the nanosecond range, since 2^31 s is
        // about 2.1e18 ns, so it is encoded directly.
        if (sourceUnit <= TimeScale.SECONDS) {
            return TimeUnit.NANOSECONDS.convert(value.toLong(), sourceUnit.timeUnit) shl 1
        }

        return toDurationLong(value.toLong(), sourceUnit)
    }

    // 将Long转换为Duration
    @JvmStatic
    fun toDurationLong(value: Long, sourceUnit: TimeScale): Long {
        val timeUnit = sourceUnit.timeUnit
        val nanosUnit = TimeUnit.NANOSECONDS

        // The largest magnitude in sourceUnit that still converts to a storable nanosecond count.
        val maxValue = timeUnit.convert(4611686018426999999L, nanosUnit)
        if (-maxValue <= value && value <= maxValue) {
            // 数值在可存储为纳秒的范围内，直接转换
            return nanosUnit.convert(value, timeUnit) shl 1
        }

        // Units of a millisecond or coarser fall back to the millisecond encoding. Before abs is
        // taken, Long.MIN_VALUE is replaced by -Long.MAX_VALUE, because abs would overflow on it;
        // the sign is then reapplied.
        if (sourceUnit >= TimeScale.MILLISECONDS) {
            val signum = java.lang.Long.signum(value).toLong()
            return encodeRawValue(
                UnitConverter.toMillis(
                    Math.abs(if (value < -9223372036854775807L) -9223372036854775807L else value),
                    sourceUnit
                ) * signum
            )
        }

        // Units finer than a millisecond are converted to milliseconds, clamped, and then tagged
        // with the millisecond bit.
        return encodeRawValue(
            AccountStore.clampDuration(
                TimeUnit.MILLISECONDS.convert(
                    value,
                    timeUnit
                )
            )
        )
    }

    /**
     * Rethrows the exception carried by a FailureResult; any other value is ignored.
     */
    @JvmStatic
    fun throwOnFailure(value: Any?) {
        // 如果是失败结果，则抛出其中的异常
        if (value is FailureResult) throw value.exception
    }

    // 在指定上下文中不经调度地执行 block，结束后恢复线程上下文
    @JvmStatic
    suspend fun withContextUndispatched(
        context: CoroutineContext,
        value: Any?,
        countOrElement: Any?,
        block: Function2<Any?, Any?, Any?>?
    ): Any? {
        // The thread context is updated before the block runs, and the finally block restores the
        // saved value once the call returns or throws.
        val oldValue = ThreadContextUtil.update(context, countOrElement)
        try {
            return suspendCoroutineUninterceptedOrReturn { continuation ->
                val frame = StackFrameWrapper(continuation, context)
                if (block == null) {
                    CoroutineStarter.startWrapped(block, value, frame)
                } else {
                    block.invoke(value, frame)
                }
            }
        } finally {
            ThreadContextUtil.restore(context, oldValue)
        }
    }
}
