/*
 * filterByName keeps only candidates whose name is in NameFilterBase.SPECIAL_NAMES, returning null
 * for the rest, and passes kept ones through Transformer with boxedArrayToString.
 */
package unnamed;

public abstract class NameFilter extends NameFilterBase {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    public static final Candidate filterByName(Candidate candidate) {
        // A candidate that is not a NamedDeclaration fails the cast below with ClassCastException.
        candidate.getClass();

        Identifier name = ((NamedDeclaration) candidate).getName();
        name.getClass();
        if (!NameFilterBase.SPECIAL_NAMES.contains(name)) {
            return null;
        }
        return (Candidate) Transformer.transform(candidate, ToStringTransform.boxedArrayToString);
    }
}
