/*
 * Kotlin Function0 whose result depends on type: 0 and any unlisted value switch customisation off
 * and return Unit, 1 inflates the screen's view binding, 2 reads the S_TYPE extra and 3 the SELECT
 * extra.
 */
package unnamed;

import android.content.Intent;

import com.calvomex.lorlalia.app.fuel.station.customize.StationCustomizeActivity;
import com.calvomex.lorlalia.databinding.ActivityStationCustomizeBinding;

import kotlin.jvm.functions.Function0;

public final class StationCustomizeAction implements Function0 {
   public final StationCustomizeActivity activity;
   public final byte type;

   public StationCustomizeAction(StationCustomizeActivity activity, byte type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      byte type = this.type;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      StationCustomizeActivity activity = this.activity;
      switch(type) {
      case 0:
         activity.setCustomized(false);
         return unit;
      case 1:
         return ActivityStationCustomizeBinding.inflate(activity.getLayoutInflater());
      case 2:
         Intent intent = activity.getIntent();
         // Defaults apply when the extra is absent: S_TYPE gives 1 and SELECT gives false, both
         // returned boxed.
         return intent.getIntExtra("S_TYPE", 1);
      case 3:
         return activity.getIntent().getBooleanExtra("SELECT", false);
      default:
         activity.setCustomized(false);
         return unit;
      }
   }
}
