/*
 * Draws a button whose face is a filled, antialiased rectangle in the chosen color, inset from the
 * edges, with the button's own content drawn over it. Each constructor sets up the paint and
 * caches the screen density used to turn the insets into pixels.
 */
package com.calvomex.lorlalia.expense;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.Button;

public class ExpenseColorPane extends Button {

    private float density;
    private int color = Color.WHITE;

    RectF rect = new RectF();
    Paint paint = new Paint();

    public ExpenseColorPane(Context context) {
        super(context);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        density = getContext().getResources().getDisplayMetrics().density;
    }

    public ExpenseColorPane(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        density = getContext().getResources().getDisplayMetrics().density;
    }

    public ExpenseColorPane(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        density = getContext().getResources().getDisplayMetrics().density;
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets in dp are turned into pixels with +0.5 then truncation, e.g. density 2 gives
        // 6*2+0.5=12.5, so 12 px.
        rect.left = (int) ((6) * density + 0.5f);
        rect.right = getWidth() - (int) ((6) * density + 0.5f);
        rect.top = (int) ((5) * density + 0.5f);
        rect.bottom = getHeight() - (int) ((9) * density + 0.5f);

        // The swatch is drawn before super.onDraw so the button's text appears on top of it.
        paint.setColor(color);
        canvas.drawRect(rect, paint);

        super.onDraw(canvas);
    }

    /**
     * Only stores the color; nothing here calls invalidate, so the new color shows on the next
     * draw.
     */
    public void setColor(int color) {
        this.color = color;
    }

}
