/*
 * Builds JVM getter names from property names and holds class identifiers used by Kotlin
 * reflection.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.util.capitalizeDecapitalize.CapitalizeDecapitalizeKt;

public abstract class JvmNamesKt {
    public static final FqName jvmFieldFqName = new FqName("kotlin.jvm.JvmField");
    public static final ClassId repeatableContainerClassId;

    static {
        // These two results are discarded; only the repeatable container id is kept in a field.
        ClassId.topLevel(jvmFieldFqName);
        ClassId.topLevel(new FqName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl"));
        repeatableContainerClassId = ClassId.Companion.fromString("kotlin/jvm/internal/RepeatableContainer", false);
    }

    public static final String getterName(String name) {
        name.getClass();
        // A name with an is prefix is kept unchanged, and any other name gets "get" plus an
        // ASCII-capitalized first letter: "isOpen" stays "isOpen", while "name" becomes "getName".
        // A null name throws at getClass.
        return hasIsPrefix(name) ? name : "get".concat(CapitalizeDecapitalizeKt.capitalizeAsciiOnly(name));
    }

    // True when the name starts with "is" followed by a character that is not a lowercase ASCII letter
    public static final boolean hasIsPrefix(String name) {
        name.getClass();
        // "is" alone gives false, "island" gives false because 'l' lies in 'a'..'z', and "isOpen"
        // and "is1" give true.
        return StringsKt.startsWith(name, "is", false) && name.length() != 2 && (Intrinsics.compare(97, name.charAt(2)) > 0 || Intrinsics.compare(name.charAt(2), 122) > 0);
    }
}
