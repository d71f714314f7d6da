package unnamed;

/**
 * One entry per Kotlin unsigned array class, looked up by class name.
 */
public enum UnsignedArrayType {
    UBYTEARRAY(Input.create("kotlin/UByteArray", false)),
    USHORTARRAY(Input.create("kotlin/UShortArray", false)),
    UINTARRAY(Input.create("kotlin/UIntArray", false)),
    ULONGARRAY(Input.create("kotlin/ULongArray", false));

    public final Identifier classId;

    UnsignedArrayType(Input input) {
        this.classId = input.toIdentifier();
    }
}
