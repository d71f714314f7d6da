/*
 * Adapts a Kotlin Function1 to a lifecycle Observer. A byte kind picks the cast applied to the
 * wrapped function in every method. onChanged forwards each value to the function, and
 * getFunctionDelegate exposes it. equals and hashCode both go by that function, so two adapters
 * around one function instance compare equal and hash alike.
 */
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class FunctionObserver2 implements Observer, FunctionAdapter {
   public final byte kind;

   public final Function1 function;

   @Override
   public final void onChanged(Object value) {
      byte kind = this.kind;
      Function1 function = this.function;
      // Kinds 0 and 1 both cast to DateRangeCallback, kind 2 to SwitchLambda, and any other kind
      // to ObserverFunction. A function of the wrong class throws ClassCastException here.
      switch (kind) {
         case 0:
            ((DateRangeCallback)function).invoke(value);
            break;
         case 1:
            ((DateRangeCallback)function).invoke(value);
            break;
         case 2:
            ((SwitchLambda)function).invoke(value);
            break;
         default:
            ((ObserverFunction)function).invoke(value);
      }

   }

   public FunctionObserver2(Function1 function, byte kind) {
      this.kind = kind;
      this.function = function;
   }

   @Override
   public final FunctionDelegate getFunctionDelegate() {
      byte kind = this.kind;
      Function1 function = this.function;
      FunctionDelegate delegate;
      switch (kind) {
         case 0:
            // The wrapped function must also implement FunctionDelegate, or this cast throws.
            delegate = (FunctionDelegate)((DateRangeCallback)function);
            break;
         case 1:
            delegate = (FunctionDelegate)((DateRangeCallback)function);
            break;
         case 2:
            delegate = (FunctionDelegate)((SwitchLambda)function);
            break;
         default:
            delegate = (FunctionDelegate)((ObserverFunction)function);
      }

      return delegate;
   }

   @Override
   public final boolean equals(Object other) {
      byte kind = this.kind;
      Function1 function = this.function;
      boolean result;
      // Equal only when the other adapter wraps the very same function instance
      switch (kind) {
         case 0:
            // The comparison is by reference with the other adapter's delegate, so an adapter of a
            // different kind around the same function still counts as equal.
            result = other instanceof Observer && other instanceof FunctionAdapter ? (DateRangeCallback)function == ((FunctionAdapter)other).getFunctionDelegate() : false;
            break;
         case 1:
            result = other instanceof Observer && other instanceof FunctionAdapter ? (DateRangeCallback)function == ((FunctionAdapter)other).getFunctionDelegate() : false;
            break;
         case 2:
            result = other instanceof Observer && other instanceof FunctionAdapter ? (SwitchLambda)function == ((FunctionAdapter)other).getFunctionDelegate() : false;
            break;
         default:
            result = other instanceof Observer && other instanceof FunctionAdapter ? (ObserverFunction)function == ((FunctionAdapter)other).getFunctionDelegate() : false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      byte kind = this.kind;
      Function1 function = this.function;
      int hash;
      switch (kind) {
         case 0:
            // The hash is the function's own, which keeps it consistent with equals.
            hash = ((DateRangeCallback)function).hashCode();
            break;
         case 1:
            hash = ((DateRangeCallback)function).hashCode();
            break;
         case 2:
            hash = ((SwitchLambda)function).hashCode();
            break;
         default:
            hash = ((ObserverFunction)function).hashCode();
      }

      return hash;
   }
}
