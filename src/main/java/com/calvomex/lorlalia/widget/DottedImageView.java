/*
 * Draws an image with a filled dot near its top-right corner, sized and colored from layout
 * attributes. Constructors load those into fields that onDraw reads; the setters change them and
 * call invalidate to redraw.
 */
package com.calvomex.lorlalia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calvomex.lorlalia.R;

/**
 * ImageView that draws a colored dot near the top-right corner of its image.
 */

public class DottedImageView extends ImageView {

    private int dotColor;
    private int dotRadius;
    private TextPaint dotPaint;
    private boolean dotVisible = true;

    public DottedImageView(Context context) {
        super(context);
        readAttributes(null, 0);
    }

    public DottedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public DottedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }

    /**
     * Defaults leave the dot transparent, so nothing shows until a color comes from the layout or
     * setDotColor, and give it a 20 px radius. The TypedArray must be recycled after reading.
     */
    private void readAttributes(AttributeSet attrs, int defStyle) {
        //read dot color (index 0) and dot radius (index 1)
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.DottedImageView, defStyle, 0);
        dotColor = a.getColor(0, Color.TRANSPARENT);
        dotRadius = a.getDimensionPixelSize(1, 20);
        a.recycle();

        //setup for drawing
        dotPaint = new TextPaint();
        dotPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    public enum DotColor {
        Normal(0xff6dc5ac), Warning(0xffff5c26);

        private int color;

        DotColor(int color) {
            this.color = 0;
            this.color = color;
        }

        public int getColor() {
            return this.color;
        }
    }

    public void useWarningColor() {
        setDotColor(DotColor.Warning.getColor());
    }

    public void setDotVisible(boolean visible) {
        dotVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!dotVisible || getDrawable() == null) {
            return;
        }

        Rect bounds = getDrawable().getBounds();

        dotPaint.setColor(dotColor);
        int viewWidth = getWidth();
        // Half of view width plus drawable width is where the right edge of a horizontally centred
        // image of that width lands. For example, view 200 and drawable 100 give 150, so with
        // radius 20 the centre is at (130, 20) and the circle touches that edge and the top.
        canvas.drawCircle((bounds.width() + viewWidth) / 2 - dotRadius, dotRadius, dotRadius, dotPaint);

    }

    public void setDotColor(int color) {
        dotColor = color;
        invalidate();
    }
}
