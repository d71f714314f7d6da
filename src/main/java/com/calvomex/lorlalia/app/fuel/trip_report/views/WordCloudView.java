/*
 * Builds a word cloud: addWord adds one bold, randomly rotated TextView per word, and onLayout
 * positions each child that is not yet in placedViews. Placement starts from a random point in the
 * middle third of the view. It then walks an accumulating spiral of offsets until the child's box,
 * with width and height swapped when rotated, touches no placed view. Each child enters
 * placedViews after its first pass, so later layout passes leave it where it is.
 */
package com.calvomex.lorlalia.app.fuel.trip_report.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

public class WordCloudView extends FrameLayout {

    public final Random random = new Random();
    public final HashSet<View> placedViews = new HashSet<>();
    public final FrameLayout.LayoutParams childLayoutParams = new  LayoutParams( LayoutParams.WRAP_CONTENT,  LayoutParams.WRAP_CONTENT);

    public WordCloudView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }


    public final void addWord(int textSize, String word, String color) {
        TextView wordView = new TextView(getContext());
        wordView.setText(word);
        // Text size grows linearly: textSize 50 gives 6 + 500/100 = 11sp, and textSize 100 gives
        // 16sp; the 10f keeps the division in floating point.
        wordView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6 + textSize * 10f / 100); // 控制字体大小
        wordView.setTextColor(Color.parseColor(color)); // 颜色可以根据需求自定义
        // rotations is set by a field initializer, which runs before any method, so it is ready
        // here though declared below; the pick is 0, 90 or 270.
        wordView.setRotation(rotations[random.nextInt(rotations.length)]); // 旋转角度
        wordView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        addView(wordView, childLayoutParams);
    }

    public final float[] rotations = {0, 90, 270};
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            if (placedViews.contains(child)) continue;

            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();

            // Needs a width and height of at least 3 pixels, since nextInt rejects a bound of 0;
            // for a width of 900 the start x falls in 300..599.
            int centerX = getWidth() / 3 + random.nextInt(getWidth() / 3);
            int centerY = getHeight() / 3 + random.nextInt(getHeight() / 3);

            // 阿基米德螺线算法位置生成
            ArrayList<Point> points = new ArrayList<>();
            double theta = 0;
            int rate = 10;
            // Theta steps by 0.1 up to 10π, giving about 315 points whose radius starts at 10 and
            // grows by 1 per point; the first point is (-10, 0), since cos(π) is -1.
            while (theta < 10 * Math.PI) {
                double x = rate * Math.cos(5 * theta + Math.PI);
                double y = rate * Math.sin(5 * theta + Math.PI);
                points.add(new Point(
                        Double.valueOf(x).intValue(),
                        Double.valueOf(y).intValue())
                );
                theta += 0.1;
                rate++;
            }



            for (Point point : points) {
                // 螺线偏移逐点累加
                centerX += point.x;
                centerY += point.y;
                int newX = centerX;
                int newY = centerY;

                int viewWidth = 0;
                int viewHeight = 0;
                // Any nonzero rotation is treated as a quarter turn, so the footprint swaps width
                // and height.
                if (child.getRotation() != 0) {
                    viewWidth = height;
                    viewHeight = width;
                } else {
                    viewWidth = width;
                    viewHeight = height;
                }
                Rect childRect = new Rect(newX - viewWidth / 2, newY - viewHeight / 2, newX + viewWidth / 2, newY + viewHeight / 2);
                boolean overlap = false;
                for (View placedView : placedViews) {
                    int united = (placedView.getLeft() + placedView.getRight()) / 2;
                    int tops = (placedView.getTop() + placedView.getBottom()) / 2;
                    int viewedWidth = placedView.getMeasuredWidth();
                    int viewedHeight = placedView.getMeasuredHeight();
                    if (placedView.getRotation() != 0) {
                        int m = viewedWidth;
                        viewedWidth = viewedHeight;
                        viewedHeight = m;
                    }
                    Rect placedRect = new Rect(united - viewedWidth / 2, tops - viewedHeight / 2, united + viewedWidth / 2, tops + viewedHeight / 2);
                    // 边缘相接也算重叠
                    if (childRect.right >= placedRect.left && placedRect.right >= childRect.left
                            && childRect.bottom >= placedRect.top && placedRect.bottom >= childRect.top) {
                        overlap = true;
                        break;
                    }
                }
                if (!overlap) {
                    // Layout uses the unrotated size; by default the view rotates about its
                    // centre, so the drawn box keeps childRect's centre.
                    Rect childECTempRect = new Rect(newX - width / 2, newY - height / 2, newX + width / 2, newY + height / 2);
                    child.layout(childECTempRect.left, childECTempRect.top, childECTempRect.right, childECTempRect.bottom);
                    break;
                }
            }
            // A child is marked placed even when no free point was found, and in that case layout
            // was not called for it here.
            placedViews.add(child);
        }
    }

}
