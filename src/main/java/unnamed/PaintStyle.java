/*
 * Mutable text paint style with default values and a free-form attributes map. It can be copied
 * through clone().
 */
package unnamed;

import java.util.HashMap;

public final class PaintStyle implements Cloneable {
    public int backgroundColor = 0;
    public int color = -16777216;
    public float size = 0.0f;
    public boolean bold = false;
    public boolean italic = false;
    public boolean underline = false;
    public boolean strikethrough = false;
    public boolean shadow = false;
    public float rotation = 0.0f;
    public final HashMap attributes = new HashMap();
    public boolean hidden = false;
    public boolean dirty = false;

    @Override
    public final Object clone() {
        PaintStyle obj;
        try {
            // Object.clone makes a shallow copy, so the copy and the original share the same
            // attributes map. A change to the map through either one shows in both.
            obj = (PaintStyle) super.clone();
        } catch (CloneNotSupportedException unused) {
            obj = null;
        }
        return obj;
    }
}
