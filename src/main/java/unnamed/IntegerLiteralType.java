/*
 * Type constructor for an integer literal whose type is still one of a set of possible types. It
 * has no declaration or parameters and is not denotable. Its supertypes are computed lazily on the
 * first getSupertypes call.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class IntegerLiteralType implements TypeConstructor {
    public final Set possibleTypes;
    public final LazyValue supertypes;

    public IntegerLiteralType(Set set) {
        IntegerLiteralTypeConstructorCompanion integerLiteralTypeConstructorCompanion = IntegerLiteralTypeConstructorCompanion.EMPTY;
        // The constructor first calls simpleType with an error scope described as an unknown
        // integer literal type.
        TypeChecker.simpleType(ErrorMessageBuilder.createErrorScope(2, true, "unknown integer literal type"), integerLiteralTypeConstructorCompanion, this, EmptyList.INSTANCE, false);
        // The supertype list is not computed here. The computer receives this object and runs on
        // the first getValue call.
        this.supertypes = new LazyValue(new LazyValueComputer(this));
        this.possibleTypes = set;
    }

    @Override // unnamed.TypeConstructor
    public final DeclarationDescriptor getDeclarationDescriptor() {
        return null;
    }

    @Override // unnamed.TypeConstructor
    public final Collection getSupertypes() {
        return (List) this.supertypes.getValue();
    }

    @Override // unnamed.TypeConstructor
    public final KotlinBuiltIns getBuiltIns() {
        throw null;
    }

    @Override // unnamed.TypeConstructor
    public final boolean isDenotable() {
        return false;
    }

    @Override
    public final String toString() {
        ToStringTransform toStringTransform = ToStringTransform.TO_STRING;
        // Prints the possible types joined with commas inside brackets, for example
        // IntegerLiteralType[a,b] for types printing as a and b.
        return "IntegerLiteralType" + ("[" + CollectionUtils2.joinToString(this.possibleTypes, ",", null, null, toStringTransform, 30) + "]");
    }

    @Override // unnamed.TypeConstructor
    public final List getParameters() {
        return EmptyList.INSTANCE;
    }
}
