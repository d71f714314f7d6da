/*
 * Merges TypeLookup and TypeQuery, fixing getType to take a TypeKey.
 */
package unnamed;

public interface TypeProvider extends TypeLookup, TypeQuery {
    @Override
    TypeResult getType(TypeKey typeKey);
}
