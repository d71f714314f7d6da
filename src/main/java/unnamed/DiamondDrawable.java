/*
 * Fills a downward arrow sized to the drawable's bounds with the inherited mPaint: a vertical
 * shaft runs down from the top edge into a head whose tip is the bottom centre and whose wings
 * reach the side edges at mid-height.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

public final class DiamondDrawable extends com.scwang.smart.drawable.PaintDrawable {
    public int cachedWidth;
    public int cachedHeight;
    public final Path path;

    public DiamondDrawable() {
        super();
        // With both caches at zero, 0 by 0 bounds never trigger a build, so an empty path is drawn
        // until the bounds get a size.
        this.cachedWidth = 0;
        this.cachedHeight = 0;
        this.path = new Path();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // The outline is only rebuilt when the bounds change.
        if (this.cachedWidth != width || this.cachedHeight != height) {
            // Shaft thickness is width scaled by 30/225 with integer division: width 225 gives 30,
            // width 100 gives 13.
            int thickness = width * 30 / 225;
            this.path.reset();
            // 0.70710677 is √2/2, which projects the thickness onto the 45-degree wing edges;
            // thickness 30 gives about 21.2.
            float offset = (float)thickness * 0.70710677F;
            float centerX = (float)width / 2.0F;
            this.path.moveTo(centerX, (float)height);
            float centerY = (float)height / 2.0F;
            this.path.lineTo(0.0F, centerY);
            float wingY = centerY - offset;
            this.path.lineTo(offset, wingY);
            float halfThickness = (float)thickness / 2.0F;
            float shaftLeft = centerX - halfThickness;
            float sqrtHalf = 0.70710677F;
            // For a 225 by 225 box this is 225 - 42.4 - 15 ≈ 167.6, the height where the shaft
            // meets the head.
            float shaftBottom = (float)height - (float)thickness / sqrtHalf - halfThickness;
            this.path.lineTo(shaftLeft, shaftBottom);
            this.path.lineTo(shaftLeft, 0.0F);
            float shaftRight = centerX + halfThickness;
            this.path.lineTo(shaftRight, 0.0F);
            this.path.lineTo(shaftRight, shaftBottom);
            this.path.lineTo((float)width - offset, wingY);
            this.path.lineTo((float)width, centerY);
            this.path.close();
            this.cachedWidth = width;
            this.cachedHeight = height;
        }

        canvas.drawPath(this.path, this.mPaint);
    }
}
