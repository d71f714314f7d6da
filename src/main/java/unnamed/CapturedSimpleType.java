/*
 * Immutable simple type built on a CapturedConstructor, holding a nonzero kind, a ConcreteType in
 * arguments, annotations and a nullability flag. Every copy method (nullability, annotations,
 * refinement) builds a new instance instead of changing this one. It reports no type arguments of
 * its own, and its member scope always comes from ErrorMessageBuilder.errorScope. Refinement
 * rebuilds the constructor against a TypeRefinerContext and keeps kind, arguments, annotations and
 * nullability.
 */
package unnamed;

import java.util.List;

public final class CapturedSimpleType extends AnnotatedTypeBase implements Tagged {
    public final int kind;
    public final CapturedConstructor typeConstructor;
    public final ConcreteType arguments;
    public final IntegerLiteralTypeConstructorCompanion annotations;
    public final boolean nullable;
    public final boolean extra;

    public CapturedSimpleType(int i, CapturedConstructor ctor, ConcreteType concreteType, IntegerLiteralTypeConstructorCompanion annotations, boolean z, int i2) {
        // Bit 8 of the mask swaps in IntegerLiteralTypeConstructorCompanion.EMPTY for the
        // annotations, and bit 16 forces nullable to false; extra is always false through this
        // constructor. With mask 32, as the copy methods pass it, 32 & 8 and 32 & 16 are both 0,
        // so the given annotations and nullability are kept.
        this(i, ctor, concreteType, (i2 & 8) != 0 ? IntegerLiteralTypeConstructorCompanion.EMPTY : annotations, (i2 & 16) != 0 ? false : z, false);
    }

    @Override
    public final List getArguments() {
        // Always the shared empty list, whatever arguments holds.
        return EmptyListValue.INSTANCE;
    }

    @Override
    public final IntegerLiteralTypeConstructorCompanion getAnnotations() {
        return this.annotations;
    }

    @Override
    public final TypeConstructorInfo getConstructor() {
        return this.typeConstructor;
    }

    @Override
    public final boolean isMarkedNullable() {
        return this.nullable;
    }

    @Override
    public final ConcreteType withNullability(boolean nullable) {
        IntegerLiteralTypeConstructorCompanion annotations = this.annotations;
        return new CapturedSimpleType(this.kind, this.typeConstructor, this.arguments, annotations, nullable, 32);
    }

    @Override
    public final ConcreteType refineType(TypeRefinerContext type) {
        return refineSimple(type);
    }

    @Override
    public final ConcreteType replaceAnnotations(IntegerLiteralTypeConstructorCompanion annotations) {
        return withAnnotations(annotations);
    }

    @Override
    public final AnnotatedTypeBase withSimpleNullability(boolean nullable) {
        IntegerLiteralTypeConstructorCompanion annotations = this.annotations;
        return new CapturedSimpleType(this.kind, this.typeConstructor, this.arguments, annotations, nullable, 32);
    }

    @Override
    public final AnnotatedTypeBase withAnnotations(IntegerLiteralTypeConstructorCompanion annotations) {
        // Unlike the other copy methods, this one carries the extra flag over instead of resetting
        // it to false.
        boolean z = this.nullable;
        boolean z2 = this.extra;
        return new CapturedSimpleType(this.kind, this.typeConstructor, this.arguments, annotations, z, z2);
    }

    @Override
    public final CapturedSimpleType refineSimple(TypeRefinerContext type) {
        CapturedConstructor ctor = this.typeConstructor;
        TypedMember refined = ctor.projection.refine(type);
        // A supertypes supplier is made only when the current constructor has one; source points
        // at the first constructor of a refinement chain, so repeated refining never nests
        // originals.
        RefineSupplier supplier = ctor.supertypesSupplier != null ? new RefineSupplier(ctor, type, (byte) 12) : null;
        CapturedConstructor original = ctor.original;
        CapturedConstructor source = original == null ? ctor : original;
        TypeParamDescriptor typeParameter = ctor.typeParameter;
        CapturedConstructor refinedCtor = new CapturedConstructor(refined, supplier, source, typeParameter);
        ConcreteType lower = this.arguments;
        ConcreteType lowerCopy = lower != null ? lower : null;
        return new CapturedSimpleType(this.kind, refinedCtor, lowerCopy, annotations, nullable, 32);
    }

    @Override
    public final MemberProvider getMemberScope() {
        return ErrorMessageBuilder.errorScope(1, true);
    }

    public CapturedSimpleType(int i, CapturedConstructor ctor, ConcreteType concreteType, IntegerLiteralTypeConstructorCompanion annotations, boolean z, boolean z2) {
        // kind must be nonzero; throw null raises a NullPointerException for zero.
        if (i == 0) {
            throw null;
        }
        this.kind = i;
        this.typeConstructor = ctor;
        this.arguments = concreteType;
        this.annotations = annotations;
        this.nullable = z;
        this.extra = z2;
    }
}
