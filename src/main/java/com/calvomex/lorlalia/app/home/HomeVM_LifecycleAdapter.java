/*
 * Drives HomeVM from its owner's lifecycle. ON_CREATE calls onCreate and ON_RESUME calls onResume;
 * the ON_ANY pass and every other event are ignored.
 */
package com.calvomex.lorlalia.app.home;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HomeVM_LifecycleAdapter implements GeneratedAdapter {
  final HomeVM viewModel;

  HomeVM_LifecycleAdapter(HomeVM viewModel) {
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
      if (!hasLogger || logger.approveCall("onCreate", 1)) {
        viewModel.onCreate();
      }
    }
    // This is a separate if rather than an else-if, which is harmless because one event value
    // matches at most one branch. A null logger skips approval here too.
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        viewModel.onResume();
      }
    }
  }
}
