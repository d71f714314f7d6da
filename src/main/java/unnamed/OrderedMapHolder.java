/*
 * Wraps a LinkedHashMap, whose iteration follows insertion order. The constructor keeps the given
 * reference.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class OrderedMapHolder {
    public final LinkedHashMap entries;

    public OrderedMapHolder(LinkedHashMap linkedHashMap) {
        this.entries = linkedHashMap;
    }
}
