package unnamed;

import kotlin.jvm.internal.markers.KMutableList;
import java.util.AbstractList;
import java.util.List;

/**
 * List that leaves removal by index and its size to subclasses.
 *
 * @param T the type of elements contained in the list.
 */
public abstract class AbstractRemovableList<T> extends AbstractList<T> implements List<T>, KMutableList {
  public AbstractRemovableList() {
  }

  /**
   * remove(int) and size() are final and route to removeAt and getSize, so subclasses supply only
   * those two.
   */
  @Override
  public final T remove(int index) {
    return removeAt(index);
  }

  public abstract int getSize();

  @Override
  public final int size() {
    return getSize();
  }

  /**
   * Removes the element at the specified index from this list.
   *
   * @param index the index of the element to remove.
   *
   * @return the element that has been removed.
   */
  public abstract T removeAt(int index);

  public AbstractRemovableList(int i) {
  }
}
