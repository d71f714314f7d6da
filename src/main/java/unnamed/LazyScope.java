/*
 * Forwards member lookups to a delegate MemberProvider. The one-argument constructor sets mode 1
 * and keeps a fixed provider. The two-argument constructor sets mode 0 and keeps a LazyValue built
 * from the storage manager and compute function; getDelegate invokes that value. Classifier,
 * function and variable names and properties pass straight through in both modes. In mode 1,
 * descriptor, function and variable results are also ordered with
 * ReflectionSupport.sortTopologically and a MostSpecificSelectors entry. A zero kind argument
 * throws a NullPointerException before the delegate is reached.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyScope implements MemberProvider {
    public final byte mode;
    public final Object source;

    public LazyScope(MemberProvider memberProvider) {
        this.mode = (byte) 1;
        this.source = memberProvider;
    }

    @Override
    public Collection getContributedDescriptors(DescriptorScope scope, Function1 filter) {
        switch (this.mode) {
            case 1:
                // Only CallableMember descriptors are sorted topologically; the rest keep the
                // delegate's order and are passed to CollectionUtils2.plus after the sorted
                // callables.
                Iterable descriptors = (Iterable) getFilteredDescriptors(scope, filter);
                ArrayList dataClasses = new ArrayList();
                ArrayList others = new ArrayList();
                for (Object element : descriptors) {
                    if (((Content) element) instanceof CallableMember) {
                        dataClasses.add(element);
                    } else {
                        others.add(element);
                    }
                }
                return CollectionUtils2.plus(ReflectionSupport.sortTopologically(dataClasses, MostSpecificSelectors.DESCRIPTOR), others);
            default:
                return getFilteredDescriptors(scope, filter);
        }
    }

    @Override
    public Collection getFunctions(Identifier name, int arg2) {
        switch (this.mode) {
            case 1:
                // The zero check runs here before getFunctionsFrom checks it again, so a zero
                // argument fails before the delegate is consulted.
                if (arg2 == 0) {
                    throw null;
                }
                return ReflectionSupport.sortTopologically(getFunctionsFrom(name, arg2), MostSpecificSelectors.FUNCTION);
            default:
                return getFunctionsFrom(name, arg2);
        }
    }

    @Override
    public Collection getVariables(Identifier name, int arg2) {
        switch (this.mode) {
            case 1:
                if (arg2 == 0) {
                    throw null;
                }
                return ReflectionSupport.sortTopologically(getVariablesFrom(name, arg2), MostSpecificSelectors.VARIABLE);
            default:
                return getVariablesFrom(name, arg2);
        }
    }

    // Mode 0 computes the delegate lazily, mode 1 wraps a fixed one.
    public final MemberProvider getDelegate() {
        byte b = this.mode;
        Object obj = this.source;
        switch (b) {
            case 0:
                // Mode 0 invokes the LazyValue on every getDelegate call and casts its result.
                return (MemberProvider) ((LazyValue) obj).invoke();
            default:
                return (MemberProvider) obj;
        }
    }

    /**
     * The compute function is wrapped in a ComputeLambda with sub-mode 1 before it reaches the
     * LazyValue.
     */
    public LazyScope(Variance storageManager, Function0 compute) {
        this.mode = (byte) 0;
        this.source = new LazyValue(storageManager, new ComputeLambda(compute, (byte) 1));
    }

    public final MemberProvider unwrapDelegate() {
        // Follows chained LazyScope delegates down to the first provider that is not a LazyScope.
        // getDelegate runs twice per level, so in mode 0 the LazyValue is invoked that often.
        if (getDelegate() instanceof LazyScope) {
            MemberProvider delegate = getDelegate();
            return ((LazyScope) delegate).unwrapDelegate();
        }
        return getDelegate();
    }


    public final Collection getFilteredDescriptors(DescriptorScope scope, Function1 filter) {
        return getDelegate().getContributedDescriptors(scope, filter);
    }

    public final Collection getFunctionsFrom(Identifier name, int arg2) {
        if (arg2 == 0) {
            throw null;
        }
        return getDelegate().getFunctions(name, arg2);
    }

    public final Collection getVariablesFrom(Identifier name, int arg2) {
        if (arg2 == 0) {
            throw null;
        }
        return getDelegate().getVariables(name, arg2);
    }

    @Override
    public final Set getClassifierNames() {
        return getDelegate().getClassifierNames();
    }

    @Override
    public final Set getFunctionNames() {
        return getDelegate().getFunctionNames();
    }

    @Override
    public final Set getVariableNames() {
        return getDelegate().getVariableNames();
    }

    @Override
    public final TypeMarker getProperties(Identifier name, int arg2) {
        // Unlike functions and variables, properties are forwarded without topological ordering in
        // both modes.
        if (arg2 == 0) {
            throw null;
        }
        return getDelegate().getProperties(name, arg2);
    }
}
