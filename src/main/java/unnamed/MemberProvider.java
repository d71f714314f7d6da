package unnamed;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Looks up functions, variables and classifiers by Identifier name, with an int location passed to
 * each lookup.
 */
public interface MemberProvider {
    MemberProviders EMPTY = MemberProviders.EMPTY;

    Set getFunctionNames();

    Collection getFunctions(Identifier name, int location);

    Collection getVariables(Identifier name, int location);

    Collection getDeclarations(DeclarationFilter filter, Function1 nameFilter);

    Set getVariableNames();

    ClassifierEntry getClassifier(Identifier name, int location);

    Set getClassifierNames();
}
