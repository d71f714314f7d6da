/*
 * Static helpers build an exception, often with a message made by appending the arguments to a
 * prefix without separators, and throw it, so a caller can fail in one call. None of the static
 * helpers returns normally, though as void methods the compiler still treats code after a call as
 * reachable. Instances also act as a constraintlayout Interpolator whose byte type, fixed at
 * construction, picks a curve from Transition on every getInterpolation call. throwIOException and
 * its two delegates raise the checked IOException through the generic sneakyThrow cast instead of
 * a throws clause.
 */
package unnamed;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class ExceptionThrowers implements Interpolator {
    /**
     * Fixed at construction; getInterpolation reads it on every call to choose the curve.
     */
    public final byte type;

    public ExceptionThrowers(byte b) {
        this.type = b;
    }

    public static void throwTypeBindingsError(int i, Object obj, Object obj2) {
        // The values are appended as obj, obj2, then i with no separator, so obj "Foo", obj2 "<T>"
        // and i 2 give "...class Foo<T>2".
        throw new IllegalArgumentException("Cannot create TypeBindings for class " + obj + obj2 + i);
    }

    public static void throwIllegalStateWithCode(int i, String str) {
        // The code is appended straight after str, so str "bad state " and i 4 give "bad state 4".
        throw new IllegalStateException(new StringBuilder(str).append(i).toString());
    }

    public static void throwCastFailure(Object obj, Object obj2, Object obj3) {
        // The message labels the three values with fixed keys; a null value prints as "null"
        // through string concatenation.
        throw new RuntimeException("强转失败 context:" + obj + " wrapperContext:" + obj2 + " log:" + obj3);
    }

    public static void throwRuntime(Object obj, Object obj2) {
        // Starting from a String lets two Object values be concatenated; obj "a" and obj2 null
        // give "anull".
        throw new RuntimeException("" + obj + obj2);
    }

    public static void throwUnsupportedFor(Object obj, String str) {
        // str is the prefix and obj follows it, the reverse of the parameter order.
        throw new UnsupportedOperationException(new StringBuilder(str).append(obj).toString());
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float value) {
        // Types 0 to 5 pick a fixed curve; every other byte, including negatives, falls to the
        // default branch.
        // Type t is constraintlayout's Transition curve t (0 ease-in-out, 1 ease-in, 2 ease-out,
        // 3 linear, 4 bounce, 5 overshoot); any other type is 6, anticipate.
        int curve = (this.type >= 0 && this.type <= 5) ? this.type : 6;
        // The curve is fetched from Transition on each call and value is passed to it, so the
        // result is that curve's output for value.
        return Transition.getInterpolator(curve, null).getInterpolation(value);
    }

    public static void throwUnsupportedOperation(String str) {
        throw new UnsupportedOperationException(str);
    }

    public static void throwNullPointer(String str) {
        throw new NullPointerException(str);
    }

    public static void throwSecurity(String str) {
        throw new SecurityException(str);
    }

    public static void throwNoSuchElementWithMessage(String str) {
        throw new NoSuchElementException(str);
    }

    public static void throwIllegalArgument(String str, Object obj, Object obj2, Object obj3) {
        // Arguments follow str in order with no separators, so each caller must supply its own
        // spacing.
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString());
    }

    public static void throwIllegalStateWithValues(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).toString());
    }

    public static void throwRuntimeWithCause(String str, Throwable th) {
        // th is kept as the cause, so its stack trace appears under str in the wrapping
        // exception's trace.
        throw new RuntimeException(str, th);
    }

    public static void wrapAndThrow(Throwable th) {
        // With only a cause, the RuntimeException's message becomes th.toString(), or null if th
        // is null.
        throw new RuntimeException(th);
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    /**
     * Unlike throwIOException, this one declares its checked exception, so callers must catch or
     * declare it.
     */
    public static void throwFileNotFound(String str) throws FileNotFoundException {
        throw new FileNotFoundException(str);
    }

    public static void throwIllegalArgumentFor(Object obj, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwIndexOutOfBounds(String str) {
        throw new IndexOutOfBoundsException(str);
    }

    // Throws the checked IOException without declaring it.
    public static void throwIOException(String str) {
        // The catch receives the IOException just thrown and hands it to sneakyThrow, which
        // rethrows the same object.
        try {
            throw new IOException(str);
        } catch (Throwable e) {
            // The throw keyword only tells the compiler this path ends; sneakyThrow throws before
            // it can return a value.
            throw sneakyThrow(e);
        }
    }

    /**
     * T is inferred as RuntimeException at the call, so no checked exception needs declaring; the
     * cast is unchecked and erased, so the original object is thrown unchanged and the
     * RuntimeException return type is never produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exceptionToThrow) throws T {
        throw (T) exceptionToThrow;
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    // (Kept out, with no caller: throwProtocolException/throwProtocolExceptionFor,
    // throwPushProtocolException and throwPngj throw the UMeng (com.umeng.analytics.pro.ee), Xiaomi
    // push (com.xiaomi.push.ic) and Kuaishou ad (com.kwad.sdk.pngencrypt.PngjException) SDKs' own
    // exceptions; those SDKs are not served and have no stand-in, and nothing in the build uses them.)

    // The forms the view bindings and other callers use: each throws what its name says.

    public static void throwNullPointerException(String str) {
        throw new NullPointerException(str);
    }

    public static void throwException(String str) {
        throw new NullPointerException(str);
    }

    public static void fail(String str) {
        throw new NullPointerException(str);
    }

    public static void throwWithMessage(String str) {
        throw new NullPointerException(str);
    }

    public static void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    public static void throwIOError(String str) {
        // Delegates to throwIOException, so an undeclared checked IOException reaches the caller;
        // throwIo below does the same.
        throwIOException(str);
    }

    public static void throwIo(String str) {
        throwIOException(str);
    }

    public static void throwUnsupported(Object obj, String str) {
        throw new UnsupportedOperationException(new StringBuilder(str).append(obj).toString());
    }

    /**
     * Same exception as throwConcurrentModification, with no message.
     */
    public static void concurrentModification() {
        throw new ConcurrentModificationException();
    }
}
