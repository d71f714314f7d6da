/*
 * Forwards lifecycle events to one of two static handlers, chosen by the kind byte given at
 * construction. Kind 0 passes target as a LifecycleController and argument as a Job. Any other
 * kind passes them as a MenuHostHelper and a MenuProvider. In both cases the owner and the event
 * are passed through unchanged.
 */
package unnamed;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {
   public final byte kind;
   public final Object target;
   public final Object argument;

   public LifecycleObserverAdapter(Object target, Object argument, byte kind) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
      byte kind = this.kind;
      Object argument = this.argument;
      Object target = this.target;
      switch (kind) {
         case 0:
            LifecycleController.a((LifecycleController) target, (Job) argument, owner, event);
            return;
         default:
            MenuHostHelper.b((MenuHostHelper) target, (MenuProvider) argument, owner, event);
            return;
      }
   }
}
