/*
 * Supplies one lazily created object or flag per kind, through a single switch in invoke. Kinds 0
 * and above 7 reach the ObjectBox store. Kinds 2, 4 and 5 return Boolean flags for accounts and
 * ads. Kind 1 builds the serial descriptor of kotlin.Unit. The serializer constructor ignores its
 * argument and always selects kind 1.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import com.calvomex.lorlalia.model.MyObjectBox;
import com.calvomex.lorlalia.model.XXEventBean;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ServiceProvider implements Function0 {
    public final byte kind;

    public ServiceProvider(UnitObjectSerializer serializer) {
        this.kind = 1;
    }

    public ServiceProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 7: {
                return new StateHolder();
            }
            case 6: {
                return ViewModelLazy.a();
            }
            case 5: {
                // The stored value is a time in milliseconds, read as text with "0" as the
                // default.
                final String stored = KeyValueUtils.getString("NO_AD_DATE_KEY", "0");
                Long parsed;
                long longValue;
                // A missing or non-numeric value counts as 0.
                if (stored == null || (parsed = StringsKt.toLongOrNull(stored)) == null) {
                    longValue = 0L;
                }
                else {
                    longValue = (long)parsed;
                }
                // Returns true unless the stored time is still in the future. For example, a value
                // one hour ahead of now gives false, and a missing one gives true.
                return !(longValue > System.currentTimeMillis());
            }
            case 4: {
                // Kinds 2 and 4 return the same negated flag.
                return !AccountStore.isGgAllowed();
            }
            case 3: {
                return SavedStateRegistryImpl.b();
            }
            case 2: {
                return !AccountStore.isGgAllowed();
            }
            case 1: {
                // Builds the serial descriptor of kotlin.Unit
                final StructureKinds structureKind = StructureKinds.OBJECT;
                final SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                if (StringUtils.isBlank("kotlin.Unit")) {
                    Logger2.error("Blank serial names are prohibited");
                    return null;
                }
                if (structureKind == StructureKinds.CLASS) {
                    Logger2.error("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                    return null;
                }
                final DescriptorBuilder builder = new DescriptorBuilder("kotlin.Unit");
                // The element count comes from a builder that nothing has been added to, and the
                // type-parameter list is empty.
                return new BuiltSerialDescriptor("kotlin.Unit", structureKind, builder.elementNames.size(),
                        ArrayUtils.toList(typeParameters), builder);
            }
            case 0: {
                // Builds a new BoxStore each time it is called, using the application context.
                return MyObjectBox.builder().androidContext(AppContext.getContext()).build();
            }
            default: {
                // Every kind not listed above, including negative ones, returns the XXEventBean
                // box from the shared store.
                return BoxStoreProvider.getStore().boxFor(XXEventBean.class);
            }
        }
    }
}
