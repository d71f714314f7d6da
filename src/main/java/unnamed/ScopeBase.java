package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Scope with no members. Lookups return empty collections, while getClassifierNames and
 * getProperties return null.
 */
public abstract class ScopeBase implements MemberProvider {
    @Override
    public Set getClassifierNames() {
        return null;
    }

    @Override
    public Descriptor getProperties(Identifier name, int location) {
        return null;
    }

    @Override
    public Collection getFunctions(Identifier name, int location) {
        return EmptyCollection.INSTANCE;
    }

    @Override
    public Collection getVariables(Identifier name, int location) {
        return EmptyCollection.INSTANCE;
    }

    @Override
    public Collection getContributedDescriptors(KindFilter kindFilter, Function1 nameFilter) {
        return EmptyCollection.INSTANCE;
    }

    @Override
    public Set getFunctionNames() {
        // Recomputed on every call from getContributedDescriptors, so this stays empty unless a
        // subclass overrides that. Descriptors that are not NamedMember are skipped. Duplicates
        // collapse, and first-seen order is kept.
        Iterable descriptors = (Iterable) getContributedDescriptors(KindFilter.FUNCTIONS, NameFilters.DEFAULT);
        LinkedHashSet names = new LinkedHashSet<>();
        for (Object descriptor : descriptors) {
            if (descriptor instanceof NamedMember) {
                names.add(((NamedMember) descriptor).getName());
            }
        }
        return names;
    }

    @Override
    public Set getVariableNames() {
        // Same derivation as getFunctionNames, using the variables filter.
        Iterable descriptors = (Iterable) getContributedDescriptors(KindFilter.VARIABLES, NameFilters.DEFAULT);
        LinkedHashSet names = new LinkedHashSet<>();
        for (Object descriptor : descriptors) {
            if (descriptor instanceof NamedMember) {
                names.add(((NamedMember) descriptor).getName());
            }
        }
        return names;
    }
}
