/*
 * Kotlin Function0 that either restarts the holding activity or opens the backup detail screen,
 * chosen by type; invoke always returns Unit.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.calvomex.lorlalia.app.user.backup.backup.detail.BackupDetailActivity;

import kotlin.jvm.functions.Function0;

public final class BackupActivityAction implements Function0 {
   public final Activity activity;
   public final byte type;

   public BackupActivityAction(Activity activity, byte type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      byte type = this.type;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      Activity activity = this.activity;
      if (type != 0) {
         activity.startActivity((new Intent(activity, BackupDetailActivity.class)));
      } else {
         // Type 0 relaunches with a copy of the current intent plus FLAG_ACTIVITY_NO_ANIMATION
         // (65536), then finishes this instance, so the screen is recreated without a transition.
         activity.startActivity(((new Intent(activity.getIntent()).addFlags(65536))));
         activity.finish();
      }

      return unit;
   }
}
