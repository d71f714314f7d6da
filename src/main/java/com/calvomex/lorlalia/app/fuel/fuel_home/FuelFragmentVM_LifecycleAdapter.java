/*
 * Ties FuelFragmentVM to its owner's resume. On every ON_RESUME, callMethods refreshes the level
 * info and then reloads the fuel price info, in that order; other events and the ON_ANY pass do
 * nothing.
 */
package com.calvomex.lorlalia.app.fuel.fuel_home;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class FuelFragmentVM_LifecycleAdapter implements GeneratedAdapter {
  final FuelFragmentVM viewModel;

  FuelFragmentVM_LifecycleAdapter(FuelFragmentVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("refreshLevelInfo", 1)) {
        viewModel.refreshLevelInfo();
      }
      // This call is approved separately from refreshLevelInfo, so the logger can let one through
      // and refuse the other.
      if (!hasLogger || logger.approveCall("loadFuelPriceInfo", 1)) {
        viewModel.loadFuelPriceInfo();
      }
    }
  }
}
