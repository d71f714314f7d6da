/*
 * Maps scope id 0 to the name "_all" in a one-entry table.
 */
package unnamed;

import android.util.SparseArray;

public abstract class ScopeKeys {

    public static final SparseArray<String> scopeNames = new SparseArray<>(1);

    static {
        scopeNames.put(0, "_all");
    }
}
