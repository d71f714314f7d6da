/*
 * Array-backed binary min-heap of HeapNode elements ordered by compareTo, where each node records
 * its own array index so it can be removed from any position. add appends a node and sifts it up.
 * removeAt swaps the target with the last element, shrinks the size, then restores order by
 * sifting up or down. The element count lives in a volatile int that is read and written through
 * Unsafe at SIZE_OFFSET, while items and the node indexes are plain fields. Subclasses must also
 * be NodeQueue instances, since add casts this to NodeQueue.
 */
package unnamed;

import java.util.Arrays;

public abstract class BinaryHeap {

    /**
     * Memory offset of _size$volatile within BinaryHeap, resolved once when the class loads.
     */
    public static final long SIZE_OFFSET;
    // Accessed through Unsafe; looked up by name in the static initializer
    private volatile int _size$volatile;
    public HeapNode[] items;

    static {
        try {
            SIZE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(BinaryHeap.class.getDeclaredField("_size$volatile"));
        } catch (Throwable t) {
            // Rethrows the lookup failure unchecked, so a missing field makes class initialization
            // fail.
            throw sneakyThrow(t);
        }
    }

    public final void add(HeapNode node) {
        node.setHeap((NodeQueue) this);
        HeapNode[] result = this.items;
        if (result == null) {
            // Capacity starts at 4 and doubles when full; for example, the fifth add grows the
            // array from 4 to 8.
            result = new HeapNode[4];
            this.items = result;
        } else if (size() >= result.length) {
            result = Arrays.copyOf(result, size() * 2);
            this.items = result;
        }
        int i = size();
        // The size is raised before the slot is filled, so i is the new node's index.
        UnsafeAccess.UNSAFE.putIntVolatile(this, SIZE_OFFSET, i + 1);
        result[i] = node;
        node.index = i;
        siftUp(i);
    }

    public final int size() {
        return UnsafeAccess.UNSAFE.getIntVolatile(this, SIZE_OFFSET);
    }

    public final HeapNode removeAt(int index) {
        HeapNode[] heap = this.items;
        if (heap == null) {
            throw new NullPointerException();
        }
        // After the decrement, size() is the index of the last element, which is swapped into the
        // hole and later cleared.
        UnsafeAccess.UNSAFE.putIntVolatile(this, SIZE_OFFSET, size() - 1);
        // When the removed node is already the last one, no reordering is needed.
        if (index < size()) {
            swap(index, size());
            int parent = (index - 1) / 2;
            // The moved element goes up if it is smaller than its parent; otherwise it goes down.
            if (index > 0 && heap[index].compareTo(heap[parent]) < 0) {
                swap(index, parent);
                siftUp(parent);
            } else {
                // Sift down towards the smaller child
                while (true) {
                    int left = (index * 2) + 1;
                    if (left >= size()) {
                        break;
                    }
                    int j = left + 1;
                    if (j < size()) {
                        HeapNode right = heap[j];
                        HeapNode leftNode = heap[left];
                        if (right.compareTo(leftNode) < 0) {
                            left = j;
                        }
                    }
                    HeapNode current = heap[index];
                    HeapNode child = heap[left];
                    if (current.compareTo(child) <= 0) {
                        break;
                    }
                    swap(index, left);
                    index = left;
                }
            }
        }
        // heap[size()] now holds the removed node, which is detached by clearing its heap
        // reference and setting its index to -1.
        HeapNode result = heap[size()];
        result.setHeap(null);
        result.index = -1;
        heap[size()] = null;
        return result;
    }

    public final void siftUp(int index) {
        while (index > 0) {
            HeapNode[] heap = this.items;
            int parent = (index - 1) / 2;
            HeapNode parentNode = heap[parent];
            HeapNode current = heap[index];
            // Stops as soon as the parent is not greater, so nodes with equal keys are never
            // swapped.
            if (parentNode.compareTo(current) > 0) {
                swap(index, parent);
                index = parent;
            } else {
                return;
            }
        }
    }

    public final void swap(int i, int j) {
        HeapNode[] heap = this.items;
        HeapNode first = heap[j];
        HeapNode second = heap[i];
        heap[i] = first;
        heap[j] = second;
        // Both nodes' stored indexes are updated so that removeAt can still find them by position.
        first.index = i;
        second.index = j;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
