/*
 * Holds one current value and delivers it to collectors, each emitting the latest value and then
 * suspending until the next change. Null is stored as a marker object, since a null expect in
 * compareAndSet means no expected value. Each collector owns a slot whose reference is null when
 * free, NONE when idle, PENDING when an update arrived while it was busy, or its suspended
 * continuation. compareAndSet sets the value, then marks idle slots pending and resumes suspended
 * ones.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine

class SharedStateFlow(initialValue: Any?) : LogSource, ValueResolver, Fusible {

    private val state = AtomicReference(initialValue)

    // null 以标记对象保存，读取时还原为 null
    override val value: Any?
        get() = state.get().let { if (it === AccountStore.NULL_MARKER) null else it }

    /**
     * Doubles from two entries when all are in use, and entries are reused after a collector ends.
     */
    var slots: Array<ReferenceHolder?>? = null

    var waiterCount = 0
    /**
     * Start of the next free-slot search, reset to 0 when the last collector leaves.
     */
    var cursor = 0
    /**
     * Even when no slot walk is running and odd while one is, and each update during a walk adds
     * 2.
     */
    var sequence = 0

    override suspend fun resolve(collector: Emitter): Nothing {
        val slot = synchronized(this) {
            val currentSlots = slots
            val slotArray: Array<ReferenceHolder?> = when {
                currentSlots == null -> arrayOfNulls<ReferenceHolder>(2).also { slots = it }
                // For example, 2 collectors in 2 slots grow the array to 4, so the search below
                // always finds a free slot.
                waiterCount >= currentSlots.size -> currentSlots.copyOf(currentSlots.size * 2).also { slots = it }
                else -> currentSlots
            }
            var index = cursor
            var newSlot: ReferenceHolder
            // 从 cursor 起找一个空闲槽位
            do {
                newSlot = slotArray[index] ?: ReferenceHolder().also { slotArray[index] = it }
                index++
                if (index >= slotArray.size) index = 0
            } while (newSlot.reference.get() != null)
            newSlot.reference.set(SlotStates.NONE)
            cursor = index
            waiterCount++
            newSlot
        }
        try {
            val collectorJob = coroutineContext[Job]
            var oldState: Any? = null
            while (true) {
                val newState = state.get()
                collectorJob?.ensureActive()
                // oldState starts null, so the first value is always emitted, and later ones only
                // when unequal to the last.
                if (oldState == null || oldState != newState) {
                    collector.emit(if (newState === AccountStore.NULL_MARKER) null else newState)
                    oldState = newState
                }
                // 没有待处理的更新时挂起，直到状态再次变化
                if (slot.reference.getAndSet(SlotStates.NONE)!! !== SlotStates.PENDING) {
                    // If an update set PENDING after the check above, the swap fails and the
                    // coroutine resumes at once.
                    suspendCancellableCoroutine<Unit> { cont ->
                        if (!slot.reference.compareAndSet(SlotStates.NONE, cont)) {
                            cont.resume(Unit)
                        }
                    }
                }
            }
        } finally {
            synchronized(this) {
                waiterCount--
                if (waiterCount == 0) cursor = 0
                // Null frees the slot for the next collector's search.
                slot.reference.set(null)
            }
        }
    }

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ValueResolver =
        SlotStates.fuse(this, context, capacity, onBufferOverflow)

    @Suppress("UNCHECKED_CAST")
    fun compareAndSet(
        expect: Any?,
        update: Any?,
    ): Boolean {
        var currentSequence = 0
        var currentSlots: Array<ReferenceHolder?>? = null
        synchronized(this) {
            val current = state.get()
            if (expect != null && current != expect) {
                return false
            }

            if (current == update) {
                return true
            }

            state.set(update)
            currentSequence = sequence
            // 奇数表示已有调用在通知收集者，让它再多跑一轮即可
            if ((currentSequence and 1) != 0) {
                // For example, 1 becomes 3, and the walking call sees the change at its recheck
                // and walks the slots again.
                sequence = currentSequence + 2
                return true
            }
            currentSequence++
            sequence = currentSequence
            currentSlots = slots
        }
        while (true) {
            currentSlots?.forEach { slot ->
                if (slot != null) {
                    val reference = slot.reference
                    while (true) {
                        val current = reference.get() ?: break
                        if (current === SlotStates.PENDING) break
                        if (current === SlotStates.NONE) {
                            if (reference.compareAndSet(current, SlotStates.PENDING)) break
                        } else if (reference.compareAndSet(current, SlotStates.NONE)) {
                            (current as CancellableContinuation<Unit>).resume(Unit)
                            break
                        }
                    }
                }
            }
            synchronized(this) {
                // No update arrived during the walk, so for example 1 becomes 2 and the walk ends.
                if (sequence == currentSequence) {
                    sequence = currentSequence + 1
                    return true
                }
                currentSequence = sequence
                currentSlots = slots
            }
        }
    }

    override suspend fun emit(
        value: Any?,
    ) {
        // A null expect makes the update unconditional.
        compareAndSet(null, value ?: AccountStore.NULL_MARKER)
    }
}
