package unnamed;

public enum UnsignedType {
    UBYTE(Input.classIdOf("kotlin/UByte", false)),
    USHORT(Input.classIdOf("kotlin/UShort", false)),
    UINT(Input.classIdOf("kotlin/UInt", false)),
    ULONG(Input.classIdOf("kotlin/ULong", false));
    
    public final Input arrayClassId;
    public final Input classId;
    public final Identifier shortClassName;

    /**
     * The array class id shares the package and appends "Array", so kotlin/UInt gives UIntArray.
     */
    UnsignedType(Input input) {
        this.classId = input;
        Identifier shortClassName = input.getShortName();
        shortClassName.getClass();
        this.shortClassName = shortClassName;
        this.arrayClassId = new Input(input.getPackageFqName(), Identifier.of(shortClassName.asString() + "Array"));
    }
}
