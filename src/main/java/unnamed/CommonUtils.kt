/*
 * Gathers static helpers in the companion. There are coroutine starters whose int mask picks the
 * context and start mode, and wrappers over the reflection library's DFS and ProtoBuf type
 * lookups. There are also osmdroid tile-index helpers with a hex writer, and a dialog that
 * confirms and deletes a fuel station. The functions at the bottom only forward to helpers above
 * them. The companion keeps no mutable state, and subclasses supply the three abstract logging
 * hooks, which these helpers do not call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.os.Environment
import com.calvomex.lorlalia.model.BRFuelRecord_
import com.calvomex.lorlalia.model.BRFuelStation
import com.mx.peldetra.tip.MXTipDialog
import io.objectbox.query.QueryBuilder
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoTypeTableUtilKt
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.utils.DFS
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.osmdroid.util.MapTileIndex

abstract class CommonUtils {

    abstract fun logError(tag: String)

    abstract fun logWarning(s: String)

    abstract fun logReport(tag: String, source: String?, msg: String, err: String)

    companion object {
        // Returns true only when the state is "mounted" or "mounted_ro" and the storage directory
        // is non-null, so a null or empty state gives false.
        @JvmStatic
        fun isExternalStorageAvailable(): Boolean {
            val state = Environment.getExternalStorageState()
            return state != null && state.length != 0 && (
                    state == "mounted" || state == "mounted_ro"
                    ) && Environment.getExternalStorageDirectory() != null
        }

        // Bit 0 of the mask selects the empty context, bit 1 the default start mode
        @JvmStatic
        fun launchLazy(
            scope: CoroutineScope,
            context: CoroutineContext?,
            block: Function2<*, *, *>,
            mask: Int
        ): Deferred<Any?> {
            // When bit 0 is clear, a null context fails at the !! below with NullPointerException.
            // For example, mask 3 gives EmptyCoroutineContext with DEFAULT, and mask 0 gives the
            // passed context with LAZY.
            var coroutineContext = context
            if ((mask and 1) != 0) {
                coroutineContext = EmptyCoroutineContext
            }
            val start = if ((mask and 2) != 0) CoroutineStart.DEFAULT else CoroutineStart.LAZY
            // A lazy start keeps the block until the Deferred is started or awaited.
            return scope.async(coroutineContext!!, start, block as suspend CoroutineScope.() -> Any?)
        }

        // Uses a fresh VisitedWithSet on each call, so a node reachable from several start nodes
        // is handled once, and returns the handler's result.
        @JvmStatic
        fun dfsCollect(nodes: Collection<*>, neighbors: DFS.Neighbors<Any?>, handler: DFS.NodeHandler<Any?, Any?>): Any? {
            return DFS.dfs(nodes, neighbors, DFS.VisitedWithSet<Any?>(), handler)
        }

        // The visited set comes from the caller, so several calls can share it and skip nodes
        // already seen.
        @JvmStatic
        fun dfsVisit(node: Any?, neighbors: DFS.Neighbors<Any?>, visited: DFS.Visited<Any?>, handler: DFS.NodeHandler<Any?, *>) {
            // The handler sees nodes in post-order; a null node throws.
            DFS.doDfs(
                node ?: throw IllegalArgumentException(
                    String.format(
                        "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                        "current", "kotlin/reflect/jvm/internal/impl/utils/DFS", "doDfs"
                    )
                ), neighbors, visited, handler
            )
        }

        // Writes the bytes of index from startByte to endByte as two hex digits each
        @JvmStatic
        fun encodeTileBytes(bytes: ByteArray, offset: Int, startByte: Int, endByte: Int, index: Long) {
            var pos = offset
            // Byte positions count from the most significant byte. startByte 0 and endByte 8 give
            // shifts 7 down to 0, which writes 16 characters.
            var currentShift = 7 - startByte

            val endShift = 8 - endByte
            // This is true exactly when endByte <= startByte, and then nothing is written.
            if (endShift > currentShift) {
                return
            }

            while (true) {
                // Shifting by currentShift*8 bits isolates one byte. For index 0x1234 with
                // startByte 6 and endByte 8, shift 1 gives 0x12, written as "12", and shift 0
                // gives 0x34, written as "34".
                val tileBytesIndex = index shr (currentShift shl 3) and 255L
                // Both hex digits are ASCII, so each fits in eight bits and the pair is packed
                // into one int before splitting.
                val tileBytes = (HEX_DIGITS[(tileBytesIndex.toInt() shr 4) and 15].code shl 8) or HEX_DIGITS[tileBytesIndex.toInt() and 15].code

                // The array needs 2*(endByte-startByte) free bytes from offset, or this throws
                // ArrayIndexOutOfBoundsException.
                bytes[pos++] = (tileBytes shr 8).toByte()
                bytes[pos++] = tileBytes.toByte()

                if (currentShift == endShift) break
                currentShift--
            }
        }

        // Packs zoom into bits 58+, x into bits 29..57 and y into bits 0..28
        @JvmStatic
        fun packTileIndex(zoom: Int, tileX: Int, tileY: Int): Long {
            // Zoom in bits 58+, x in bits 29..57 and y in bits 0..28; out-of-range values throw.
            return MapTileIndex.getTileIndex(zoom, tileX, tileY)
        }

        // Reverses packTileIndex for the x field.
        @JvmStatic
        fun getTileX(mapTileIndex: Long): Int {
            return MapTileIndex.getX(mapTileIndex)
        }

        // Reverses packTileIndex for the y field.
        @JvmStatic
        fun getTileY(mapTileIndex: Long): Int {
            return MapTileIndex.getY(mapTileIndex)
        }

        @JvmStatic
        fun dfsIfAny(
            collection: Collection<*>,
            neighbors: DFS.Neighbors<Any?>,
            predicate: (Any) -> Boolean
        ): Boolean? {
            // Each node is asserted non-null before the predicate runs, so a null node throws
            // NullPointerException.
            return DFS.ifAny(collection, neighbors) { predicate(it!!) }
        }

        // Bit 0 of the mask selects the empty context, bit 1 the default start mode
        @JvmStatic
        fun launchAtomic(
            scope: CoroutineScope,
            context: CoroutineContext?,
            block: Function2<*, *, *>,
            mask: Int,
        ): Job {
            // Follows the same mask rules as launchLazy but falls back to ATOMIC, which cannot be
            // cancelled before the block starts. For example, mask 2 uses the passed context with
            // DEFAULT.
            var coroutineContext = context
            if ((mask and 1) != 0) {
                coroutineContext = EmptyCoroutineContext
            }
            val start = if ((mask and 2) != 0) CoroutineStart.DEFAULT else CoroutineStart.ATOMIC
            return scope.launch(coroutineContext!!, start, block as suspend CoroutineScope.() -> Unit)
        }

        // Equals 536870912, the count of values a 29-bit x or y field can hold.
        @JvmField
        val WORLD_SIZE: Int = 1 shl 29

        // Clears the half-open range; fromIndex >= toIndex changes nothing, and an index outside
        // the array throws.
        @JvmStatic
        fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }

        @JvmStatic
        fun getReturnType(function: ProtoBuf.Function, typeTable: TypeTable): ProtoBuf.Type? {
            // The inline type wins over a type table id; neither throws "No returnType in
            // ProtoBuf.Function".
            return ProtoTypeTableUtilKt.returnType(function, typeTable)
        }

        // Does the same return-type lookup as getReturnType, for a property.
        @JvmStatic
        fun getPropertyReturnType(property: ProtoBuf.Property, typeTable: TypeTable): ProtoBuf.Type? {
            return ProtoTypeTableUtilKt.returnType(property, typeTable)
        }

        @JvmStatic
        fun deleteStation(context: Context, station: BRFuelStation, onRefresh: () -> Unit) {
            // A station without an id returns before any query or dialog.
            val id = station._ID ?: return

            val dao = CarRepository.getFuelDao()
            // Counts the fuel records whose station id matches case-insensitively; use closes the
            // query once the count is read.
            val query = dao.getBox().query()
                .equal(BRFuelRecord_.STATION_ID, id, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build()
            val recordCount = query.use {
                it.count()
            }.toInt()

            MXTipDialog(context).also { dialog ->
                dialog.setTitle("删除确认")
                val stationName = station.NAME
                // An sType of 2 selects the charging wording, and any other value selects the
                // refuelling wording.
                val isCharging = station.sType == 2
                // With no linked records, the message names the station. With three linked
                // records, it says the station field of those three records will be cleared.
                dialog.setMessage(
                    if (recordCount <= 0) "确认删除 ${stationName ?: ""} 吗？"
                    else {
                        val fuelOrElectricity = if (isCharging) "充电" else "加油"
                        "删除后，$recordCount 条${fuelOrElectricity}记录中的站点信息将被清空。确定删除？"
                    }
                )
                // The delete and the refresh run only inside the action button callback, not when
                // the dialog is shown.
                dialog.setActionBtn("删除") {
                    CarRepository.deleteStation(station)
                    onRefresh()
                }
                dialog.show()
            }
        }

        @JvmStatic
        fun arrayToString(
            array: Array<Any?>,
            offset: Int,
            size: Int,
            self: Any?
        ): String {
            // The capacity is only a starting estimate; the builder grows for longer elements.
            val sb = StringBuilder(2 + size * 3)
            sb.append("[")
            for (i in 0 until size) {
                if (i > 0) {
                    sb.append(", ")
                }

                val element = array[offset + i]
                // Identity comparison prints an array that holds its own owner as a label instead
                // of recursing into it.
                if (element === self) {
                    sb.append("(this Collection)")
                } else {
                    sb.append(element)
                }
            }
            sb.append("]")
            return sb.toString()
        }

        @JvmStatic
        fun throwTileError(zoom: Int, value: Int, name: String) {
            // Always throws. For zoom 3, value 9 and name "x", the message reads "MapTileIndex: x
            // (9) is too big (zoom=3)".
            throw IllegalArgumentException("MapTileIndex: $name ($value) is too big (zoom=$zoom)")
        }

        @JvmStatic
        fun tileKey(key: Long): String {
            return MapTileIndex.toString(key)
        }

        @JvmStatic
        fun getValueParameterType(parameter: ProtoBuf.ValueParameter, typeTable: TypeTable): ProtoBuf.Type? {
            return ProtoTypeTableUtilKt.type(parameter, typeTable)
        }

        @JvmStatic
        fun throwExpectedAt(index: Int, text: String, expected: String) {
            // The index must lie inside text; otherwise reading the character throws
            // StringIndexOutOfBoundsException instead.
            throw IllegalArgumentException("Expected $expected at index $index, but was '${text[index]}'")
        }

        // CarModelLoadLambda uses this to move its lookup onto Dispatchers.IO, and completion
        // receives the block's result.
        @JvmStatic
        fun withContext(
            context: CoroutineContext,
            block: Function2<*, *, *>,
            completion: Continuation<Any?>,
        ): Any? {
            // Runs the block in the merged context; COROUTINE_SUSPENDED when it has to wait.
            return (suspend { kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?) })
                .startCoroutineUninterceptedOrReturn(completion)
        }

        // Indexed by a nibble from 0 to 15, giving lowercase digits.
        private const val HEX_DIGITS = "0123456789abcdef"

        // The names other classes call these helpers by.
        @JvmStatic
        fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job =
            scope.launch(if ((mask and 1) != 0) EmptyCoroutineContext else context!!, block = block as suspend CoroutineScope.() -> Unit)

        // Forwards to launch, which reads only bit 0 of mask, so bit 1 has no effect and the
        // default start mode is used.
        @JvmStatic
        fun launchCoroutine(scope: CoroutineScope, context: CoroutineContext?, block: Function2<*, *, *>, mask: Int): Job =
            launch(scope, context, block, mask)

        // Forwards to withContext unchanged.
        @JvmStatic
        fun runInContext(context: CoroutineContext, block: Function2<*, *, *>, completion: Continuation<Any?>): Any? =
            withContext(context, block, completion)

        // Forwards to withContext unchanged.
        @JvmStatic
        fun runWith(context: CoroutineContext, block: Function2<*, *, *>, completion: Continuation<Any?>): Any? =
            withContext(context, block, completion)

        // Uses equals with null handling, so two nulls compare equal.
        @JvmStatic
        fun valuesEqual(first: Any?, second: Any?): Boolean = first == second

        // Forwards to KeyValueUtils with the same default.
        @JvmStatic
        fun readKeyValue(key: String, defaultValue: String?): String? = KeyValueUtils.readKeyValue(key, defaultValue)

        // Forwards to getReturnType.
        @JvmStatic
        fun functionReturnType(function: ProtoBuf.Function, typeTable: TypeTable): ProtoBuf.Type? = getReturnType(function, typeTable)

        // Forwards to getPropertyReturnType.
        @JvmStatic
        fun propertyReturnType(property: ProtoBuf.Property, typeTable: TypeTable): ProtoBuf.Type? = getPropertyReturnType(property, typeTable)

        // Forwards to getValueParameterType.
        @JvmStatic
        fun parameterType(parameter: ProtoBuf.ValueParameter, typeTable: TypeTable): ProtoBuf.Type? = getValueParameterType(parameter, typeTable)
    }
}
