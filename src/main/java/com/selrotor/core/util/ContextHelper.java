/*
 * Holds a ContextWrapper around the application context and an ActivityManager fetched at
 * construction, and exposes them plus the PackageManager through IContext. The constructor finds
 * the ActivityManager by reflection: decodeString supplies the class name, the name of a method
 * taking one String, and that String argument, and the result is cast to ActivityManager.
 * Reflection errors are unwrapped so the underlying cause propagates. The getters, like
 * decodeString, also advance the static flowState and flowIndex counters mod 128.
 */
package com.selrotor.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

public final class ContextHelper implements IContext {
    /**
     * Mixed into every char by decodeString; only its low 16 bits survive the cast back to char.
     */
    private static long key = -2747969200210811572L;
    private static int flowState = 1;
    private static int flowIndex = 0;

    private ContextWrapper contextWrapper;
    private ActivityManager activityManager;

    public ContextHelper(Context context) {
        try {
            // Wraps getApplicationContext() rather than the passed context, so the stored wrapper
            // does not hold on to the caller's context.
            contextWrapper = new ContextWrapper(context.getApplicationContext());
            String str = decodeString("").intern();
            Object service;
            try {
                java.lang.reflect.Method method = Class.forName(decodeString("")
                        .intern()).getMethod(decodeString("")
                        .intern(), new Class[]{String.class});
                // The method is invoked on the caller's context, not on the application context.
                service = method.invoke(context, new Object[]{str});
            } catch (Throwable e) {
                // Invoke wraps a thrown error in InvocationTargetException; its cause is rethrown
                // so callers see the original error, while lookup failures without a cause
                // propagate as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            activityManager = (ActivityManager) service;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // XORs each char after the first with its index times the first char and the key.
    private static String decodeString(String str) {
        Object source = str;
        int step = flowIndex + 45;
        flowState = step % 128;
        if (step % 2 != 0) {
            if (str != null) {
                source = str.toCharArray();
            }
        } else {
            Object obj = null;
            int length = ((Object[]) obj).length;
            if (str != null) {
                source = str.toCharArray();
            }
        }
        char[] charArray = (char[]) source;
        // The first char is a seed and not output, so the decoded string is one char shorter than
        // the input.
        char seed = charArray[0];
        char[] decoded = new char[charArray.length - 1];
        int nextStep = flowState + 101;
        flowIndex = nextStep % 128;
        int nextParity = nextStep % 2;
        for (int i = 1; i < charArray.length; i++) {
            int loopStep = flowIndex + 93;
            flowState = loopStep % 128;
            int loopParity = loopStep % 2;
            // Multiplication binds tighter than XOR. Example: seed 'A' (65), i 2, char 'x' (120):
            // 120 ^ 130 is 250, which is then XORed with key and cut to 16 bits.
            decoded[i - 1] = (char) (int) (charArray[i] ^ i * seed ^ key);
        }
        return new String(decoded);
    }

    @Override
    public final ActivityManager getActivityManager() {
        int step = flowIndex + 97;
        flowState = step % 128;
        ActivityManager activityManager = this.activityManager;
        if (step % 2 == 0) {
            Object obj = null;
            int length = ((Object[]) obj).length;
        }
        int nextStep = flowIndex + 67;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            return activityManager;
        }
        Object obj = null;
        int length = ((Object[]) obj).length;
        return activityManager;
    }

    @Override
    public final ContextWrapper getContext() {
        int step = flowIndex + 47;
        flowState = step % 128;
        int parity = step % 2;
        ContextWrapper contextWrapper = this.contextWrapper;
        int nextStep = flowState + 117;
        flowIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            Object obj = null;
            int length = ((Object[]) obj).length;
            return contextWrapper;
        }
        return contextWrapper;
    }

    @Override
    public final PackageManager getPackageManager() {
        int step = flowIndex + 81;
        flowState = step % 128;
        PackageManager packageManager;
        if (step % 2 != 0) {
            packageManager = contextWrapper.getPackageManager();
        } else {
            packageManager = contextWrapper.getPackageManager();
            Object obj = null;
            int length = ((Object[]) obj).length;
        }
        int nextStep = flowIndex + 5;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            return packageManager;
        }
        ((ContextHelper) null).hashCode();
        return packageManager;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
