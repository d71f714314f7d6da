/*
 * Draws a dropdown-styled button with a filled, antialiased swatch of the chosen color over its
 * left part. Each constructor sets up the paint, caches the screen density for the dp insets, and
 * sets the system dropdown background.
 */
package com.calvomex.lorlalia.expense;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

public class ExpenseColorPicker extends Button {

    private float density;
    /**
     * Fully transparent by default, so the swatch draws nothing until setColor is called.
     */
    private int color = 0x00000000;

    RectF rect = new RectF();
    Paint paint = new Paint();

    public ExpenseColorPicker(Context context) {
        super(context);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        density = getContext().getResources().getDisplayMetrics().density;
        setBackgroundResource(android.R.drawable.btn_dropdown);
    }

    public ExpenseColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        density = getContext().getResources().getDisplayMetrics().density;
        setBackgroundResource(android.R.drawable.btn_dropdown);
    }

    public ExpenseColorPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        density = getContext().getResources().getDisplayMetrics().density;

        setBackgroundResource(android.R.drawable.btn_dropdown);
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The button is drawn first, so the swatch covers its text where they overlap.
        super.onDraw(canvas);
        rect.left = (int) ((6) * density + 0.5f);
        // The right inset is 45 dp instead of 6 dp, leaving the right end of the button uncovered;
        // e.g. at density 1.5 it is 68 px.
        rect.right = getWidth() - (int) ((45) * density + 0.5f);
        rect.top = (int) ((5) * density + 0.5f);
        rect.bottom = getHeight() - (int) ((9) * density + 0.5f);

        paint.setColor(color);
        canvas.drawRect(rect, paint);

        // Logs at warning level on every draw, with the color as unpadded hex, e.g. 0xFFFF0000
        // gives "FFFF0000".
        Log.w("ExpenseColorPicker", "Picked color is " + String.format("%X", color));
    }

    /**
     * Only stores the color; nothing here calls invalidate, so the change shows on the next draw.
     */
    public void setColor(int color) {
        this.color = color;
    }

}
