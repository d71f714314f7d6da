package unnamed;

public final class TypeResolver extends ValueWrapper {

    public TypeResolver(Object obj) {
        super(obj);
    }

    @Override
    public AnnotatedTypeBase getType(NodeContainer holder) {
        // Fails fast with NullPointerException when holder is null.
        holder.getClass();
        AnnotatedTypeBase type = holder.getParent().getDefaultType().withNullability(true);
        if (type != null) return type;

        // A null type is reported under code 49; the following throw null then raises
        // NullPointerException.
        Errors.reportNull(49);
        throw null;
    }
}
