/*
 * Base scope that answers every lookup with nothing: no classifier, no classifier names, and empty
 * function, variable and declaration lists. Function and variable names are built from
 * getDeclarations with the matching kind filter, so a subclass that overrides getDeclarations
 * supplies both name sets at once.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Named;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public abstract class ScopeBase implements MemberProvider {
    @Override
    public Set getClassifierNames() {
        // Returns null rather than an empty set.
        return null;
    }

    @Override
    public ClassifierDescriptor getClassifier(Name name, int location) {
        return null;
    }

    @Override
    public Collection getFunctions(Name name, int location) {
        return CollectionsKt.emptyList();
    }

    @Override
    public Collection getVariables(Name name, int location) {
        return CollectionsKt.emptyList();
    }

    @Override
    public Collection getDeclarations(DescriptorKindFilter kindFilter, Function1 nameFilter) {
        return CollectionsKt.emptyList();
    }

    @Override
    public Set getFunctionNames() {
        // Recomputed on every call from getDeclarations, so this stays empty unless a
        // subclass overrides that. Descriptors that are not Named are skipped. Duplicates
        // collapse, and first-seen order is kept.
        Iterable descriptors = (Iterable) getDeclarations(DescriptorKindFilter.FUNCTIONS, MemberScope.Companion.getALL_NAME_FILTER());
        LinkedHashSet names = new LinkedHashSet<>();
        for (Object descriptor : descriptors) {
            if (descriptor instanceof Named) {
                names.add(((Named) descriptor).getName());
            }
        }
        return names;
    }

    @Override
    public Set getVariableNames() {
        // Same approach as getFunctionNames with the variable filter; an override of
        // getDeclarations that ignores kindFilter puts function names here too.
        Iterable descriptors = (Iterable) getDeclarations(DescriptorKindFilter.VARIABLES, MemberScope.Companion.getALL_NAME_FILTER());
        LinkedHashSet names = new LinkedHashSet<>();
        for (Object descriptor : descriptors) {
            if (descriptor instanceof Named) {
                names.add(((Named) descriptor).getName());
            }
        }
        return names;
    }
}
