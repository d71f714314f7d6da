package unnamed;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * A receiver value that wraps a Kotlin type and passes no original receiver to the base; its text
 * form is the type with a transient prefix.
 */
public final class TransientItem extends AbstractReceiverValue {

    public TransientItem(KotlinType annotations) {
        super(annotations, null);
    }

    @Override
    public final String toString() {
        return "{Transient} : " + this.getType();
    }
}
