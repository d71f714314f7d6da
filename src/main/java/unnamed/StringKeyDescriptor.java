/*
 * Wraps a CompositeKey and caches its text form at construction, so getName returns it without
 * recomputing it.
 */
package unnamed;

public final class StringKeyDescriptor extends KeyDescriptor {

    public final CompositeKey typeRef;

    public final String cachedName;

    public StringKeyDescriptor(CompositeKey typeRef) {
        this.typeRef = typeRef;
        this.cachedName = typeRef.asText();
    }

    @Override
    public final String getName() {
        return this.cachedName;
    }
}
