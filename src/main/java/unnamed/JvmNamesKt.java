package unnamed;

public abstract class JvmNamesKt {
    public static final Key jvmFieldFqName = new Key("kotlin.jvm.JvmField");
    public static final Input repeatableContainerClassId;

    static {
        // Static fields initialize in textual order, so jvmFieldFqName is already set here.
        Input.fromKey(jvmFieldFqName);
        Input.fromKey(new Key("kotlin.reflect.jvm.internal.ReflectionFactoryImpl"));
        repeatableContainerClassId = Input.fromString("kotlin/jvm/internal/RepeatableContainer", false);
    }

    public static final String getterName(String name) {
        // A null name throws NullPointerException before any work.
        name.getClass();
        return hasIsPrefix(name) ? name : "get".concat(MediaUris.capitalize(name));
    }

    // True when the name starts with "is" followed by a character that is not a lowercase ASCII letter
    public static final boolean hasIsPrefix(String name) {
        name.getClass();
        // 97 and 122 are the codes of 'a' and 'z'; the length check keeps charAt(2) from running
        // on exactly "is".
        return StringExtensions.startsWith(name, "is", false) && name.length() != 2 && (Comparisons.compare(97, name.charAt(2)) > 0 || Comparisons.compare(name.charAt(2), 122) > 0);
    }
}
