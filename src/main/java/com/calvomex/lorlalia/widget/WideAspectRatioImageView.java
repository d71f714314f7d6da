/*
 * Sizes an image view to the full offered width and a height that keeps the drawable's intrinsic
 * aspect ratio; without a drawable it measures as a plain ImageView.
 */
package com.calvomex.lorlalia.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class WideAspectRatioImageView
        extends ImageView
{
    public WideAspectRatioImageView(Context context)
    {
        super(context);
    }

    public WideAspectRatioImageView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public WideAspectRatioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        Drawable drawable = getDrawable();
        if(null == drawable)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        else
        {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // Integer math truncates: width 1080 with a 1600x900 drawable gives 1080*900/1600 =
            // 607. The spec size is used whatever its mode.
            int heightDst = width * intrinsicHeight / intrinsicWidth;

            setMeasuredDimension(width, heightDst);
        }
    }
}
