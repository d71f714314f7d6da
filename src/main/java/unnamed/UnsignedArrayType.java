package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

/**
 * Lists the four unsigned array classes and, for each one, keeps the short name from its ClassId.
 */
public enum UnsignedArrayType {
    UBYTEARRAY(ClassId.Companion.fromString("kotlin/UByteArray", false)),
    USHORTARRAY(ClassId.Companion.fromString("kotlin/UShortArray", false)),
    UINTARRAY(ClassId.Companion.fromString("kotlin/UIntArray", false)),
    ULONGARRAY(ClassId.Companion.fromString("kotlin/ULongArray", false));

    public final Name classId;

    UnsignedArrayType(ClassId input) {
        // Only the short name is kept: "kotlin/UIntArray" gives UIntArray.
        this.classId = input.getShortClassName();
    }
}
