package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.util.ValueParameterCountCheck;

/**
 * For minCount 2 the message ends in "value parameters"; the "s" is added only above 1.
 */
public final class MinArgumentCountRule extends ValueParameterCountCheck {
    public final byte minCount;

    public MinArgumentCountRule(int minCount) {
        super(new StringBuilder("must have at least ").append(minCount).append(" value parameter").append(minCount > 1 ? "s" : "").toString(), (DefaultConstructorMarker) null);
        // Stored as a byte, so values above 127 wrap around.
        this.minCount = (byte) minCount;
    }

    @Override
    public final boolean check(FunctionDescriptor functionDescriptor) {
        return functionDescriptor.getValueParameters().size() >= minCount;
    }
}
