/*
 * Fixed-size segment of semaphore waiter slots, held in an atomic array of
 * SemaphoreConstants.SEGMENT_SIZE entries and linked to a previous segment by id. Clearing a slot
 * stores the CANCELLED marker at that index and then calls onSlotCleaned so the base class can
 * react.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends SegmentBase {

    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        AtomicReferenceArray atomicArray = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
        this.slots = atomicArray;
    }

    @Override
    public final int getSegmentSize() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void clearSlot(int idx, CoroutineContextElement execution) {
        MarkerSymbol cancelledMarker = SemaphoreConstants.CANCELLED;
        this.slots.set(idx, cancelledMarker);
        onSlotCleaned();
    }

    @Override
    public String toString() {
        long elementId = this.id;
        int hash = hashCode();
        return "SemaphoreSegment[id=" + elementId + ", hashCode=" + hash + "]";
    }
}
