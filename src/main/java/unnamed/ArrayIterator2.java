package unnamed;

import java.util.Iterator;

/** Iterator over the non-null elements of an {@link ArrayBackedCollection}. */
public final class ArrayIterator2 implements Iterator, ArrayIteratorBase {

  /** Owning collection. */
  public final ArrayBackedCollection owner;

  /** Next object to return after hasNext or next is called. */
  public Object nextItem;

  /** Position of nextItem within the collection. */
  public int index;

  /** State of this iterator: 0 not ready, 1 ready, 2 done, 3 failed. */
  public byte state;

  /**
   * Starts at -1 so the first advance looks at slot 0.
   */
  public ArrayIterator2(ArrayBackedCollection owner) {
    this.owner = owner;
    this.index = -1;
  }

  /**
   * Marks the iterator failed first, so an exception while scanning leaves it in the failed state.
   * Null slots are skipped, and running off the end marks it done.
   */
  public boolean advance() {
    state = 3;
    do {
      index++;
    } while (index < owner.elements.length && owner.elements[index] == null);
    if (index >= owner.elements.length) {
      state = 2;
      return false;
    }

    nextItem = owner.elements[index];
    state = 1;
    return true;
  }

  @Override
  public boolean hasNext() {
    switch (state) {
      case 0:
        return advance();
      case 1:
        return true;
      case 2:
        return false;
      default:
        Checks.fail("hasNext called when the iterator is in the FAILED state.");
        return false;
    }
  }

  @Override
  public Object next() {
    // Hands over the item hasNext fetched ahead and returns to not ready, so the next call
    // advances again.
    if (state == 1) {
      state = 0;
      return nextItem;
    }
    // This is needed to trigger the throw when we've reached the end of the data.
    if (state != 2 && advance()) {
      state = 0;
      return nextItem;
    }
    IterationErrors.throwNoSuchElement();
    return null;
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
