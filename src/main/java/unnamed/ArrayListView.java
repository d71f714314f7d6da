/*
 * A list view that keeps its elements in the ArrayList given to its constructor. The size comes
 * from that list, and every indexed read, write, insert and removal maps its index through
 * CollectionUtils2 before acting on the backing list, so changes show to anyone else holding that
 * ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public final class ArrayListView extends AbstractRemovableList {

    public final ArrayList backing;

    public ArrayListView(ArrayList backing) {
        super(0);
        this.backing = backing;
    }

    @Override
    public final void add(int index, Object element) {
        // Insertion maps through reversePositionIndex, while get, set and removeAt use
        // reverseElementIndex, so keep that split when changing either path.
        int reversedIndex = CollectionUtils2.reversePositionIndex(index, this);
        backing.add(reversedIndex, element);
    }

    @Override
    public final void clear() {
        backing.clear();
    }

    @Override
    public final int computeSize() {
        return backing.size();
    }

    @Override
    public final Object removeAt(int index) {
        int reversedIndex = CollectionUtils2.reverseElementIndex(this, index);
        return backing.remove(reversedIndex);
    }

    @Override
    public final Object get(int index) {
        int reversedIndex = CollectionUtils2.reverseElementIndex(this, index);
        return backing.get(reversedIndex);
    }

    @Override
    public final Iterator iterator() {
        return new ReversedListIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator() {
        return new ReversedListIterator(this, 0);
    }

    @Override
    public final Object set(int index, Object element) {
        int reversedIndex = CollectionUtils2.reverseElementIndex(this, index);
        return backing.set(reversedIndex, element);
    }

    @Override
    public final ListIterator listIterator(int size) {
        // The argument is passed straight through as the iterator's start position.
        return new ReversedListIterator(this, size);
    }
}
