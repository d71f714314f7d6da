/*
 * Single-argument function that turns an Identifier into a type through a TypeClassifier, passing
 * buildType either the identifier's supertypes or its subtypes as found by the classifier's
 * context.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ClassifierLambda implements Function1 {
    public final TypeClassifier classifier;
    /**
     * 0 selects the supertype lookup; any other value selects the subtype lookup.
     */
    public final byte kind;

    public ClassifierLambda(TypeClassifier typeClassifier, byte kind) {
        this.kind = kind;
        this.classifier = typeClassifier;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        TypeClassifier typeClassifier = this.classifier;
        switch (kind) {
            case 0: {
                Identifier identifier = (Identifier) obj;
                // A null identifier is reported through throwNullArgument, with code 8 here and
                // code 4 in the subtype branch.
                if (identifier != null) {
                    return typeClassifier.buildType(identifier, typeClassifier.getContext().findSupertypes(identifier, 16));
                }
                TypeClassifier.throwNullArgument(8);
                throw null;
            }
            default: {
                Identifier identifier = (Identifier) obj;
                if (identifier != null) {
                    return typeClassifier.buildType(identifier, typeClassifier.getContext().findSubtypes(identifier, 16));
                }
                TypeClassifier.throwNullArgument(4);
                throw null;
            }
        }
    }
}
