/*
 * Single-method contract that turns a SourceRequest into a MappedResult.
 */
package unnamed;

public interface RequestMapper {
    MappedResult map(SourceRequest request);
}
