/*
 * FieldInfo variant whose kind selects how invokeWithArgs runs: kind 1 checks the arguments and
 * calls with the first one, and any other kind uses the inherited behaviour.
 */
package unnamed;

import java.lang.reflect.Field;

public final class ProtoFieldAccessor extends FieldInfo {
    public final byte kind;

    public ProtoFieldAccessor(Field field, boolean flag, byte kind) {
    	super(field, flag);
    	this.kind = kind;
    }

    @Override
    public void invokeWithArgs(Object[] args) {
    	switch (this.kind) {
    	case 1:
    		StringOutputStream.checkArguments(this, args);
    		call(ArrayUtils.first(args));
    		return;
    	default:
    		super.invokeWithArgs(args);
    		return;
    	}
    }
}
