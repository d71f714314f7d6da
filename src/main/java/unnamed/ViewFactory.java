/*
 * Creates a ViewResult from a CreateRequest through a single factory method.
 */
package unnamed;

public interface ViewFactory {
    public ViewResult create(CreateRequest createRequest);
}
