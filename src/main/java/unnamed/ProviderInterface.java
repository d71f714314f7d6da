package unnamed;

/**
 * Turns one decode result into another.
 */
public interface ProviderInterface {
    DecodeResult transform(DecodeResult result, Options options);
}
