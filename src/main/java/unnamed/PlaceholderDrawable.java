/*
 * Abstract drawable that sets up one filled, antialiased paint with a default colour of
 * 0xFFAAAAAA. Colour, alpha and colour filter all go onto that paint, and subclasses do the
 * drawing with it.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public abstract class PlaceholderDrawable extends Drawable {

    public final Paint paint = new Paint();

    public final void setPaintColor(int i) {
        this.paint.setColor(i);
    }

    public PlaceholderDrawable() {
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        this.paint.setColor(0xFFAAAAAA);
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since the paint alpha can be changed at any time.
        return -3;
    }

    @Override
    public final void setAlpha(int i) {
        this.paint.setAlpha(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
