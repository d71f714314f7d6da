/*
 * On Android API 26 and 27 only, passes an uncaught coroutine exception to the platform's
 * uncaught-exception pre-handler on the current thread. It finds Thread's
 * getUncaughtExceptionPreHandler by reflection, caches the Method (or null) in preHandler, and
 * invokes it statically. Lookup failures, a null result and other API levels all mean nothing is
 * dispatched.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtExceptionDelegate extends KeyedElementBase implements ExceptionHandlerElement {
    /**
     * Starts as this, then holds the found Method or null; volatile so a lookup done on one thread
     * is seen by others.
     */
    private volatile Object preHandler;

    public UncaughtExceptionDelegate() {
        super(ExceptionHandlerKey.INSTANCE);
        this.preHandler = this;
    }

    public final void dispatchUncaught(Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Thread.UncaughtExceptionHandler handler = null;
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            // "this" marks that the pre-handler has not been looked up yet
            Object cached = this.preHandler;
            Method method;
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // The method is invoked with a null receiver, so only a public static method
                    // is kept.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable th) {
                    method = null;
                }
                // A failed lookup is cached as null too, so it is not retried.
                this.preHandler = method;
            }
            Object invoke = method != null ? method.invoke(null, new Object[0]) : null;
            // Anything that is not a handler is treated as no handler; exceptions from invoke
            // itself propagate to the caller.
            if (!(invoke instanceof Thread.UncaughtExceptionHandler)) {
                invoke = null;
            }
            Thread.UncaughtExceptionHandler handler2 = (Thread.UncaughtExceptionHandler) invoke;
            if (handler2 != null) {
                handler = handler2;
            }
            if (handler == null) {
                return;
            }
            handler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
