/*
 * A receiver value that can also report a text label.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue;

public interface Labeled extends ReceiverValue {
    String getLabel();
}
