/*
 * Mutable holder for a box's four edges, rotation, alpha and visibility flag.
 */
package unnamed;

public final class FloatBox {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float rotation;

    public float alpha;

    public boolean visible;
}
