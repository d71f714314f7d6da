/*
 * Value parameter descriptor that carries, beside the base callable data, a link to the parameter
 * it derives from, plus a source element, visibility, annotation list and container. copy builds
 * another ValueParameterCopy under a new owner, index and name, passes these fields across
 * unchanged, and then carries copyState over.
 */
package unnamed;

public final class ValueParameterCopy extends CallableDescriptorBase implements ValueParameter {
    public final OriginalValueParameter original;
    public final SourceElement source;
    public final MinuteSelectListener visibility;
    public final AnnotationList annotations;
    public final Labeled context;

    public ValueParameterCopy(ContainingDeclaration containingDeclaration, CallableDescriptorBase callableDescriptorBase, EmptyCollection emptyCollection, Name name, int i, OriginalValueParameter originalValueParameter, SourceElement sourceElement, MinuteSelectListener visibility, AnnotationList annotationList, Labeled labeled, AnnotationSet annotationSet) {
        // A null annotation set becomes AnnotationSet.EMPTY before it reaches the base class.
        super(containingDeclaration, callableDescriptorBase, emptyCollection, name, i, annotationSet == null ? AnnotationSet.EMPTY : annotationSet);
        containingDeclaration.getClass();
        emptyCollection.getClass();
        // The int argument must be non-zero; zero throws a NullPointerException through throw
        // null, as the same check in copy does.
        if (i == 0) {
            throw null;
        }
        sourceElement.getClass();
        annotationList.getClass();
        this.original = originalValueParameter;
        this.source = sourceElement;
        this.visibility = visibility;
        this.annotations = annotationList;
        this.context = labeled;
    }

    @Override
    public final Labeled getContainer() {
        return this.context;
    }

    @Override
    public final ParameterDescriptor getOriginal() {
        return this.original;
    }

    @Override
    public final ParameterCopy copy(int i, EmptyCollection emptyCollection, ContainingDeclaration containingDeclaration, OwnerDescriptor ownerDescriptor, Name name, AnnotationSet annotationSet) {
        containingDeclaration.getClass();
        if (i == 0) {
            throw null;
        }
        emptyCollection.getClass();
        // A null name keeps this parameter's name, which must itself be non-null.
        if (name == null) {
            name = getName();
            name.getClass();
        }
        // The new owner must be a CallableDescriptorBase, or the cast throws ClassCastException.
        ParameterCopy valueParameterCopy = new ValueParameterCopy(containingDeclaration, (CallableDescriptorBase) ownerDescriptor, emptyCollection, name, i, this.original, this.source, this.visibility, this.annotations, this.context, annotationSet);
        // copyState is not a constructor argument, so it is set on the new object after
        // construction.
        valueParameterCopy.copyState = this.copyState;
        return valueParameterCopy;
    }

    @Override
    public final MinuteSelectListener getVisibility() {
        return this.visibility;
    }

    @Override
    public final SourceElement getSource() {
        return this.source;
    }
}
