package unnamed;

import com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragment;

/**
 * 描述:加油数据刷新的通知
 */

public final class FuelRefreshCallback implements ValueObserver {
 public  final FuelFragment fragment;

    public FuelRefreshCallback(FuelFragment fragment) {
        this.fragment = fragment;
    }

     @Override
     public final void invoke(Object p1) {
       FuelFragment fragment = this.fragment;
         // Clears the refreshing flag before checkErrorMessage runs, whatever value is delivered.
         fragment.getFuelFragmentVM().refreshing = false;
         fragment.checkErrorMessage();
     }
}
