/*
 * Mutable holder of four edges, two scale factors and a visibility flag, all set directly by
 * callers.
 */
package unnamed;

public final class ScaleRect {
	public float top;
	public boolean isVisible;
	public float scaleY;
	public float scaleX;
	public float bottom;
	public float left;
	public float right;

	public ScaleRect() {
		super();
	}
}
