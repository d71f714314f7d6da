/*
 * Gates log calls on a shared enabled flag and a minimum level, and builds a prefix from the
 * calling thread and class. Error and user messages are then passed to two static methods that the
 * static initializer looks up by name through reflection. The other level methods (d, e, i, s, v,
 * w, x) compute the prefix and stop there. Level, enabled flag and default tag are static and
 * shared by every instance, while each instance's tag overrides the default tag. Nearly every
 * method advances the flowStateA/flowStateB counters, and the branches in buildCallerTag and
 * decodeString read them.
 */
package com.selrotor.core.log;

import com.selrotor.core.Exceptions.CaughtExceptionManager;
import com.selrotor.core.util.Utility;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Logger with caller-aware prefixes.
 *
 * <p>Error and user messages are passed to methods that are looked up
 * reflectively when the class is initialised. The remaining level methods
 * only check the enabled state and level.</p>
 */
public class Logger implements ILogger {

    /** Verbosity level for assertion messages. */
    public static final int ASSERT = 7;

    /** Verbosity level for debug messages. */
    public static final int DEBUG = 3;

    /** Verbosity level for error messages. */
    public static final int ERROR = 6;

    /** Verbosity level for informational messages. */
    public static final int INFO = 4;

    /** Verbosity level for verbose messages. */
    public static final int VERBOSE = 2;

    /** Verbosity level for warning messages. */
    public static final int WARN = 5;
    /**
     * Table and key read by decodeString; both are assigned only in initDecodeTable.
     */
    private static char[] decodeTable;
    private static long decodeKey;
    /**
     * Per-instance tag; while null, error() and user() fall back to the static defaultTag.
     */
    private String mTag = null;
    /**
     * Shared minimum level: a message passes when its constant is at least this value. It starts
     * at 2 (VERBOSE), so every level passes until setLevel raises it.
     */
    protected static int mCurrentLevel;
    /**
     * Set to true in the static initializer; no code here sets it to false.
     */
    protected static boolean mIsEnabled;
    /**
     * Both targets are assigned only when a method name matches in the static block, and stay null
     * if the lookup fails.
     */
    private static Method errorLogMethod;
    private static Method userLogMethod;
    // Branch state counters: flowStateA always stays even and flowStateB odd.
    private static int flowStateA;
    private static String defaultTag;
    private static int flowStateB;

    static {
        // Set before any decodeString call, because decodeString chooses its branch from
        // flowStateB.
        flowStateB = 1;
        // Must run before the first decodeString call, since decodeString indexes decodeTable and
        // mixes in decodeKey.
        initDecodeTable();
        defaultTag = decodeString('\u5265', 10, 92).intern();
        mCurrentLevel = 2;
        mIsEnabled = true;
        try {
            String classNamePrefix = decodeString('\0', 12, 102).intern();
            // The class name is two decoded pieces joined together. getMethods returns the class's
            // public methods, inherited ones included.
            Method[] methods = Class.forName(classNamePrefix + decodeString('\0', 4, 114).intern()).getMethods();
            int state = flowStateB + 19;
            flowStateA = state % 128;
            // Resolve the target methods used by error() and user().
            for (Method method : methods) {
                String functionName0 = decodeString('\u3d42', 1, 118).intern();
                // Matching is by name only. If several overloads share a name, the last match in
                // getMethods order wins, and that order is unspecified.
                if (functionName0.equals(method.getName())) {
                    errorLogMethod = method;
                    int next = flowStateA + 53;
                    flowStateB = next % 128;
                } else {
                    String functionName1 = decodeString('\ucaec', 1, 119).intern();
                    if (functionName1.equals(method.getName())) {
                        int next = flowStateB + 97;
                        flowStateA = next % 128;
                        userLogMethod = method;
                    }
                }
            }
        } catch (Throwable t) {
            // Any failure in the lookup, such as the class not being found, ends here; the method
            // fields keep whatever was assigned before the failure.
            CaughtExceptionManager.handleException(t);
            decodeString('\u48da', 6, 120).intern();
            decodeString('\0', 18, 126).intern();
            t.getMessage();
        }
    }

    /**
     * Leaves mTag null, so error() and user() use defaultTag.
     */
    public Logger() {
    }

    /**
     * Creates a logger with a fixed tag for all messages.
     */
    public Logger(String tag) {
        mTag = tag;
    }

    /**
     * Fills the shared state that decodeString reads.
     */
    static void initDecodeTable() {
        decodeKey = 6170574373459317762L;
        decodeTable = new char[]{};
    }

    /**
     * Builds the prefix from the current thread's name and, when the stack is deep enough, a class
     * name taken from a fixed frame. The parity of flowStateA+87 picks the layout. For example,
     * with flowStateA=20 the sum is 107, which is odd, so the class of frame 4 is formatted after
     * the thread name. An even sum uses frame 2, formatted before the thread name.
     */
    private static String buildCallerTag() {
        String currentThreadName = Thread.currentThread().getName();

        try {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

            // Frame 4 is read further down, so fewer than five frames would index past the array;
            // this path returns a thread-only prefix instead.
            if (stackTrace.length < 5) {
                // Too shallow to find a caller: report the current stack trace instead.
                String currentStacktrace = Utility.getCurrentStacktrace(Thread.currentThread());
                int state = flowStateA + 107;
                flowStateB = state % 128;
                // The exception is created only to carry the stack text to CaughtExceptionManager
                // and is never thrown.
                Throwable t = new Exception(currentStacktrace);
                CaughtExceptionManager.handleException(t);
                decodeString('\0', 47, 11).intern();
                return String.format(Locale.ENGLISH, decodeString('\u9d73', 15, 58).intern(), currentThreadName);
            }

            int state = flowStateA + 87;
            flowStateB = state % 128;
            String caller;
            if (state % 2 == 0) {
                caller = stackTrace[2].getClassName();
                return String.format(Locale.ENGLISH, decodeString('\0', 2, 4).intern(), caller, currentThreadName);
            }
            caller = stackTrace[4].getClassName();
            return String.format(Locale.ENGLISH, decodeString('\0', 5, 6).intern(), currentThreadName, caller);
        } catch (Exception e) {
            CaughtExceptionManager.handleException(e);
            decodeString('\u2145', 19, 73).intern();
            return String.format(Locale.ENGLISH, decodeString('\u9d73', 15, 58).intern(), currentThreadName);
        }
    }

    /**
     * Sets the tag applied when no per-instance tag is configured.
     */
    public static void setGlobalDefaultTag(String globalTag) {
        int state = flowStateA + 73;
        flowStateB = state % 128;
        int branch = state % 2 == 0 ? 51 : 85;
        // Static, so the change reaches every instance whose mTag is null, including instances
        // created earlier.
        defaultTag = globalTag;
        if (branch != 85) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Adjusts the minimum log level for all loggers; values outside 2..7 are ignored.
     */
    public static void setLevel(int level) {
        // Accepts only VERBOSE (2) through ASSERT (7). For example, setLevel(1) and setLevel(8)
        // leave the current level unchanged.
        int state = flowStateB + 77;
        flowStateA = state % 128;
        if (level >= 2 && level <= 7) {
            int next = flowStateB + 5;
            flowStateA = next % 128;
            mCurrentLevel = level;
            int last = flowStateB + 121;
            flowStateA = last % 128;
        }
    }

    /**
     * Fills a char array of length len from decodeTable, decodeKey and key. The parity of
     * flowStateB+5 at each step picks the formula. The even branch XORs decodeTable[offset+i] with
     * i*decodeKey and key, then advances by one; the other branch divides and advances by 30. The
     * result therefore also depends on the counter state at call time.
     */
    private static String decodeString(char key, int len, int offset) {
        char[] ca = new char[len];
        int i = 0;
        while (i < len) {
            int state = flowStateB + 5;
            flowStateA = state % 128;
            if (state % 2 != 0) {
                ca[i] = (char) (int) (decodeTable[offset >>> i] / (i ^ decodeKey) + key);
                i += 30;
            } else {
                ca[i] = (char) (int) (decodeTable[offset + i] ^ i * decodeKey ^ key);
                i++;
            }
            int next = flowStateA + 77;
            flowStateB = next % 128;
        }
        return new String(ca);
    }

    /**
     * Returns the currently configured minimum log level.
     */
    @Override
    public int currentLevel() {
        // Both branches read the same static value, so the result is whatever setLevel or the
        // initializer last stored.
        int state = flowStateA + 105;
        flowStateB = state % 128;
        int level;
        if (state % 2 != 0) {
            level = mCurrentLevel;
        } else {
            level = mCurrentLevel;
            int length = ((Object[]) null).length;
        }
        int next = flowStateA + 87;
        flowStateB = next % 128;
        return level;
    }

    /**
     * Debug-level entry point; only the caller tag is computed.
     */
    @Override
    public void d(String message, Object... args) {
        // Debug messages pass only while the level is at most DEBUG (3). For example, after
        // setLevel(4) the call stops after the flag check.
        int state = flowStateA + 69;
        flowStateB = state % 128;
        if (state % 2 != 0) {
            if (!mIsEnabled) {
                return;
            }
        } else {
            boolean enabled = mIsEnabled;
            ((Logger) null).hashCode();
            if (!enabled) {
                return;
            }
        }
        if (mCurrentLevel <= 3) {
            buildCallerTag();
            decodeString('\uab79', 3, 0).intern();
            int next = flowStateA + 93;
            flowStateB = next % 128;
        }
    }

    /**
     * Error-level entry point; only the caller tag is computed.
     */
    @Override
    public void e(String message, Object... args) {
        int state = flowStateA + 39;
        flowStateB = state % 128;
        if (state % 2 != 0) {
            if (!mIsEnabled) {
                return;
            }
        } else {
            boolean enabled = mIsEnabled;
            int zero = 55 / 0;
            if (!enabled) {
                return;
            }
        }
        // Passes while the level is at most ERROR (6), i.e. unless setLevel(7) was called.
        if (mCurrentLevel <= 6) {
            buildCallerTag();
            decodeString('\uab79', 3, 0).intern();
            int next = flowStateA + 13;
            flowStateB = next % 128;
        }
    }

    @Override
    public void e(Throwable tr) {
        int state = flowStateB + 115;
        flowStateA = state % 128;
        boolean enabled;
        if (state % 2 != 0) {
            enabled = mIsEnabled;
            int length = ((Object[]) null).length;
        } else {
            enabled = mIsEnabled;
        }
        // Uses the same gate as the other error-level entry points.
        if (enabled && mCurrentLevel <= 6) {
            buildCallerTag();
            decodeString('\uab79', 3, 0).intern();
            return;
        }
        int next = flowStateB + 1;
        flowStateA = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Error-level entry point with a throwable; only the caller tag is computed.
     */
    @Override
    public void e(Throwable tr, String message, Object... args) {
        int state = flowStateA + 27;
        flowStateB = state % 128;
        if (state % 2 == 0) {
            boolean enabled = mIsEnabled;
            int length = ((Object[]) null).length;
            if (!enabled) {
                return;
            }
        } else if (!mIsEnabled) {
            return;
        }
        if (mCurrentLevel <= 6) {
            buildCallerTag();
            decodeString('\uab79', 3, 0).intern();
            int next = flowStateB + 69;
            flowStateA = next % 128;
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    /**
     * Sends the formatted message to the reflectively resolved error method.
     */
    @Override
    public void error(String message, Object... args) {
        // setLevel never stores more than 7 and the initial value is 2, so this gate in practice
        // depends only on mIsEnabled.
        if (mIsEnabled && mCurrentLevel <= 7) {
            // The message is formatted with Locale.US ahead of the try block, so an exception from
            // String.format propagates to the caller.
            String formatted = buildCallerTag() + decodeString('\uab79', 3, 0).intern()
                    + String.format(Locale.US, message, args);

            try {
                Method method = errorLogMethod;
                // The call passes a null receiver with three arguments (tag, formatted text,
                // null), so the resolved method must be static and take three parameters;
                // otherwise invoke throws and the catch below handles it.
                Object[] invokeArgs = new Object[3];
                String tag;
                if (mTag == null) {
                    tag = defaultTag;
                } else {
                    int state = flowStateA + 81;
                    flowStateB = state % 128;
                    tag = mTag;
                    if (state % 2 == 0) {
                        int zero = 69 / 0;
                    }
                }
                invokeArgs[0] = tag;
                invokeArgs[1] = formatted;
                invokeArgs[2] = null;
                method.invoke(null, invokeArgs);
            } catch (Throwable t) {
                // Reflection errors end here, including a null errorLogMethod after a failed
                // lookup or an exception thrown by the target; nothing is rethrown.
                CaughtExceptionManager.handleException(t);
                t.getMessage();
            }
            return;
        }
        int state = flowStateA + 5;
        flowStateB = state % 128;
    }

    /**
     * Returns the file name and line number of the calling frame.
     */
    @Override
    public String getLogLine() {
        String line;
        try {
            // Reads the frame at fixed depth 4. If the stack is shorter, the index exception is
            // caught and an empty string is returned.
            StackTraceElement element = Thread.currentThread().getStackTrace()[4];
            String fileName = element.getFileName();
            int lineNumber = element.getLineNumber();
            // File name and line number are joined with three one-character decoded pieces around
            // them. A null file name is concatenated as "null".
            line = decodeString('\0', 1, 3).intern() + fileName + decodeString('\u21ee', 1, 4).intern()
                    + lineNumber + decodeString('\0', 1, 5).intern();
        } catch (Exception e) {
            CaughtExceptionManager.handleException(e);
            e.getMessage();
            return "";
        }
        int state = flowStateB + 61;
        flowStateA = state % 128;
        if (state % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return line;
    }

    /**
     * Info-level entry point; only the caller tag is computed.
     */
    @Override
    public void i(String message, Object... args) {
        // Info messages pass only while the level is at most INFO (4).
        if (mIsEnabled) {
            int state = flowStateB + 27;
            flowStateA = state % 128;
            if (mCurrentLevel <= 4) {
                buildCallerTag();
                decodeString('\uab79', 3, 0).intern();
                int next = flowStateB + 47;
                flowStateA = next % 128;
                return;
            }
        }
        int state = flowStateB + 39;
        flowStateA = state % 128;
    }

    /**
     * Entry point at the highest level; only the caller tag is computed.
     */
    @Override
    public void s(String message, Object... args) {
        int state = flowStateA + 11;
        flowStateB = state % 128;
        // The threshold is 7, the highest value setLevel accepts, so only the enabled flag
        // decides.
        if (mIsEnabled && mCurrentLevel <= 7) {
            buildCallerTag();
            decodeString('\uab79', 3, 0).intern();
            return;
        }
        int next = flowStateB + 87;
        flowStateA = next % 128;
    }

    /**
     * Sets the tag used by this instance instead of the global default.
     */
    @Override
    public void setTag(String tag) {
        int state = flowStateB + 7;
        flowStateA = state % 128;
        // Affects only this instance; setting null returns it to the shared defaultTag.
        mTag = tag;
        int next = flowStateA + 99;
        flowStateB = next % 128;
    }

    /**
     * Sends the formatted message to the reflectively resolved user method.
     */
    @Override
    public void user(String message, Object... args) {
        int state = flowStateB + 67;
        flowStateA = state % 128;
        if (state % 2 != 0) {
            boolean enabled = mIsEnabled;
            int zero = 23 / 0;
            if (!enabled) {
                return;
            }
        } else if (!mIsEnabled) {
            return;
        }
        // Always true given setLevel's 2..7 range. After this check the flow mirrors error(),
        // except that it invokes userLogMethod.
        if (mCurrentLevel <= 7) {
            String formatted = buildCallerTag() + decodeString('\uab79', 3, 0).intern()
                    + String.format(Locale.US, message, args);
            try {
                Method method = userLogMethod;
                Object[] invokeArgs = new Object[3];
                String tag;
                if (mTag == null) {
                    tag = defaultTag;
                } else {
                    tag = mTag;
                    int next = flowStateA + 39;
                    flowStateB = next % 128;
                }
                invokeArgs[0] = tag;
                invokeArgs[1] = formatted;
                invokeArgs[2] = null;
                // Failures here are handled as in error(): passed to CaughtExceptionManager and
                // not rethrown.
                method.invoke(null, invokeArgs);
            } catch (Throwable t) {
                CaughtExceptionManager.handleException(t);
                t.getMessage();
            }
        }
    }

    /**
     * Verbose-level entry point; only the caller tag is computed.
     */
    @Override
    public void v(String message, Object... args) {
        int state = flowStateA + 105;
        flowStateB = state % 128;
        if (state % 2 != 0) {
            if (!mIsEnabled) {
                return;
            }
        } else {
            boolean enabled = mIsEnabled;
            ((Logger) null).hashCode();
            if (!enabled) {
                return;
            }
        }
        // Verbose messages pass only while the level is at its minimum, VERBOSE (2).
        if (mCurrentLevel <= 2) {
            buildCallerTag();
            decodeString('\uab79', 3, 0).intern();
            int next = flowStateA + 101;
            flowStateB = next % 128;
            if (next % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
    }

    /**
     * Warning-level entry point; only the caller tag is computed.
     */
    @Override
    public void w(String message, Object... args) {
        int state = flowStateA + 43;
        flowStateB = state % 128;
        if (mIsEnabled) {
            int next = flowStateB + 117;
            flowStateA = next % 128;
            // Warnings pass while the level is at most WARN (5).
            if (mCurrentLevel <= 5) {
                buildCallerTag();
                decodeString('\uab79', 3, 0).intern();
                int last = flowStateB + 1;
                flowStateA = last % 128;
                if (last % 2 != 0) {
                    ((Logger) null).hashCode();
                }
            }
        }
    }

    /**
     * Entry point at the highest level; only the caller tag is computed.
     */
    @Override
    public void x(String message, Object... args) {
        int state = flowStateA + 111;
        flowStateB = state % 128;
        if (state % 2 == 0) {
            boolean enabled = mIsEnabled;
            int zero = 9 / 0;
            if (!enabled) {
                return;
            }
        } else if (!mIsEnabled) {
            return;
        }
        // As in s(), the threshold of 7 means only the enabled flag decides.
        if (mCurrentLevel <= 7) {
            buildCallerTag();
            decodeString('\uab79', 3, 0).intern();
            int next = flowStateA + 19;
            flowStateB = next % 128;
        }
    }
}
