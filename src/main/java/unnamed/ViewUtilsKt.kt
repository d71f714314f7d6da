/*
 * Top-level helpers compiled into one file class: Kotlin cast checks, a binary search over sorted
 * newline-ended byte entries, reflective Glide module loading, reading length-prefixed ints,
 * coroutine delay primitives, tint, tooltip and clickability helpers for TextInputLayout icons,
 * and an HTTP status-line parser. throwClassCast backs both cast checks, toIntArray serves both
 * tint helpers, and delayMillis schedules through the delay extension. cacheBuffer and sharedState
 * are the only mutable shared state. The file-level suppressions let the code use Kotlin and
 * coroutines members that are normally hidden, such as DefaultExecutor and Delay.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.TooltipCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function10
import kotlin.jvm.functions.Function11
import kotlin.jvm.functions.Function12
import kotlin.jvm.functions.Function13
import kotlin.jvm.functions.Function14
import kotlin.jvm.functions.Function15
import kotlin.jvm.functions.Function16
import kotlin.jvm.functions.Function17
import kotlin.jvm.functions.Function18
import kotlin.jvm.functions.Function19
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function20
import kotlin.jvm.functions.Function21
import kotlin.jvm.functions.Function22
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import kotlin.jvm.functions.Function5
import kotlin.jvm.functions.Function6
import kotlin.jvm.functions.Function7
import kotlin.jvm.functions.Function8
import kotlin.jvm.functions.Function9
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.markers.KMappedMarker
import kotlin.jvm.internal.markers.KMutableSet
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.net.ProtocolException
import java.util.Arrays
import java.util.Objects
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.Delay
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Protocol
import okio.ByteString

// Name of this file's class, dropped from sanitized stack traces.
private val facadeClassName: String = object {}.javaClass.enclosingClass.name

/**
 * A Kotlin read-only collection (KMappedMarker without KMutableSet) is rejected even when its
 * runtime class implements java.util.Set; other values go through a plain cast, and null comes
 * back as null.
 */
fun asMutableSet(value: Any?): Set<*>? {
	if (value is KMappedMarker && value !is KMutableSet) throwClassCast(value, "kotlin.collections.MutableSet")
	try
	{
		return value as Set<*>?
	} catch (ecc: ClassCastException)
	{
		// Frames from this file's class are stripped before the rethrow, so the trace points at
		// the caller.
		Intrinsics.sanitizeStackTrace(ecc, facadeClassName)
		throw ecc
	}
}

@JvmField
var cacheBuffer: DuplexStream? = null

@JvmField
var sharedState: SharedState? = null

/**
 * Builds the JVM-style message with "null" for a null source; for example, the String "abc" cast
 * to kotlin.collections.MutableSet gives "java.lang.String cannot be cast to
 * kotlin.collections.MutableSet".
 */
fun throwClassCast(from: Any?, to: String): Nothing {
	val fromClass = (if (from == null) "null" else from.javaClass.name) + " cannot be cast to " + to
	val cce = ClassCastException(fromClass)
	Intrinsics.sanitizeStackTrace(cce, facadeClassName)
	throw cce
}

/**
 * An empty item list maps to the shared IntervalSet.EMPTY; any other list goes to a new
 * IntervalSet.
 */
fun toIntervalSet(message: ItemListMessage): IntervalSet {
	return if (message.items.size == 0) IntervalSet.EMPTY
	else IntervalSet(Objects.requireNonNull(message.items))
}

/**
 * Binary-searches line, a buffer of sorted entries each ending in '\n', for the entry equal to
 * options[indeciese..] joined with '.' bytes. It returns that entry as UTF-8, or null if there is
 * none. Each probe backs up from the midpoint to the start of an entry and compares byte by byte.
 * If the key sorts after the entry, the search moves past it; otherwise it moves to the bytes
 * before it. For example, options ["a","b"] with indeciese 0 matches the entry "a.b" but not "a".
 */
fun lookupLine(line: ByteString, options: Array<ByteString>, indeciese: Int): String? {
	var left = 0
	var right = line.size

	while (left < right)
	{
		var mid = (left + right) / 2

		// 向前查找本行起始位置（寻找换行符）
		while (mid > -1 && line[mid] != '\n'.code.toByte()) mid--
		val lineStart = mid + 1
		var lineEnd = lineStart + 1
		// Every entry, the last one included, must end with '\n'; otherwise this scan runs past
		// the buffer.
		while (line[lineEnd] != '\n'.code.toByte()) lineEnd++
		val lineLength = lineEnd - lineStart

		// 扫描选项中的每个字符
		var scanStart = indeciese
		var subOption = 0
		var charIndex = 0
		var dotPending = false
		var compareResult = 0

		while (true)
		{
			// When a label runs out, a '.' byte (46) is compared before the next label's first
			// byte.
			val b = if (dotPending)
			{
				dotPending = false
				46 // '.'
			} else options[scanStart][subOption].toInt() and 0xFF

			// Masking with 0xFF compares bytes as unsigned, so bytes at or above 0x80 sort after
			// ASCII.
			val lineByte = line[lineStart + charIndex].toInt() and 0xFF
			compareResult = b - lineByte

			// The first differing byte decides the order.
			if (compareResult != 0) break

			charIndex++
			subOption++

			// 处理行结束情况
			if (charIndex == lineLength) break

			// 处理ByteString结束情况
			if (options[scanStart].size != subOption) continue
			// 如果已经是最后一个选项，停止比较
			if (scanStart == options.size - 1) break
			// 切换到下一个选项
			scanStart++
			subOption = -1
			// With subOption at -1 and a dot pending, the next pass compares '.', and its
			// increment moves subOption to 0 of the new label.
			dotPending = true
		}

		// 处理比较结果
		if (compareResult > 0)
		{
			// The key sorts after this entry, so the search resumes just past its newline.
			left = lineEnd + 1
			continue
		}
		// The prefixes matched, so length decides. Only the sign of the comparison matters: with
		// key "a.b" and entry "a", the entry runs out after 'a' and the count is 0 + 1 = 1 > 0, so
		// the key is longer and the search moves right. With entry "a.b", both counts are 0 and
		// the entry is returned.
		if (compareResult == 0)
		{
			// 比较后续选项（如果有多个）
			val lineBytesLeft = lineLength - charIndex
			var optionComparison = options[scanStart].size - subOption

			for (optionIndex in scanStart + 1 until options.size)
			{
				optionComparison += options[optionIndex].size
			}

			// 确定最终匹配结果
			if (optionComparison > lineBytesLeft)
			{
				left = lineEnd + 1
				continue
			}
			if (optionComparison == lineBytesLeft)
			{
				return line.substring(lineStart, lineStart + lineLength).string(Charsets.UTF_8)
			}
		}
		// The key sorts before the entry or is shorter; mid now points at the newline before the
		// entry (or -1), so only earlier entries stay in range.
		right = mid
	}
	return null
}

/**
 * Null always passes. Otherwise a mismatch throws with the expected interface name; for example, a
 * one-argument lambda checked with arity 2 fails against kotlin.jvm.functions.Function2.
 */
fun checkFunctionArity(arity: Int, function: Any?) {
	if (function != null && !isFunctionArity(arity, function))
	{
		val className = "kotlin.jvm.functions.Function$arity"
		throwClassCast(function, className)
	}
}

/**
 * Lambdas and references that extend FunctionBase report their own arity. Other Function objects
 * take the arity of the first FunctionN interface they match, checked from 0 upward, or -1 if none
 * matches. Values that are not Function objects give false.
 */
fun isFunctionArity(arity: Int, function: Any?): Boolean {
	return function is Function<*> && (if (function is FunctionBase<*>) function.arity
	else when (function)
	{
		is Function0<*> -> 0
		is Function1<*, *> -> 1
		is Function2<*, *, *> -> 2
		is Function3<*, *, *, *> -> 3
		is Function4<*, *, *, *, *> -> 4
		is Function5<*, *, *, *, *, *> -> 5
		is Function6<*, *, *, *, *, *, *> -> 6
		is Function7<*, *, *, *, *, *, *, *> -> 7
		is Function8<*, *, *, *, *, *, *, *, *> -> 8
		is Function9<*, *, *, *, *, *, *, *, *, *> -> 9
		is Function10<*, *, *, *, *, *, *, *, *, *, *> -> 10
		is Function11<*, *, *, *, *, *, *, *, *, *, *, *> -> 11
		is Function12<*, *, *, *, *, *, *, *, *, *, *, *, *> -> 12
		is Function13<*, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 13
		is Function14<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 14
		is Function15<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 15
		is Function16<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 16
		is Function17<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 17
		is Function18<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 18
		is Function19<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 19
		is Function20<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 20
		is Function21<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 21
		is Function22<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 22
		else -> -1
	}) == arity
}

@JvmField
val EMPTY_OPTIONS: DuplexStream = DuplexStream(null, null, null, 15.toByte())

/**
 * Each step fails in its own way: an unknown class gives IllegalArgumentException, any failure
 * while calling the no-arg constructor gives RuntimeException through throwGlideModuleError, and
 * an instance that is not a GlideModule gives RuntimeException naming that instance.
 */
fun loadGlideModule(className: String) {
	val clazz = try
	{
		Class.forName(className)
	} catch (e: ClassNotFoundException)
	{
		throw IllegalArgumentException("Unable to find GlideModule implementation", e)
	}
	val module: Any = try
	{
		clazz.getDeclaredConstructor().newInstance()
	} catch (e: InstantiationException)
	{
		throwGlideModuleError(clazz, e)
	} catch (e: IllegalAccessException)
	{
		throwGlideModuleError(clazz, e)
	} catch (e: NoSuchMethodException)
	{
		throwGlideModuleError(clazz, e)
	} catch (e: InvocationTargetException)
	{
		throwGlideModuleError(clazz, e)
	}

	if (module !is com.bumptech.glide.module.GlideModule)
	{
		throw RuntimeException("Expected instanceof GlideModule, but found: $module")
	}
}

/**
 * Returning Nothing lets each catch branch end the try expression that assigns module.
 */
fun throwGlideModuleError(
  clazz: Class<*>,
  e: ReflectiveOperationException?,
): Nothing {
	throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
}

/**
 * Reads a big-endian int count and then that many big-endian ints. For example, bytes 00 00 00 02
 * 00 00 00 07 00 00 00 09 give [7, 9]. A zero or negative count gives empty values, and a stream
 * that ends early fails with EOFException.
 */
@Throws(IOException::class)
fun readIntArrayStream(stream: InputStream): IntValues {
	val dataStream = DataInputStream(stream)
	val size = dataStream.readInt()
	val boxedIntRangeList = ArrayList<Int>()
	for (i in 1 ..  size step 1)
	{
		boxedIntRangeList.add(dataStream.readInt())
	}
	return IntValues(*boxedIntRangeList.toIntArray())
}

// Suspends until the calling coroutine is cancelled.
suspend fun suspendUntilCancelled(): Nothing = suspendCancellableCoroutine { }

/**
 * Zero or negative times return without suspending. Long.MAX_VALUE suspends until cancellation
 * because nothing is scheduled. Any other time asks the context's Delay to resume the continuation
 * later.
 */
suspend fun delayMillis(time: Long) {
	if (time <= 0) return // don't delay
	return suspendCancellableCoroutine sc@{ cont: CancellableContinuation<Unit> ->
		if (time < Long.MAX_VALUE) cont.context.delay.scheduleResumeAfterDelay(time, cont)
	}
}

/**
 * Uses the dispatcher when it implements Delay, otherwise the shared DefaultExecutor.
 */
val CoroutineContext.delay: Delay get() = this[ContinuationInterceptor] as? Delay ?: DefaultExecutor

/**
 * The icon gets a tooltip only when it is focusable. Below API 26 the tooltip is set only when
 * there is no long-click listener, because TooltipCompat there works through the view's long-click
 * handling and would replace the caller's listener.
 */
fun setTooltipCompat(
  iconView: CheckableImageButton,
  onIconLongClickListener: View.OnLongClickListener?,
  iconContentDescription: CharSequence?,
) {
	val tooltipText = if (iconView.isFocusable) iconContentDescription else null
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
	{
		iconView.setTooltipText(tooltipText)
	} else
	{
		if (onIconLongClickListener == null)
		{
			TooltipCompat.setTooltipText(iconView, tooltipText)
		}
	}
}

/**
 * Acts only on a stateful tint list. It resolves one color from the layout's and the icon's
 * drawable states together, then applies it to a wrapped, mutated drawable so other users of the
 * same drawable keep their tint.
 */
fun applyStateTint(
  textInputLayout: TextInputLayout,
  iconView: CheckableImageButton,
  iconTintList: ColorStateList?,
) {
	var icon = iconView.drawable
	if (iconView.drawable != null && iconTintList != null && iconTintList.isStateful)
	{
		val stateArray = toIntArray(textInputLayout.drawableState, iconView.drawableState)
		val iconColor = iconTintList.getColorForState(stateArray, iconTintList.defaultColor)
		icon = DrawableCompat.wrap(icon).mutate()
		icon.setTintList(ColorStateList.valueOf(iconColor))
		iconView.setImageDrawable(icon)
	}
}

// Joins both state arrays, the first one's entries first.
private fun toIntArray(l1: IntArray, l2: IntArray): IntArray {
	val totalSize: Int = l1.size + l2.size
	val l3: IntArray = Arrays.copyOf(l1, totalSize)
	System.arraycopy(l2, 0, l3, l1.size, l2.size)
	return l3
}

/**
 * The button is focusable when either listener exists, but clickable and pressable only with a
 * click listener.
 */
fun updateClickableState(button: CheckableImageButton, onLongClickListener: View.OnLongClickListener?) {
	val hasOnClickListeners = button.hasOnClickListeners()
	val hasLongClickListeners = onLongClickListener != null
	val clickable = hasOnClickListeners || hasLongClickListeners
	button.isFocusable = clickable
	button.isClickable = hasOnClickListeners
	button.isPressable = hasOnClickListeners
	// Below API 26, a button with a click listener but no long-click listener keeps its current
	// long-clickable flag; in every other case the flag follows whether a long-click listener
	// exists.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O || !clickable || hasLongClickListeners)
	{
		button.isLongClickable = hasLongClickListeners
	}
	// Accessibility importance follows the same click-or-long-click test as focusability.
	button.importantForAccessibility = if (clickable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
}

/**
 * Unlike applyStateTint, this also applies lists that are not stateful (a null list clears the
 * tint) and sets the tint mode. A stateful list is still reduced to one color for the current
 * combined state.
 */
fun tintIconDrawable(
  textInputLayout: TextInputLayout,
  iconView: CheckableImageButton,
  iconTintList: ColorStateList?,
  iconTintMode: PorterDuff.Mode?,
) {
	var icon = iconView.drawable
	if (icon != null)
	{
		icon = DrawableCompat.wrap(icon).mutate()
		if (iconTintList != null && iconTintList.isStateful)
		{
			val stateArray = toIntArray(textInputLayout.drawableState, iconView.drawableState)
			val iconColor = iconTintList.getColorForState(stateArray, iconTintList.defaultColor)
			icon.setTintList(ColorStateList.valueOf(iconColor))
		} else
		{
			icon.setTintList(iconTintList)
		}

		if (iconTintMode != null)
		{
			icon.setTintMode(iconTintMode)
		}
	}
	// The drawable is set again only when wrap or mutate returned a different object, which avoids
	// a redundant setImageDrawable.
	if (iconView.drawable != icon)
	{
		iconView.setImageDrawable(icon)
	}
}

/**
 * 4, negative values and anything above 6 all map to CENTER.
 */
fun scaleTypeFromInt(scaleTypeInt: Int): ImageView.ScaleType {
	return when (scaleTypeInt)
	{
		0 -> ImageView.ScaleType.FIT_XY
		1 -> ImageView.ScaleType.FIT_START
		2 -> ImageView.ScaleType.FIT_CENTER
		3 -> ImageView.ScaleType.FIT_END
		5 -> ImageView.ScaleType.CENTER_CROP
		6 -> ImageView.ScaleType.CENTER_INSIDE
		else -> ImageView.ScaleType.CENTER
	}
}

/**
 * Accepts "HTTP/1.0 ", "HTTP/1.1 ", "ICY " (treated as HTTP/1.0) and "SOURCETABLE " (treated as
 * HTTP/1.1), followed by a three-character code and an optional " message". For example, "HTTP/1.1
 * 404 Not Found" gives code 404 and message "Not Found", "HTTP/1.1 200" gives an empty message,
 * and "HTTP/1.1 200OK" throws ProtocolException.
 */
@Throws(ProtocolException::class)
fun parseStatusLine(statusLine: String): ErrorInfo {
	val offset: Int
	val protocol: Protocol
	if (statusLine.startsWith("HTTP/1.")) {
		if (statusLine.length < 9 || statusLine[8] != ' ') {
			throw ProtocolException("Unexpected status line: $statusLine")
		}
		// Char minus Char gives an Int, so "HTTP/1.2 " reaches the else branch and throws.
		protocol = when (val httpMinorVersion = statusLine[7] - '0') {
			0 -> Protocol.HTTP_1_0
			1 -> Protocol.HTTP_1_1
			else -> throw ProtocolException("Unexpected status line: $statusLine")
		}
		offset = 9
	} else if (statusLine.startsWith("ICY ")) {
		protocol = Protocol.HTTP_1_0
		offset = 4
	} else if (statusLine.startsWith("SOURCETABLE ")) {
		protocol = Protocol.HTTP_1_1
		offset = 12
	} else {
		throw ProtocolException("Unexpected status line: $statusLine")
	}

	// Rejects a line too short to hold the three code characters after the prefix.
	if (statusLine.length < offset + 3) {
		throw ProtocolException("Unexpected status line: $statusLine")
	}

	val code: Int = statusLine.substring(offset, offset + 3).toIntOrNull()
		?: throw ProtocolException("Unexpected status line: $statusLine")

	val message: String
	if (statusLine.length <= offset + 3) {
		message = ""
	} else {
		if (statusLine[offset + 3] != ' ') {
			throw ProtocolException("Unexpected status line: $statusLine")
		}
		message = statusLine.substring(offset + 4)
	}

	return ErrorInfo(protocol, code, message)
}
