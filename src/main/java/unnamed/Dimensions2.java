/*
 * Abstract base that gives subclasses mutable float width and height fields.
 */
package unnamed;

public abstract class Dimensions2 {
    public float mHeight;
    public float mWidth;
}
