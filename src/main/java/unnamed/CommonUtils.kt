package unnamed

import android.content.Context
import android.os.Environment
import com.calvomex.lorlalia.model.BRFuelRecord_
import com.calvomex.lorlalia.model.BRFuelStation
import com.mx.peldetra.tip.MXTipDialog
import io.objectbox.query.QueryBuilder

abstract class CommonUtils {

    abstract fun logError(tag: String)

    abstract fun logWarning(s: String)

    abstract fun logReport(tag: String, source: String?, msg: String, err: String)

    companion object {
        @JvmStatic
        fun isExternalStorageAvailable(): Boolean {
            val state = Environment.getExternalStorageState()
            // A read-only mount still counts as available.
            return state != null && state.length != 0 && (
                    state == "mounted" || state == "mounted_ro"
                    ) && Environment.getExternalStorageDirectory() != null
        }

        // Bit 0 of the mask selects the empty context, bit 1 the default start mode
        @JvmStatic
        fun launchLazy(
            scope: bt,
            context: ts?,
            block: Function2<*, *, *>,
            mask: Int
        ): az {
            var coroutineContext = context
            if ((mask and 1) != 0) {
                coroutineContext = h50.a
            }
            val start = if ((mask and 2) != 0) et.DEFAULT else et.LAZY
            val newContext = yg0.k(scope, coroutineContext)
            // A lazy start keeps the block in the holder so it runs when started; any other start
            // gets an active holder.
            val codeHolder: az = if (start == et.LAZY) {
                fz0(newContext, block)
            } else {
                az(newContext, true)
            }
            codeHolder.U(start, codeHolder, block)
            return codeHolder
        }

        @JvmStatic
        fun dfsCollect(nodes: Collection<*>, neighbors: wv, handler: rp0): Any? {
            val visited = vx1(6.toByte())
            for (node in nodes) {
                dfsVisit(node, neighbors, visited, handler)
            }

            return handler.x()
        }

        @JvmStatic
        fun dfsVisit(node: Any?, neighbors: wv, visited: vx1, handler: rp0) {
            if (node != null) {
                @Suppress("UNCHECKED_CAST")
                if (!(visited.b as HashSet<Any?>).add(node) || !handler.m(node)) {
                    return
                }

                for (neighbor in neighbors.k(node)) {
                    dfsVisit(neighbor, neighbors, visited, handler)
                }

                // Called after all neighbours, so the handler sees nodes in post-order.
                handler.f(node)
                return
            }
            // A null node always throws instead of being skipped.
            throw IllegalArgumentException(
                String.format(
                    "Argument for @NotNull parameter '%s' of %s.%s must not be null",
                    "current", "kotlin/reflect/jvm/internal/impl/utils/DFS", "doDfs"
                )
            )
        }

        // Writes the bytes of index from startByte to endByte as two hex digits each
        @JvmStatic
        fun encodeTileBytes(bytes: ByteArray, offset: Int, startByte: Int, endByte: Int, index: Long) {
            var pos = offset
            // Byte 0 is the most significant byte, at shift 56; endByte is exclusive.
            var currentShift = 7 - startByte

            val endShift = 8 - endByte
            // Nothing is written when endByte is not greater than startByte. Otherwise the call
            // writes (endByte - startByte) * 2 bytes.
            if (endShift > currentShift) {
                return
            }

            while (true) {
                val tileBytesIndex = index shr (currentShift shl 3) and 255L
                // Each table entry gives two output bytes, high byte first.
                val tileBytes = aj0.a[tileBytesIndex.toInt()]

                bytes[pos++] = (tileBytes shr 8).toByte()
                bytes[pos++] = tileBytes.toByte()

                if (currentShift == endShift) break
                currentShift--
            }
        }

        // Packs zoom into bits 58+, x into bits 29..57 and y into bits 0..28
        @JvmStatic
        fun packTileIndex(zoom: Int, tileX: Int, tileY: Int): Long {
            // Zoom is capped at 29 so that x and y each fit in 29 bits and zoom stays below the
            // sign bit.
            if (zoom < 0 || zoom > 29) {
                throwTileError(zoom, zoom, "Zoom")
            }

            val max = 1 shl zoom

            if (tileX < 0 || tileX >= max) {
                throwTileError(zoom, tileX, "X")
            }
            if (tileY < 0 || tileY >= max) {
                throwTileError(zoom, tileY, "Y")
            }

            val lon = tileX.toLong() shl 29
            // For zoom 2, x 3, y 1 this is 1 + 1610612736 + 576460752303423488 =
            // 576460753914036225.
            return tileY + lon + (zoom.toLong() shl 58)
        }

        @JvmStatic
        fun getTileX(mapTileIndex: Long): Int {
            // The index is never negative, so the remainder keeps the low 29 bits and drops the
            // zoom.
            return ((mapTileIndex shr 29) % WORLD_SIZE).toInt()
        }

        @JvmStatic
        fun getTileY(mapTileIndex: Long): Int {
            return (mapTileIndex % WORLD_SIZE).toInt()
        }

        @JvmStatic
        fun dfsIfAny(
            collection: Collection<*>,
            neighbors: wv,
            predicate: (Any) -> Boolean
        ): Boolean? {
            val found = BooleanArray(1)

            return dfsCollect(
                collection,
                neighbors,
                vv(0.toByte(), found, predicate)
            ) as Boolean?
        }

        // Bit 0 of the mask selects the empty context, bit 1 the default start mode
        @JvmStatic
        fun launchAtomic(
            scope: bt,
            context: ts?,
            block: Function2<*, *, *>,
            mask: Int,
        ): s42 {
            var coroutineContext = context
            if ((mask and 1) != 0) {
                coroutineContext = h50.a
            }
            val start = if ((mask and 2) != 0) et.DEFAULT else et.ATOMIC
            val newContext = yg0.k(scope, coroutineContext)
            val coroutine: s42 =
                if (start == et.LAZY) o01(newContext, block) else s42(newContext, true)

            coroutine.U(start, coroutine, block)
            return coroutine
        }

        @JvmField
        val WORLD_SIZE: Int = 1 shl 29

        @JvmStatic
        fun clearRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            // toIndex is exclusive, so nothing is cleared when fromIndex >= toIndex.
            for (i in fromIndex until toIndex) {
                array[i] = null
            }
        }

        @JvmStatic
        fun getReturnType(function: wn1, typeTable: vx1): oo1? {
            val flags = function.c
            // Bit 8 means the type is stored inline and bit 0x10 means it is a type table id. When
            // both are set, the inline type wins.
            return when {
                (flags and 8) == 8 -> {
                    function.g
                }
                (flags and 0x10) == 16 -> {
                    typeTable.o(function.h)
                }
                else -> {
                    ey0.i("No returnType in ProtoBuf.Function")
                    null
                }
            }
        }

        @JvmStatic
        fun getPropertyReturnType(property: eo1, typeTable: vx1): oo1? {
            val flags = property.c
            return when {
                (flags and 8) == 8 -> {
                    property.g
                }
                (flags and 0x10) == 16 -> {
                    typeTable.o(property.h)
                }
                else -> {
                    ey0.i("No returnType in ProtoBuf.Property")
                    null
                }
            }
        }

        @JvmStatic
        fun deleteStation(context: Context, station: BRFuelStation, onRefresh: () -> Unit) {
            val id = station.get_ID() ?: return

            val dao = CarRepository.getFuelDao()
            val query = dao.getBox().query()
                .equal(BRFuelRecord_.STATION_ID, id, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build()
            // use closes the query even if counting fails.
            val recordCount = query.use {
                it.count()
            }.toInt()

            MXTipDialog(context).also { dialog ->
                dialog.setTitle("删除确认")
                val stationName = station.getNAME()
                // SType 2 switches the wording from refuelling to charging records.
                val isCharging = station.getSType() == 2
                // When records point at the station, the message warns that their station field
                // will be cleared.
                dialog.setMessage(
                    if (recordCount <= 0) "确认删除 ${stationName ?: ""} 吗？"
                    else {
                        val fuelOrElectricity = if (isCharging) "充电" else "加油"
                        "删除后，$recordCount 条${fuelOrElectricity}记录中的站点信息将被清空。确定删除？"
                    }
                )
                // Deletion and refresh happen only when the delete button is pressed.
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
            self: e0
        ): String {
            // Capacity is only an estimate: brackets plus about three characters per element.
            val sb = StringBuilder(2 + size * 3)
            sb.append("[")
            for (i in 0 until size) {
                if (i > 0) {
                    sb.append(", ")
                }

                val element = array[offset + i]
                // The collection holds itself, so a placeholder is printed to avoid endless
                // recursion.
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
            throw IllegalArgumentException("MapTileIndex: $name ($value) is too big (zoom=$zoom)")
        }

        @JvmStatic
        fun tileKey(key: Long): String {
            val x = getTileX(key)
            val y = getTileY(key)
            // Example: the index packed from zoom 2, x 3, y 1 gives "2/3/1".
            val z = (key shr 58).toInt()

            val sb = StringBuilder()
            sb.append(z)
            sb.append('/')
            sb.append(x)
            sb.append('/')
            sb.append(y)
            return sb.toString()
        }

        @JvmStatic
        fun getValueParameterType(parameter: xo1, typeTable: vx1): oo1? {
            val flags = parameter.c
            // Parameters use bits 4 and 8, not the 8 and 0x10 that functions and properties use.
            return when {
                (flags and 4) == 4 -> {
                    val type = parameter.type
                    type
                }
                (flags and 8) == 8 -> {
                    typeTable.o(parameter.g)
                }
                else -> {
                    ey0.i("No type in ProtoBuf.ValueParameter")
                    null
                }
            }
        }

        @JvmStatic
        fun throwExpectedAt(index: Int, text: String, expected: String) {
            throw IllegalArgumentException("Expected $expected at index $index, but was '${text[index]}'")
        }

        @JvmStatic
        fun withContext(
            context: ts,
            block: Function2<*, *, *>,
            completion: js,
        ): Any? {
            val oldContext = completion.context

            val newContext = if (!(context.fold(false, z5(10.toByte())) as Boolean)) {
                oldContext.plus(context)
            } else {
                yg0.e(oldContext, context, false)
            }

            nu2.d(newContext)

            // When the context is unchanged, the block runs directly in the caller's coroutine.
            if (newContext === oldContext) {
                val coroutine = iy1(completion, newContext)
                return ug0.i(coroutine, true, coroutine, block)
            }

            // Handle Interceptors
            val key = ev2.d
            if (!rp0.g(newContext.get(key), oldContext.get(key))) {
                val coroutine = z20(completion, newContext)
                try {
                    val continuation = gp2.l(gp2.e(coroutine, coroutine, block))
                    tg0.p(ch2.a, continuation)
                } catch (e: Throwable) {
                    var cause = e
                    if (cause is x20) {
                        cause = cause.a
                    }
                    coroutine.resumeWith(uw1(cause))
                    throw cause
                }

                // Decision states: 0 undecided, 1 suspended, 2 resumed
                do {
                    val unsafe = v6.a
                    val offset = z20.e
                    val decision = unsafe.getIntVolatile(coroutine, offset)
                    if (decision != 0) {
                        if (decision == 2) {
                            val state = qp0.o(coroutine.z())
                            if (state is nq) {
                                throw state.a
                            }
                            return state
                        }
                        ey0.i("Already suspended")
                        return null
                    }
                } while (!unsafe.compareAndSwapInt(coroutine, offset, 0, 1))
                // Reached only after this side moved the decision from 0 to 1.
                return ct.COROUTINE_SUSPENDED
            }

            // The interceptor is the same but the context differs. The block runs without
            // dispatch, and the saved value is restored in finally even if it throws.
            val coroutine = ah2(completion, newContext)
            val undispatchedContext = coroutine.context
            val oldValue = ip2.o(undispatchedContext, null)
            try {
                return ug0.i(coroutine, true, coroutine, block)
            } finally {
                ip2.k(undispatchedContext, oldValue)
            }
        }
    }
}
