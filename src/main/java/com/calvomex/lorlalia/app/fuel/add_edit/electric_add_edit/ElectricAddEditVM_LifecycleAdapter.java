/*
 * Forwards owner lifecycle events to ElectricAddEditVM. callMethods receives each event, and only
 * ON_CREATE has any effect: it runs the view model's onCreate.
 */
package com.calvomex.lorlalia.app.fuel.add_edit.electric_add_edit;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ElectricAddEditVM_LifecycleAdapter implements GeneratedAdapter {
  final ElectricAddEditVM viewModel;

  ElectricAddEditVM_LifecycleAdapter(ElectricAddEditVM viewModel) {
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
      // With no logger the call always goes ahead; with one, approveCall can refuse a name it has
      // already approved.
      if (!hasLogger || logger.approveCall("onCreate", 1)) {
        viewModel.onCreate();
      }
    }
  }
}
