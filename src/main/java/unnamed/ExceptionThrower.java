/*
 * Static helpers that each build a message and throw, so none of them returns normally. Most
 * append their arguments to a prefix with StringBuilder. Three of them wrap a checked exception in
 * try/catch and pass it through rethrow, so it escapes without a throws clause.
 */
package unnamed;

import com.alipay.android.phone.mrpc.core.HttpException;

import java.io.IOException;

public final class ExceptionThrower {
    
    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    /**
     * The status goes after the message, so "code " and 404 give "code 404".
     */
    public static void throwIoException(int status, String message) throws IOException {
        throw new IOException(new StringBuilder(message).append(status).toString());
    }

    public static void throwIllegalArgument(long length, String message) {
        throw new IllegalArgumentException(new StringBuilder(message).append(length).toString());
    }

    /**
     * The detail is HttpException's first argument, and the code is passed only as its text; a
     * null code becomes "null".
     */
    public static void throwHttpException(Object code, Integer errorDetail) throws HttpException {
        throw new HttpException(errorDetail, new StringBuilder().append(code).toString());
    }

    /**
     * IOException is checked, yet no throws clause is declared: the catch hands it to rethrow,
     * which throws the same object unchanged.
     */
    public static void throwIoExceptionSneaky(Object message, String label) {
        try {
            throw new IOException(new StringBuilder(label).append(message).toString());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwBuglyException(String message) {
        throw new com.tencent.bugly.proguard.h(message);
    }

    public static void throwPushException(String message, com.xiaomi.push.hb error) throws com.xiaomi.push.ic {
        throw new com.xiaomi.push.ic(new StringBuilder(message).append((Object) error.toString()).toString());
    }

    public static void throwPushError(String message, com.xiaomi.push.hc errorLevel) throws com.xiaomi.push.ic {
        throw new com.xiaomi.push.ic(new StringBuilder(message).append((Object) errorLevel.toString()).toString());
    }

    /**
     * Arguments are appended in order with no separator between them.
     */
    public static void throwIllegalStateWithArgs(String prefix, Object arg1, Object arg2) {
        throw new IllegalStateException(new StringBuilder(prefix).append(arg1).append(arg2).toString());
    }

    public static void throwIllegalStateWithThreeArgs(String prefix, Object arg1, Object arg2, Object arg3) {
        throw new IllegalStateException(new StringBuilder(prefix).append(arg1).append(arg2).append(arg3).toString());
    }

    public static void throwIoExceptionWithArgs(String prefix, Object arg1, Object arg2, Object arg3, Object arg4) throws IOException {
        throw new IOException(new StringBuilder(prefix).append(arg1).append(arg2).append(arg3).append(arg4).toString());
    }

    public static void throwMipushException(String format, Object[] args) {
        throw new com.xiaomi.mipush.sdk.m.a_2(String.format(format, args));
    }

    /**
     * Appends to the caller's builder before throwing, so that builder is left changed.
     */
    public static void throwIllegalArgumentWithIndex(StringBuilder targetBuilder, int index) {
        targetBuilder.append(index);
        throw new IllegalArgumentException(targetBuilder.toString());
    }

    public static void throwAssertionError() {
        throw new AssertionError();
    }

    public static void throwAssertionErrorWithMessage(Object arg, String message) {
        throw new AssertionError(new StringBuilder(message).append(arg).toString());
    }

    /**
     * Throws a plain checked Exception with the given message through the same rethrow path.
     */
    public static void throwException(String message) {
        try {
            throw new Exception(message);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwIllegalStateMulti(String prefix, Object arg1, Object arg2) {
        throw new IllegalStateException(new StringBuilder(prefix).append(arg1).append(arg2).toString());
    }

    public static void throwRuntimeWithValue(Object value, String prefix) {
        throw new RuntimeException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static void throwIllegalStateWithMessage(Object obj, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(obj).toString());
    }

    public static void throwIoExceptionWrapped(Object obj, String value) {
        try {
            throw new IOException(new StringBuilder(value).append(obj).toString());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Generic erasure makes the cast to T unchecked, so a checked Throwable passes the compiler as
     * if it were unchecked. The RuntimeException return type only lets callers write throw
     * rethrow(th); the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable obj) throws T {
        throw (T) obj;
    }
}
