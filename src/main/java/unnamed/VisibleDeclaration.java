/*
 * Declaration descriptor that has a parent and a visibility, adding queries for modifier flags and
 * for the expect, external and sealed properties. getVisibility is redeclared from the parent
 * interface with the same return type.
 */
package unnamed;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorNonRoot;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorWithVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;

public interface VisibleDeclaration extends DeclarationDescriptorNonRoot, DeclarationDescriptorWithVisibility {
    int getModifierFlags();

    boolean isExpect();

    boolean isExternal();

    boolean isSealed();

    @Override
    DescriptorVisibility getVisibility();
}
