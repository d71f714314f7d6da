package com.calvomex.lorlalia.app.user.user_home;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Forwards owner lifecycle events to MineADView. Its onStateChanged runs on every ON_START, so
 * the ads reload each time the owner becomes started.
 */
public class MineADView_LifecycleAdapter implements GeneratedAdapter {
  final MineADView view;

  MineADView_LifecycleAdapter(MineADView view) {
    this.view = view;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStateChanged", 1)) {
        view.onStateChanged(owner, event);
      }
    }
  }
}
