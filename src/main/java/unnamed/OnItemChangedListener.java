/*
 * Callback that receives an ItemModel and an int when an item changes.
 */
package unnamed;

public interface OnItemChangedListener {
    void onItemChanged(ItemModel itemModel, int i);
}
