/*
 * Kotlin one-argument callback that casts its argument to ItemData, passes the stored item and the
 * picked one to owner.onPrepare, then returns UnitValue.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ItemPickHandler implements Function1 {
    public final ItemPicker owner;
    public final ItemData item;

    public ItemPickHandler(ItemPicker owner, ItemData item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj) {
        ItemData picked = (ItemData) obj;
        this.owner.onPrepare(this.item, picked);
        return UnitValue.INSTANCE;
    }
}
