package unnamed;

import java.util.Objects;

public final class BooleanPropertyType extends ValueWrapper {


	public BooleanPropertyType(Object hasMember) {
		super(hasMember);
	}

	/**
	 * Both host and its parent schema must be non-null, or NullPointerException.
	 */
	@Override
	public TypeBound getType(NodeContainer host) {
		Objects.requireNonNull(host);
		Schema p = host.getParent();
		Objects.requireNonNull(p);
		return p.getPrimitive(PrimitiveKind.BOOLEAN);
	}
}
