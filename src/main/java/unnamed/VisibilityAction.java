/*
 * Kotlin callback that shows or hides a FlingLinearLayout, depending on kind, and returns Unit.
 */
package unnamed;

import com.calvomex.lorlalia.views.FlingLinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VisibilityAction implements Function0 {
   public final int kind;
   public final FlingLinearLayout layout;

   public VisibilityAction(FlingLinearLayout layout, int kind) {
      this.kind = kind;
      this.layout = layout;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      FlingLinearLayout layout = this.layout;
      switch(kind) {
      case 0:
         // 0 is View.VISIBLE. Any kind other than 0 sets 8, View.GONE, which also frees the
         // layout's space.
         layout.setVisibility(0);
         return unit;
      default:
         layout.setVisibility(8);
         return unit;
      }
   }
}
