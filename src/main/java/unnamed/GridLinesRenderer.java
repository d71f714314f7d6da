/*
 * Draws guide lines across a viewport's bounds and fills path-shaped regions with a translucent
 * color. One Path object is reused for each line it strokes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.util.DisplayMetrics;

public abstract class GridLinesRenderer extends ad {
   public final Path path = new Path();

   public GridLinesRenderer(fm chartState, ng2 viewport) {
      super(chartState, viewport);
   }

   /** Fills the area inside the path with the color, using the given alpha. */
   public static void clipAndFillColor(Canvas canvas, Path path, int color, int alpha) {
      DisplayMetrics metrics = af2.a;
      // Saving and restoring the canvas confines the clip to this one fill.
      int saveCount = canvas.save();
      canvas.clipPath(path);
      // Keeps the color's RGB and replaces its alpha. For example, color 0xFF336699 with alpha 128
      // draws 0x80336699.
      canvas.drawColor(color & 16777215 | alpha << 24);
      canvas.restoreToCount(saveCount);
   }

   public final void drawGridLines(Canvas canvas, float x, float y, oz0 lineStyle) {
      ng2 viewport = (ng2)this.a;
      h.setColor(lineStyle.t);
      h.setStrokeWidth(lineStyle.w);
      h.setPathEffect(lineStyle.x);
      if (lineStyle.u) {
         // The path is reset before each line so it never carries an earlier segment.
         this.path.reset();
         this.path.moveTo(x, viewport.b.top);
         this.path.lineTo(x, viewport.b.bottom);
         canvas.drawPath(this.path, h);
      }

      if (lineStyle.v) {
         this.path.reset();
         this.path.moveTo(viewport.b.left, y);
         this.path.lineTo(viewport.b.right, y);
         canvas.drawPath(this.path, h);
      }
   }
}
