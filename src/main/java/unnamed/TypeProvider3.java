/*
 * Declares a type lookup by key and descriptor creation from two signatures.
 */
package unnamed;

public interface TypeProvider3 extends TypeMarker, TypeAccessor {

    DescriptorModel createDescriptor(SignatureModel first, SignatureModel second);

    @Override
    TypeResult getType(TypeKey key);
}
