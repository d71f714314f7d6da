package unnamed;

public final class UByteConstant extends BaseHolder {
    public UByteConstant(byte value) {
        super((byte)value);
    }

    /**
     * A null module throws. When the module has no UByte class, an error type naming UByte is
     * returned instead of null.
     */
    public ResolvedType getType(NodeContainer module) {
        module.getClass();
        AbstractDescriptorBase uByteDescriptor = ObjectUtils.findClass(module, ClassIds.uByte);
        ResolvedType type;
        if (uByteDescriptor != null) {
            type = uByteDescriptor.getDefaultType();
        } else {
            type = null;
        }

        if (type == null) {
            String[] arguments = {"UByte"};
            type = ErrorMessageBuilder.create(ErrorKind.NOT_FOUND_UNSIGNED_TYPE, arguments);
        }

        return type;
    }

    @Override
    public final String toString() {
        // The value is printed as a signed int: a byte of -1 prints "-1.toUByte()".
        return ((Number) this.value).intValue() + ".toUByte()";
    }
}
