package unnamed;

import java.util.Objects;

/**
 * A single shared instance. It holds an extension table with every ProtoExtensions entry
 * registered, and keeps each key in its own field for direct access.
 */
public final class SettingsHolder {
    public static final SettingsHolder INSTANCE = new SettingsHolder();

    public final ExtensionTable registry;

    public final ProtoExtension keyC;

    public final ProtoExtension keyB;

    public final ProtoExtension keyD;

    public final ProtoExtension keyE;

    public final ProtoExtension keyF;

    public final ProtoExtension keyG;

    public final ProtoExtension keyI;

    public final ProtoExtension keyH;

    public final ProtoExtension keyJ;

    public final ProtoExtension keyK;

    public final ProtoExtension keyL;

    public SettingsHolder() {
        ExtensionTable registry = new ExtensionTable();
        ProtoExtensions.register(registry);
        ProtoExtension keyC = ProtoExtensions.keyC;
        ProtoExtension keyB = ProtoExtensions.keyB;
        ProtoExtension keyD = ProtoExtensions.keyD;
        ProtoExtension keyE = ProtoExtensions.keyE;
        ProtoExtension keyF = ProtoExtensions.keyF;
        ProtoExtension keyG = ProtoExtensions.keyG;
        ProtoExtension keyI = ProtoExtensions.keyI;
        ProtoExtension keyH = ProtoExtensions.keyH;
        ProtoExtension keyJ = ProtoExtensions.keyJ;
        ProtoExtension keyK = ProtoExtensions.keyK;
        ProtoExtension keyL = ProtoExtensions.keyL;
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
     * Package dots become slashes, and the file is named after the last segment. For example,
     * kotlin.collections gives kotlin/collections/collections.kotlin_builtins. The root package
     * uses the name default-package.
     */
    public static String getBuiltInsFileName(ModuleRef moduleRef) {
        return new StringBuilder(Objects.requireNonNull(moduleRef.asString().replace('.', '/'))).append('/').append((moduleRef.isRoot() ? "default-package" : moduleRef.shortName().asString()).concat(".kotlin_builtins")).toString();
    }
}
