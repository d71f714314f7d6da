/*
 * Builds zoom-in and zoom-out button bitmaps for an osmdroid MapView, works out where each button
 * sits, and tests whether a touch lands on one. The first getButtonBitmap call creates all four
 * bitmaps, sets buttonSize from the icon width and recomputes the margins. Until then buttonSize
 * is 0, so every position and hit test shrinks to a point. getX places each button by alignment,
 * margins and gap, and hitTest checks a touch against that square.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.osmdroid.library.R;
import org.osmdroid.views.MapView;

public final class ZoomButtonOverlay {
    public float bottomMargin;
    public int buttonSize;
    public final float horizontalOffset;
    public final boolean inside;
    public float leftX;
    public Bitmap minusBitmap;
    public Bitmap minusDisabledBitmap;
    public Paint paint;
    public Bitmap plusBitmap;
    public Bitmap plusDisabledBitmap;
    public float rightMargin;
    public float topY;
    public final float verticalOffset;
    public final MapView mapView;
    public final int horizontalAlign;
    public final int verticalAlign;

    public ZoomButtonOverlay(MapView mapView) {
        super();
        new Point();
        this.mapView = mapView;
        // The layout is fixed here: inside mode, alignment codes 2 and 3, and offsets of half a
        // button. getX passes each code through EnumUtils.ordinal and handles only results 0, 1
        // and 2.
        inside = true;
        horizontalAlign = 2;
        verticalAlign = 3;
        horizontalOffset = 0.5F;
        verticalOffset = 0.5F;
        // buttonSize is still 0 at this point, so every margin starts at 0.
        updatePositions();
    }

    public final Bitmap createButtonBitmap(boolean zoomIn, boolean enabled) {
        int resId;
        if (zoomIn) {
            resId = R.drawable.sharp_add_black_36;
        } else {
            resId = R.drawable.sharp_remove_black_36;
        }

        // The cast requires the drawable to be a BitmapDrawable, or it throws ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) mapView.getResources().getDrawable(resId);
        Bitmap icon = drawable.getBitmap();
        // Every call resets buttonSize to the icon width and recomputes the margins, so layout
        // follows the last icon loaded.
        buttonSize = icon.getWidth();
        updatePositions();
        int size = buttonSize;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint background = new Paint();
        int color;
        if (enabled) {
            // Enabled buttons get an opaque white fill (-1); disabled ones get -3355444, which is
            // 0xFFCCCCCC, a light grey.
            color = -1;
        } else {
            color = -3355444;
        }

        background.setColor(color);
        background.setStyle(Paint.Style.FILL);
        float origin = 0.0F;
        // The icon is drawn at the origin over the filled square, and the square spans 0 to
        // buttonSize - 1.
        float edge = (float) (buttonSize - 1);
        canvas.drawRect(origin, origin, edge, edge, background);
        canvas.drawBitmap(icon, origin, origin, (Paint) null);
        return bitmap;
    }

    // Returns the left edge (horizontal) or the top edge (vertical) of the requested button.
    public final float getX(boolean zoomIn, boolean horizontal) {
        float spacing = 0.0F;
        View view = mapView;
        if (horizontal) {
            int width = view.getWidth();
            int align = EnumUtils.ordinal(horizontalAlign);
            float x;
            if (align != 0) {
                if (align != 1) {
                    if (align != 2) {
                        // Any other ordinal is reported through ErrorLogger.unreachable and places
                        // the button at 0.
                        ErrorLogger.unreachable();
                        return 0.0F;
                    }
                    float right = width - rightMargin;
                    float size = buttonSize;
                    x = right - size - (inside ? verticalOffset * size + size : spacing);
                } else {
                    float center = width / 2.0F;
                    float half;
                    if (inside) {
                        float size = buttonSize;
                        half = verticalOffset * size / 2.0F + size;
                    } else {
                        half = buttonSize / 2.0F;
                    }
                    x = center - half;
                }
            } else {
                x = leftX;
            }
            // Only in inside mode does zoom-in move right, by one button plus a gap of
            // verticalOffset times the size.
            if (!inside || !zoomIn) {
                return x;
            }
            float size = buttonSize;
            return verticalOffset * size + (x + size);
        }
        int height = view.getHeight();
        int align = EnumUtils.ordinal(verticalAlign);
        float y;
        if (align != 0) {
            float base;
            if (align != 1) {
                if (align != 2) {
                    ErrorLogger.unreachable();
                    return 0.0F;
                }
                float bottom = height - bottomMargin;
                float size = buttonSize;
                base = bottom - size;
                if (!inside) {
                    spacing = verticalOffset * size + size;
                }
            } else {
                base = height / 2.0F;
                if (inside) {
                    spacing = buttonSize / 2.0F;
                } else {
                    float size = buttonSize;
                    spacing = size + verticalOffset * size / 2.0F;
                }
            }
            y = base - spacing;
        } else {
            y = topY;
        }
        // Only in outside mode are the buttons stacked, with zoom-out one button plus a gap below
        // zoom-in.
        if (inside || zoomIn) {
            return y;
        }
        float size = buttonSize;
        return verticalOffset * size + (y + size);
    }

    public final void updatePositions() {
        float size = (float) buttonSize;
        // Every margin is half a button, so buttonSize 48 gives 24. The + 0.0F adds nothing.
        float margin = horizontalOffset * size + 0.0F;
        leftX = margin;
        topY = margin;
        rightMargin = margin;
        bottomMargin = margin;
    }

    public final Bitmap getButtonBitmap(boolean zoomIn, boolean enabled) {
        // All four bitmaps are created together, so checking plusBitmap alone is enough.
        if (plusBitmap == null) {
            Bitmap plus = this.createButtonBitmap(true, true);
            Bitmap plusDisabled = this.createButtonBitmap(true, false);
            Bitmap minus = this.createButtonBitmap(false, true);
            Bitmap minusDisabled = this.createButtonBitmap(false, false);
            plusBitmap = plus;
            plusDisabledBitmap = plusDisabled;
            minusBitmap = minus;
            minusDisabledBitmap = minusDisabled;
            buttonSize = plus.getWidth();
            updatePositions();
        }

        if (zoomIn) {
            if (enabled) {
                return plusBitmap;
            }
            return plusDisabledBitmap;
        }
        if (enabled) {
            return minusBitmap;
        }
        return minusDisabledBitmap;
    }

    public final boolean hitTest(MotionEvent event, boolean zoomIn) {
        // Only ACTION_DOWN (0) and ACTION_UP (1) can hit; moves and other actions always return
        // false.
        if (event.getAction() == 0 || event.getAction() == 1) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            float position = (float) x;
            float start = this.getX(zoomIn, true);
            // Coordinates are truncated to int and both bounds are inclusive, so a 48-pixel button
            // accepts 49 positions on each axis.
            if (position >= start && position <= start + (float) buttonSize) {
                position = (float) y;
                start = this.getX(zoomIn, false);
                if (position >= start && position <= start + (float) buttonSize) {
                    return true;
                }
            }
        }

        return false;
    }
}
