package unnamed;

public interface VisibleDeclaration extends ViewResult, VisibilityOwner {
    int getModifierFlags();

    boolean isExpect();

    boolean isExternal();

    boolean isSealed();

    @Override
    Visibility getVisibility();
}
