/*
 * A lazily invoked supplier whose kind picks the source. Kind 0 builds a bounds scope from a type
 * variable's upper bounds, kind 1 gathers the members of a static scope, and any other kind
 * returns the source itself as a list.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class SuppliedCollection implements Function0 {
    public final byte kind;
    public final Object source;

    public SuppliedCollection(Object source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Object obj = this.source;
        switch (b) {
            case 0:
                Object obj2 = ((DeferredInvoker) obj).name;
                // The description names the type parameter, for example "Scope for type parameter
                // T" for a parameter named T.
                String description = "Scope for type parameter " + ((Identifier) obj2).asString();
                return ReflectUtil.boundsScope(((ReflectTypeVariable) ((DeferredInvoker) obj).owner).getUpperBounds(), description);
            case 1:
                StaticScope scope = (StaticScope) obj;
                // A HashSet, so a member returned for more than one name, or by both lookups,
                // appears only once.
                Collection getterNames = new HashSet();
                Set names = (Set) scope.members.names.invoke();
                for (Identifier name : (Set<Identifier>) names) {
                    // Properties and functions are both looked up for every name the scope lists,
                    // each with the same argument 16.
                    getterNames.addAll(scope.propertiesNamed(name, 16));
                    getterNames.addAll(scope.functionsNamed(name, 16));
                }
                return getterNames;
            default:
                // The source is returned as it is after a cast; a source that is not a List fails
                // with ClassCastException.
                return (List) obj;
        }
    }
}
