/*
 * Keeps one shared registry with all Kotlin built-ins protobuf extensions registered, for parsing
 * built-ins metadata with those extensions recognised. Its eleven key fields point at the same
 * extension objects that BuiltInsProtoBuf exposes, so reading one through a field or through
 * BuiltInsProtoBuf gives the same object. A static helper maps a package name to the resource path
 * of its built-ins file.
 */
package unnamed;

import java.util.Objects;
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsProtoBuf;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension;

/**
 * A single shared instance. It holds an extension table with every BuiltInsProtoBuf extension
 * registered, and keeps each key in its own field for direct access.
 */
public final class SettingsHolder {
    /**
     * Built eagerly when the class loads, so the registry is filled before anything can read it.
     */
    public static final SettingsHolder INSTANCE = new SettingsHolder();

    public final ExtensionRegistryLite registry;

    public final GeneratedExtension keyC;

    public final GeneratedExtension keyB;

    public final GeneratedExtension keyD;

    public final GeneratedExtension keyE;

    public final GeneratedExtension keyF;

    public final GeneratedExtension keyG;

    /**
     * The letters of the key fields do not follow the order of the annotation kinds; the
     * constructor's assignments show which extension each field holds.
     */
    public final GeneratedExtension keyI;

    public final GeneratedExtension keyH;

    public final GeneratedExtension keyJ;

    public final GeneratedExtension keyK;

    public final GeneratedExtension keyL;

    public SettingsHolder() {
        ExtensionRegistryLite registry = ExtensionRegistryLite.newInstance();
        // Registration must happen before the registry is used; a registry without it would not
        // recognise these extensions.
        BuiltInsProtoBuf.registerAllExtensions(registry);
        GeneratedExtension keyC = BuiltInsProtoBuf.constructorAnnotation;
        GeneratedExtension keyB = BuiltInsProtoBuf.classAnnotation;
        GeneratedExtension keyD = BuiltInsProtoBuf.functionAnnotation;
        GeneratedExtension keyE = BuiltInsProtoBuf.propertyAnnotation;
        GeneratedExtension keyF = BuiltInsProtoBuf.propertyGetterAnnotation;
        GeneratedExtension keyG = BuiltInsProtoBuf.propertySetterAnnotation;
        GeneratedExtension keyI = BuiltInsProtoBuf.enumEntryAnnotation;
        GeneratedExtension keyH = BuiltInsProtoBuf.compileTimeValue;
        GeneratedExtension keyJ = BuiltInsProtoBuf.parameterAnnotation;
        GeneratedExtension keyK = BuiltInsProtoBuf.typeAnnotation;
        GeneratedExtension keyL = BuiltInsProtoBuf.typeParameterAnnotation;
        this.registry = registry;
        this.keyC = keyC;
        this.keyB = keyB;
        this.keyD = keyD;
        this.keyE = keyE;
        this.keyF = keyF;
        this.keyG = keyG;
        this.keyI = keyI;
        this.keyH = keyH;
        this.keyJ = keyJ;
        this.keyK = keyK;
        this.keyL = keyL;
    }

    /**
     * Turns the dots of the name into slashes, then adds the last segment with ".kotlin_builtins":
     * "kotlin.collections" gives "kotlin/collections/collections.kotlin_builtins". For the root
     * package the file name is "default-package" instead of a short name.
     */
    public static String getBuiltInsFileName(FqName moduleRef) {
        return new StringBuilder(Objects.requireNonNull(moduleRef.asString().replace('.', '/'))).append('/').append((moduleRef.isRoot() ? "default-package" : moduleRef.shortName().asString()).concat(".kotlin_builtins")).toString();
    }
}
