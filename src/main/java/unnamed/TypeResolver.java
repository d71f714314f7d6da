package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class TypeResolver extends ValueWrapper {

    public TypeResolver(Object obj) {
        super(obj);
    }

    @Override
    public KotlinType getType(ModuleDescriptor holder) {
        // Fails fast with NullPointerException when holder is null.
        holder.getClass();
        KotlinType type = holder.getBuiltIns().getNothingType().makeNullableAsSpecified(true);
        if (type != null) return type;

        // A null type is reported (IllegalStateException); the throw null after it is never reached.
        Intrinsics.checkReturnedValueIsNotNull(type, "unnamed.TypeResolver", "getType");
        throw null;
    }
}
