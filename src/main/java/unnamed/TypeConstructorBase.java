/*
 * Base for type constructors that compute their supertypes lazily and compare by classifier. The
 * constructor builds a LazyValue from the storage manager with SupertypeComputer and
 * SupertypeLoopHandler, and getSupertypes reads the supertypes list from its result. equals and
 * hashCode agree through the declaration's fully qualified name. Error or local classifiers hash
 * by identity and equal only themselves.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public abstract class TypeConstructorBase implements TypeConstructorSpec {
    public final LazyValue supertypesLazy;
    /**
     * Zero means the hash is not computed yet. A name whose hash is itself zero is recomputed on
     * every call, always with the same result.
     */
    public int cachedHashCode;

    public TypeConstructorBase(ModuleContext storageManager) {
        storageManager.getClass();
        SupertypeComputer supertypeComputer = new SupertypeComputer(this, 0);
        SupertypeLoopHandler supertypeLoopHandler = new SupertypeLoopHandler(this, 4);
        this.supertypesLazy = new LazyValue(storageManager, supertypeComputer, supertypeLoopHandler);
    }

    public abstract Collection computeSupertypes();
    public abstract SupertypeChecker getSupertypeChecker();
    public abstract LoginSessionReset getBuiltIns();
    public abstract boolean matchesClassifier(ClassifierInfo classifierInfo);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing hash codes first rejects most mismatches cheaply and keeps equal objects on
        // the same hash.
        if (!(obj instanceof TypeConstructorSpec) || obj.hashCode() != hashCode()) {
            return false;
        }
        TypeConstructorSpec typeConstructor = (TypeConstructorSpec) obj;
        // Constructors with different numbers of type parameters are never equal.
        if (typeConstructor.getParameters().size() != getParameters().size()) {
            return false;
        }
        ClassifierInfo declarationDescriptor = getDeclarationDescriptor();
        ClassifierInfo declarationDescriptor2 = typeConstructor.getDeclarationDescriptor();
        if (declarationDescriptor2 == null) {
            return false;
        }
        // Error and local classifiers have no stable qualified name, so they match only through
        // the identity check above.
        if (ErrorChecks.isError(declarationDescriptor) || Descriptors.isLocal(declarationDescriptor)
                || ErrorChecks.isError(declarationDescriptor2) || Descriptors.isLocal(declarationDescriptor2)) {
            return false;
        }
        // Subclasses make the final decision, once the hash and the parameter count already match.
        return matchesClassifier(declarationDescriptor2);
    }

    @Override
    public final int hashCode() {
        int i = this.cachedHashCode;
        if (i != 0) {
            return i;
        }
        ClassifierInfo declarationDescriptor = getDeclarationDescriptor();
        // Example: a non-local class caches its qualified name's string hash, so two constructors
        // for it share a hash.
        int identityHashCode = !ErrorChecks.isError(declarationDescriptor) && !Descriptors.isLocal(declarationDescriptor) ? Descriptors.getFqName(declarationDescriptor).value.hashCode() : System.identityHashCode(this);
        this.cachedHashCode = identityHashCode;
        return identityHashCode;
    }

    @Override
    public final List getSupertypes() {
        return ((SupertypeHolder) this.supertypesLazy.invoke()).supertypes;
    }

    /**
     * Hook that returns the list unchanged unless a subclass overrides it.
     */
    public List filterSupertypes(List supertypes) {
        return supertypes;
    }
}
