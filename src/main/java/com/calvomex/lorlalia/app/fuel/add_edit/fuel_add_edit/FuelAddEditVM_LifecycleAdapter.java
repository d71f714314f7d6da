/*
 * Forwards owner lifecycle events to FuelAddEditVM. callMethods sees every event, but only
 * ON_CREATE does anything: it calls the view model's onCreate.
 */
package com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class FuelAddEditVM_LifecycleAdapter implements GeneratedAdapter {
  final FuelAddEditVM viewModel;

  FuelAddEditVM_LifecycleAdapter(FuelAddEditVM viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      // A null logger means no approval step; otherwise approveCall decides whether onCreate may
      // run for this event.
      if (!hasLogger || logger.approveCall("onCreate", 1)) {
        viewModel.onCreate();
      }
    }
  }
}
