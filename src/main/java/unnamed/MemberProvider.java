package unnamed;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope.Empty;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Looks up functions, variables and classifiers by Name name, with an int location passed to
 * each lookup.
 */
public interface MemberProvider {
    Empty EMPTY = Empty.INSTANCE;

    Set getFunctionNames();

    Collection getFunctions(Name name, int location);

    Collection getVariables(Name name, int location);

    Collection getDeclarations(DescriptorKindFilter filter, Function1 nameFilter);

    Set getVariableNames();

    ClassifierDescriptor getClassifier(Name name, int location);

    Set getClassifierNames();
}
