/*
 * Lets the user drag the slider and the block of a puzzle dialog by changing their left margins.
 * On release it turns the final slider position into a horizontal offset on the puzzle info and
 * dismisses the dialog. Down records the start point, move shifts both views, and up computes the
 * result, with the dialog's attempts field carrying the margin from move to up.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.calvomex.lorlalia.app.user.login.SmsPuzzleInfo;

public final class SlideTouchListener implements View.OnTouchListener {
   public float startX;
   public int startMargin;
   public final SmsPuzzleDialog dialog;

   public SlideTouchListener(SmsPuzzleDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      SmsPuzzleDialog dialog = this.dialog;
      kotlin.Lazy puzzleLazy = dialog.puzzleLazy;
      kotlin.Lazy blockLazy = dialog.blockLazy;
      switch (event.getAction()) {
      case 0:
         this.startX = event.getRawX();
         this.startMargin = ((FrameLayout.LayoutParams) blockLazy.getValue()).leftMargin;
         break;
      case 1:
         SmsPuzzleInfo info = dialog.puzzleInfo;
         if (info == null) {
            return true;
         }

         ViewParent parent = dialog.getBinding().seekImg.getParent();
         int parentWidth = ((View) parent).getWidth();
         int seekWidth = dialog.getBinding().seekImg.getWidth();
         // Map the slider position onto the puzzle image's horizontal range
         float fraction = (float) dialog.attempts / (parentWidth - seekWidth);
         // For example, a parent 600 wide, a slider 100 wide and attempts 250 give a fraction of
         // 0.5. With a background width of 300 and a block width of 60, offsetX becomes 120.
         info.offsetX = (int) ((info.backgroundSize[0] - info.blockSize[0]) * fraction);
         dialog.dismiss();
         break;
      case 2:
         // Only the lower bound is clamped. Starting at margin 40 with the touch at x 100, moving
         // to x 70 gives 10, and moving to x 20 gives -40, which is clamped to 0.
         int margin = this.startMargin + (int) (event.getRawX() - this.startX);
         if (margin < 0) {
            margin = 0;
         }
         dialog.attempts = margin;
         ((FrameLayout.LayoutParams) puzzleLazy.getValue()).leftMargin = margin;
         dialog.getBinding().blockImg.setLayoutParams((FrameLayout.LayoutParams) puzzleLazy.getValue());
         ((FrameLayout.LayoutParams) blockLazy.getValue()).leftMargin = margin;
         dialog.getBinding().seekImg.setLayoutParams((FrameLayout.LayoutParams) blockLazy.getValue());
         break;
      default:
         break;
      }

      // Consuming every event keeps the move and up events arriving at this listener.
      return true;
   }
}
