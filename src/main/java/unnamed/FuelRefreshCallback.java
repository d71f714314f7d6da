/*
 * LiveData observer for a FuelFragment. Any change, whatever its value, clears the view model's
 * refreshing flag and then has the fragment check for an error message.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.calvomex.lorlalia.app.fuel.fuel_home.FuelFragment;

/**
 * 描述:加油数据刷新的通知
 */

public final class FuelRefreshCallback implements Observer<Object> {
 public  final FuelFragment fragment;

    public FuelRefreshCallback(FuelFragment fragment) {
        this.fragment = fragment;
    }

     @Override
     public final void onChanged(Object p1) {
       FuelFragment fragment = this.fragment;
         fragment.getFuelFragmentVM().setRefreshing(false);
         fragment.checkErrorMessage();
     }
}
