package unnamed;

/**
 * A single accessor that exposes the TypeMarker descriptor of its implementor.
 */
public interface DescriptorHolder {
    TypeMarker getDescriptor();

}
