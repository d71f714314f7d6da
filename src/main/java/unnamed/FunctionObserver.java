/*
 * Wraps a Function1 so it can be registered as an androidx Observer while exposing that function
 * through FunctionAdapter. Equality and hashing both go through the wrapped function. Two wrappers
 * around one function therefore compare equal whatever their kinds. onChanged passes each value
 * straight to the function.
 */
package unnamed;

import kotlin.jvm.internal.FunctionAdapter;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to a LiveData observer; every kind behaves the same.
public final class FunctionObserver implements Observer, FunctionAdapter {
    /**
     * Any byte is accepted. Values outside 0 to 10 fall to the default branch, whose code matches
     * the numbered branches.
     */
    public final byte kind;
    /**
     * The wrapped callback, which alone decides equality, hash and what runs on each change. If it
     * is null, equals, hashCode and onChanged throw NullPointerException.
     */
    public final Function1 function;

    public FunctionObserver(Function1 function, byte kind) {
        this.kind = kind;
        this.function = function;

    }

    /**
     * Returns true only when other is both an Observer and a FunctionAdapter and the wrapped
     * function's own equals accepts other's delegate. For example, two FunctionObservers built
     * over the same Function1 with kinds 0 and 7 are equal. An Observer that is not a
     * FunctionAdapter never is.
     */
    @Override
    public final boolean equals(Object other) {
        byte kind = this.kind;
        Function1 function = this.function;
        // Stays false when either instanceof check fails, which includes other being null.
        boolean theResult = false;
        switch (kind) {
            case 0:
                if (other instanceof Observer && other instanceof FunctionAdapter) {
                    theResult = function.equals(((FunctionAdapter) other).getFunctionDelegate());
                }
                break;
            case 1:
                if (other instanceof Observer && other instanceof FunctionAdapter) {
                    theResult = function.equals(((FunctionAdapter) other).getFunctionDelegate());
                }
                break;
            case 2:
                if (other instanceof Observer && other instanceof FunctionAdapter) {
                    theResult = function.equals(((FunctionAdapter) other).getFunctionDelegate());
                }
                break;
            case 3:
                if (other instanceof Observer && other instanceof FunctionAdapter) {
                    theResult = function.equals(((FunctionAdapter) other).getFunctionDelegate());
                }
                break;
            case 4:
                if (other instanceof Observer && other instanceof FunctionAdapter) {
                    theResult = function.equals(((FunctionAdapter) other).getFunctionDelegate());
                }
                break;
            case 5:
                if (other instanceof Observer && other instanceof FunctionAdapter) {
                    theResult = function.equals(((FunctionAdapter) other).getFunctionDelegate());
                }
                break;
            case 6:
                if (other instanceof Observer && other instanceof FunctionAdapter) {
                    theResult = function.equals(((FunctionAdapter) other).getFunctionDelegate());
                }
                break;
            case 7:
                if (other instanceof Observer && other instanceof FunctionAdapter) {
                    theResult = function.equals(((FunctionAdapter) other).getFunctionDelegate());
                }
                break;
            case 8:
                if (other instanceof Observer && other instanceof FunctionAdapter) {
                    theResult = function.equals(((FunctionAdapter) other).getFunctionDelegate());
                }
                break;
            case 9:
                if (other instanceof Observer && other instanceof FunctionAdapter) {
                    theResult = function.equals(((FunctionAdapter) other).getFunctionDelegate());
                }
                break;
            case 10:
                if (other instanceof Observer && other instanceof FunctionAdapter) {
                    theResult = function.equals(((FunctionAdapter) other).getFunctionDelegate());
                }
                break;
            default:
                if (other instanceof Observer && other instanceof FunctionAdapter) {
                    theResult = function.equals(((FunctionAdapter) other).getFunctionDelegate());
                }
                break;
        }
        return theResult;
    }

    /**
     * Returns the wrapped function itself; it is the value another adapter's equals compares
     * against.
     */
    @Override
    public final kotlin.Function getFunctionDelegate() {
        byte kind = this.kind;
        return function;
    }

    /**
     * Hashes exactly as the wrapped function does, so hashCode agrees with equals. Hash-based
     * collections then treat two wrappers over one function as the same entry.
     */
    @Override
    public final int hashCode() {
        byte kind = this.kind;
        Function1 function = this.function;

        switch (kind) {
            case 0:
                return function.hashCode();
            case 1:
                return function.hashCode();
            case 2:
                return function.hashCode();
            case 3:
                return function.hashCode();
            case 4:
                return function.hashCode();
            case 5:
                return function.hashCode();
            case 6:
                return function.hashCode();
            case 7:
                return function.hashCode();
            case 8:
                return function.hashCode();
            case 9:
                return function.hashCode();
            case 10:
                return function.hashCode();
            default:
                return function.hashCode();

        }
    }

    /**
     * Hands each emitted value unchanged to the function and discards its return value. Any
     * exception the function throws propagates to the caller of onChanged.
     */
    @Override
    public final void onChanged(Object o) {
        byte kind = this.kind;
        Function1 function = this.function;

        switch (kind) {
            case 0: {
                function.invoke(o);
                break;
            }
            case 1: {
                function.invoke(o);
                break;
            }
            case 2: {
                function.invoke(o);
                break;
            }
            case 3: {
                function.invoke(o);
                break;
            }
            case 4: {
                function.invoke(o);
                break;
            }
            case 5: {
                function.invoke(o);
                break;
            }
            case 6: {
                function.invoke(o);
                break;
            }
            case 7: {
                function.invoke(o);
                break;
            }
            case 8: {
                function.invoke(o);
                break;
            }
            case 9: {
                function.invoke(o);
                break;
            }
            case 10: {
                function.invoke(o);
                break;
            }
            default: {
                function.invoke(o);
                break;
            }
        }

    }
}
