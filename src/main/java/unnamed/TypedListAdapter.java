/*
 * Wraps a list in a TypeFilter whose ListMapper is built from the given type with tag 23. The type
 * is also kept so getType can return it.
 */
package unnamed;

import java.util.List;

public final class TypedListAdapter extends TypeFilter {

    public final ItemType type;

    public TypedListAdapter(List items, ItemType type) {
        super(items, new ListMapper(type, (byte) 23));
        this.type = type;
    }

    public final ItemType getType() {
        return type;
    }
}
