/*
 * Kotlin built-ins singleton that is built eagerly when the class loads, with its own lock-based
 * storage manager, and that accepts every platform-dependent declaration.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public final class FallbackBuiltInsModule extends KotlinBuiltIns {

    public static final FallbackBuiltInsModule INSTANCE;

    @Override
    public final PlatformDependentDeclarationFilter getPlatformDependentDeclarationFilter() {
        return PlatformDependentDeclarationFilter.All.INSTANCE;
    }
    static {
        FallbackBuiltInsModule instance = new FallbackBuiltInsModule(new LockBasedStorageManager("FallbackBuiltIns"));
        // The module is created before the instance is assigned, so class initialization never
        // exposes INSTANCE without its module; true is passed to the base method.
        instance.createBuiltInsModule(true);
        INSTANCE = instance;
    }

    public FallbackBuiltInsModule(StorageManager variance) {
        super(variance);
    }

}
