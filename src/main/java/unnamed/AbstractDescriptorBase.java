/*
 * Supplies fixed defaults for a descriptor: no annotations or overridden members, public
 * visibility, every modifier flag false, and an EmptySetProvider type. Subclasses must supply
 * getBound, getMember and getMemberFor. getTypeOf is the single source of the type, so
 * getSubstitutedType and getReturnType both change when a subclass overrides it.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class AbstractDescriptorBase implements Declaration, Descriptor {

    public AbstractDescriptorBase getSelf() {
        return this;
    }

    
    /**
     * Ignores its argument and returns the shared empty provider; subclasses override this to give
     * the descriptor a real type.
     */
    public MemberProvider getTypeOf(TypeContext maybeReplacedTypeParameter) {
        return EmptySetProvider.INSTANCE;
    }

    
    public List getEmptyList() {
        List emptyList = Collections.EMPTY_LIST;
        if (emptyList == null) {
            ThrowHelper.fail(6);
        }
        return emptyList;
    }

    
    @Override
    public List getAnnotations() {
        List emptyList = Collections.EMPTY_LIST;
        if (emptyList == null) {
            ThrowHelper2.fail(18);
        }
        return emptyList;
    }

    
    public Extension getExtension() {
        return null;
    }
    
    public ContainingClass getContainingClass() {
        return null;
    }

    
    @Override
    public Visibility getVisibility() {
        Visibility visibility = Visibilities.PUBLIC;
        if (visibility == null) {
            ThrowHelper2.fail(17);
        }
        return visibility;
    }

    
    public boolean isStatic() {
        return false;
    }

    public boolean isOptional() {
        return false;
    }

    
    public boolean isInline() {
        return false;
    }

    public boolean isExternal() {
        return false;
    }

    
    public Collection getAllOverridden() {
        List emptyList = Collections.EMPTY_LIST;
        if (emptyList == null) {
            ThrowHelper3.fail(16);
        }
        return emptyList;
    }

    
    public Collection getOverridden() {
        List emptyList = Collections.EMPTY_LIST;
        if (emptyList == null) {
            ThrowHelper2.fail(19);
        }
        return emptyList;
    }

    
    /**
     * Has no default, so any caller gets UnsupportedOperationException unless a subclass overrides
     * it.
     */
    public SourceHolder getOriginal() {
        throw new UnsupportedOperationException();
    }

    
    /**
     * An identity substitution returns the type unwrapped; any other substitution wraps that same
     * type in a SubstitutedMember carrying a CreateRequest built from the substitution.
     */
    public MemberProvider getSubstitutedType(Substitutor kotlinTypeSubstitution, TypeContext maybeReplacedTypeParameter) {
        if (kotlinTypeSubstitution.isIdentity()) {
            MemberProvider typeOf = getTypeOf(maybeReplacedTypeParameter);
            if (typeOf == null) {
                ThrowHelper.fail(12);
            }
            return typeOf;
        }
        CreateRequest soughtAreaInformation = new CreateRequest(kotlinTypeSubstitution);
        return new SubstitutedMember(getTypeOf(maybeReplacedTypeParameter), soughtAreaInformation);
    }

    
    /**
     * Runs DescriptorChecks on this descriptor's lookup result first, then reads the type with
     * TypeContext.EMPTY; a null type from an override reaches ThrowHelper.fail.
     */
    public MemberProvider getReturnType() {
        DescriptorChecks.check(DescriptorLookup.find(this));
        MemberProvider type = getTypeOf(TypeContext.EMPTY);
        if (type == null) {
            ThrowHelper.fail(17);
        }
        return type;
    }

    
    public MemberProvider getDefaultType() {
        return EmptySetProvider.INSTANCE;
    }

    
    public boolean isDeprecated() {
        return false;
    }

    /**
     * Left to subclasses, as are getMember and getMemberFor.
     */
    @Override
    public abstract TypeBound getBound();
    
    @Override
    public int getKind() {
        return 1;
    }
    
    public abstract MemberProvider getMember();
    
    public abstract MemberProvider getMemberFor(Substitutor kotlinTypeSubstitution);
    
    public int getArity() {
        return 4;

    }
}
