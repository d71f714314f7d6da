/*
 * Descriptor whose index picks one entry from each related declaration's parameter list, tied to a
 * declaration and optionally to the descriptor it was derived from. Originals form a chain that
 * getOriginal walks to its end, and a descriptor built without one is its own original. copyWith
 * places the parameter under a new owner as a fresh root.
 */
package unnamed;
import kotlin.collections.CollectionsKt;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public class SubstitutedDescriptor extends BaseDescriptor implements TypedDescriptor {
    public final int index;
    public final boolean hasExtension;
    public final boolean isCrossinline;
    public final boolean isNoinline;
    public final Annotations dispatchReceiverType;
    public final TypedDescriptor original;

    public SubstitutedDescriptor(Declaration declaration, TypedDescriptor originalDescriptor, int index, SetLike annotation, Identifier name, Annotations type, boolean hasExtension, boolean isCrossinline, boolean isNoinline, Annotations annotatedType, AdConstants sourceElement) {
        declaration.getClass();
        annotation.getClass();
        name.getClass();
        type.getClass();
        sourceElement.getClass();
        super(declaration, annotation, name, type, sourceElement);
        this.index = index;
        this.hasExtension = hasExtension;
        this.isCrossinline = isCrossinline;
        this.isNoinline = isNoinline;
        this.dispatchReceiverType = annotatedType;
        // A null original makes this descriptor the root of its own chain, which is where
        // getOriginal stops.
        if (originalDescriptor == null) {
            originalDescriptor = this;
        }
        this.original = originalDescriptor;
    }

    @Override
    public final boolean isExpanded() {
        return false;
    }

    @Override
    public final ValueWrapper getSource() {
        return null;
    }

    @Override
    public final Object accept(Visitor visitor, Object data) {
        return visitor.visit(this, data);
    }

    @Override
    public final ViewResult substitute(CreateRequest substitutor) {
        substitutor.getClass();
        // Only an empty substitutor is accepted, and it returns this unchanged; a non-empty one
        // throws UnsupportedOperationException.
        if (!substitutor.asView.isEmpty()) {
            throw new UnsupportedOperationException();
        }
        return this;
    }

    @Override
    public final Collection getValueParameters() {
        Collection collection = getCorrespondingDescriptor().getValueParameters();
        collection.getClass();
        Iterable it = (Iterable) collection;
        // Presized to the collection's size, or to 10 if the iterable is not a Collection.
        ArrayList valueParameters = new ArrayList(CollectionsKt.collectionSizeOrDefault(it, 10));
        Iterator iterator = it.iterator();
        while (iterator.hasNext()) {
            Declaration declaration = (Declaration) iterator.next();
            // Takes the entry at this.index from each declaration: with index 2 and three
            // declarations, the result holds the third parameter of each, three entries in all.
            valueParameters.add((TypedDescriptor) declaration.getParameterList().get(this.index));
        }
        return valueParameters;
    }

    @Override
    public final DescriptorVisibility getVisibility() {
        // Always private, whatever the declaration.
        DescriptorVisibility result = Visibilities.PRIVATE;
        result.getClass();
        return result;
    }

    @Override
    public final ViewResult getOriginalDescriptor() {
        return getOriginal();
    }

    public final boolean needsCorrespondingField() {
        // True only when hasExtension is set and the corresponding declaration's kind is not 2.
        // The cast requires that declaration to be a FieldDescriptor.
        return this.hasExtension && ((FieldDescriptor) getCorrespondingDescriptor()).getKind() != 2;
    }

    @Override
    public final Declaration getCorrespondingDescriptor() {
        Content container = super.getCorrespondingDescriptor();
        container.getClass();
        // The container must be a Declaration; any other Content throws ClassCastException here.
        return (Declaration) container;
    }

    @Override
    public final TypedDescriptor getOriginal() {
        TypedDescriptor original = this.original;
        // Recurses through each link until it reaches a descriptor that is its own original, and
        // every link before that must be a SubstitutedDescriptor. For a chain C to B to A, where A
        // points to itself, C.getOriginal returns A.
        if (original == this) {
            return this;
        }
        return ((SubstitutedDescriptor) original).getOriginal();
    }

    public TypedDescriptor copyWith(DeclarationOwner newOwner, Identifier name, int index) {
        SetLike annotations = Objects.requireNonNull(getAnnotations());
        Annotations type = Objects.requireNonNull(getType());
        // Passing null as the original makes the copy a new root. hasExtension is recomputed from
        // needsCorrespondingField rather than copied, the source element resets to DEFAULT, and
        // missing annotations or type throw NullPointerException.
        return new SubstitutedDescriptor(newOwner, null, index, annotations, name, type, this.needsCorrespondingField(), this.isCrossinline, this.isNoinline, this.dispatchReceiverType, AdConstants.DEFAULT);
    }

    @Override
    public final Content getOriginalTyped() {
        return getOriginal();
    }
}
