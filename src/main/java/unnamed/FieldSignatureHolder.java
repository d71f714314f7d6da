/*
 * Builds a no-argument getter signature for the wrapped reflective field: the getter name derived
 * from the field name, then "()", then the descriptor of the field's type from TypeNameResolver.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldSignatureHolder extends PayResultUtils {
    public final Field field;

    public FieldSignatureHolder(Field field) {
        this.field = field;
    }

    @Override
    public final String getTag() {
        Field f = this.field;
        String name = f.getName();

        String getterName = JvmNamesKt.getterName(name);
        StringBuilder sb = new StringBuilder(getterName);
        // The empty argument list comes before the type descriptor, which acts as the return type.
        sb.append("()");
        Class type = f.getType();
        String descriptor = TypeNameResolver.descriptor(type);
        sb.append(descriptor);
        String result = sb.toString();

        return result;
    }
}
