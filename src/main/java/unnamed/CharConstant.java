package unnamed;

import java.util.Arrays;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class CharConstant extends BaseHolder {
    @Override
    public KotlinType getType(ModuleDescriptor module) {
        // The char type is looked up on the module's built-ins.
        return module.getBuiltIns().getCharType();
    }

    @Override
    public final String toString() {
        String str;
        Object value = this.value;
        int intValue = ((Character) value).charValue();
        char charValue = ((Character) value).charValue();
        if (charValue == '\b') {
            str = "\\b";
        } else if (charValue == '\t') {
            str = "\\t";
        } else if (charValue == '\n') {
            str = "\\n";
        } else if (charValue == '\f') {
            str = "\\f";
        } else if (charValue != '\r') {
            // Unassigned, separator, control, format, private-use and surrogate characters print as '?'
            int type = Character.getType(charValue);
            // A space is a space separator, not a line or paragraph separator, so it prints as
            // itself.
            if (type != 0 && type != 13 && type != 14 && type != 15 && type != 16 && type != 18 && type != 19) {
                str = String.valueOf(charValue);
            } else {
                str = "?";
            }
        } else {
            str = "\\r";
        }
        String format = String.format("\\u%04X ('%s')", Arrays.copyOf(new Object[]{Integer.valueOf(intValue), str}, 2));
        return format;
    }

    public CharConstant(Object value) {
        super(value);
    }
}
