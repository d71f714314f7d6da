/*
 * Adds flags for expanded, locked and visible, plus a source wrapper, to a typed element.
 */
package unnamed;

public interface TypedElement extends Typed
{
    boolean isExpanded();
    
    boolean isLocked();
    
    ValueWrapper getSource();
    
    boolean isVisible();
    
    @Override
    Annotations getType();
}
