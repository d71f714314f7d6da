package unnamed;

import java.lang.reflect.Field;

/**
 * Mode 1 applies the field, then sets the argument taken from the source; other modes only apply.
 */
public final class FieldArgumentHandler extends FieldHandler {
    public final byte mode;

    public FieldArgumentHandler(Field f, boolean serialize, boolean deserialize, byte mode) {
        super(f, serialize, deserialize);
        this.mode = mode;
    }

    @Override
    public void apply(Object[] source) {
        switch (mode) {
            case 1: {
                super.apply(source);
                setArgument(ArrayHelpers.argumentOf(source));
                return;
            }
            default: super.apply(source);
        }
    }
}
