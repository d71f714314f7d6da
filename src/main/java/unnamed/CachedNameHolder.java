/*
 * Copies the string form of the given CompositeKey once, at construction, and serves that stored
 * string as this element's name.
 */
package unnamed;

public final class CachedNameHolder extends NamedElement {
    public final CompositeKey source;
    public final String name;

    public CachedNameHolder(CompositeKey source) {
        super();
        this.source = source;
        this.name = this.source.asString();
    }

    @Override
    public final String getName() {
        return this.name;
    }
}
