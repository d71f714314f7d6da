package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

public enum UnsignedType {
    UBYTE(ClassId.Companion.fromString("kotlin/UByte", false)),
    USHORT(ClassId.Companion.fromString("kotlin/UShort", false)),
    UINT(ClassId.Companion.fromString("kotlin/UInt", false)),
    ULONG(ClassId.Companion.fromString("kotlin/ULong", false));
    
    public final ClassId arrayClassId;
    public final ClassId classId;
    public final Name shortClassName;

    /**
     * The array class id shares the package and appends "Array", so kotlin/UInt gives UIntArray.
     */
    UnsignedType(ClassId input) {
        this.classId = input;
        Name shortClassName = input.getShortClassName();
        shortClassName.getClass();
        this.shortClassName = shortClassName;
        this.arrayClassId = new ClassId(input.getPackageFqName(), Name.identifier(shortClassName.asString() + "Array"));
    }
}
