/*
 * Boolean callback for the maintenance list activity that reloads the list when it is told
 * something changed.
 */
package unnamed;

import com.calvomex.lorlalia.app.maintain.MaintainListActivity;

import kotlin.jvm.functions.Function1;

public final class MaintainListCallback implements Function1 {
   public final byte kind;
   public final MaintainListActivity activity;

   public MaintainListCallback(MaintainListActivity activity, byte kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object input) {
      // The input must be a non-null Boolean. Both kind branches act the same: true calls
      // refreshData, and false does nothing.
      boolean changed = (Boolean) input;
      if (this.kind != 0) {
         if (changed) {
            this.activity.refreshData();
         }

         return kotlin.Unit.INSTANCE;
      } else {
         if (changed) {
            this.activity.refreshData();
         }

         return kotlin.Unit.INSTANCE;
      }
   }
}
