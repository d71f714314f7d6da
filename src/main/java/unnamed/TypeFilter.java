/*
 * Node typing backed by a supplied function, built on a ValueWrapper over a list of states.
 * getType runs the function on the node and returns its result as Annotations. It checks the
 * result for an error, for a named declaration and against four TypeNames, but every branch
 * returns that same result unchanged.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Computes the type of a node through the given function
public class TypeFilter extends ValueWrapper {
    public final Function1 predicate;

    public TypeFilter(List states, Function1 filterFunction) {
        super(states);
        predicate = filterFunction;
    }

    @Override
    public Annotations getType(NodeContainer node) {
        // The function must return an Annotations value, or the cast throws ClassCastException.
        Annotations annotated = (Annotations) predicate.invoke(node);
        if (Errors.isError(annotated)) {
            return (Annotations) annotated;
        } else {
            TypeDeclaration declaration = ((Annotations) annotated).getTypeInfo().getDeclaration();
            if (declaration != null && Errors.nameOf(declaration) != null) {
                return (Annotations) annotated;
            } else {
                if (!Errors.isTypeOf((Annotations) annotated, TypeNames.FIRST.toName()) && !Errors.isTypeOf((Annotations) annotated, TypeNames.SECOND.toName()) && !Errors.isTypeOf((Annotations) annotated, TypeNames.THIRD.toName())) {
                    Errors.isTypeOf((Annotations) annotated, TypeNames.FOURTH.toName());
                }

                return (Annotations) annotated;
            }
        }
    }
}
