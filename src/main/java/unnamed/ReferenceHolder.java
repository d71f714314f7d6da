/*
 * Holds one AtomicReference, starting null, for atomic get and set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {
    public final AtomicReference reference = new AtomicReference<>(null);
}
