/*
 * Mutable width and height pair; both fields default to zero.
 */
package unnamed;

public abstract class Dimensions {
    public int height;
    public int width;
}
