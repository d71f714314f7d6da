package unnamed;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

import com.kwad.sdk.pngencrypt.PngjException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

/**
 * Static helpers that never return normally; each builds and throws its exception. The type byte
 * only selects the curve in getInterpolation.
 */
public final class ExceptionThrowers implements Interpolator {
    public final byte type;

    public ExceptionThrowers(byte b) {
        this.type = b;
    }

    /**
     * Parts are joined without separators: obj "A", obj2 "B" and i 2 give a message ending "AB2".
     */
    public static void throwTypeBindingsError(int i, Object obj, Object obj2) {
        throw new IllegalArgumentException("Cannot create TypeBindings for class " + obj + obj2 + i);
    }

    public static void throwIllegalStateWithCode(int i, String str) {
        throw new IllegalStateException(new StringBuilder(str).append(i).toString());
    }

    public static void throwCastFailure(Object obj, Object obj2, Object obj3) {
        throw new RuntimeException("强转失败 context:" + obj + " wrapperContext:" + obj2 + " log:" + obj3);
    }

    public static void throwRuntime(Object obj, Object obj2) {
        // The empty-string prefix forces string concatenation, so null arguments appear as "null".
        throw new RuntimeException("" + obj + obj2);
    }

    public static void throwUnsupportedFor(Object obj, String str) {
        throw new UnsupportedOperationException(new StringBuilder(str).append(obj).toString());
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float value) {
        // Types 0 to 5 pick a fixed curve; every other byte, including negatives, falls to the
        // default branch.
        switch (this.type) {
            case 0:
                return Transition.a(value);
            case 1:
                return Transition.h(value);
            case 2:
                return Transition.f(value);
            case 3:
                return Transition.e(value);
            case 4:
                return Transition.c(value);
            case 5:
                return Transition.g(value);
            default:
                return Transition.b(value);
        }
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

    public static void throwProtocolException(String str, com.umeng.analytics.pro.bw bw) throws com.umeng.analytics.pro.ee {
        // bw.toString() is called directly, so a null bw raises NullPointerException instead of
        // the protocol exception.
        throw new com.umeng.analytics.pro.ee(new StringBuilder(str).append((Object) bw.toString()).toString());
    }

    public static void throwPushProtocolException(String str, com.xiaomi.push.ek ek) throws com.xiaomi.push.ic {
        // A null ek likewise raises NullPointerException first.
        throw new com.xiaomi.push.ic(new StringBuilder(str).append((Object) ek.toString()).toString());
    }

    public static void throwIllegalArgument(String str, Object obj, Object obj2, Object obj3) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString());
    }

    public static void throwIllegalStateWithValues(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).toString());
    }

    public static void throwRuntimeWithCause(String str, Throwable th) {
        throw new RuntimeException(str, th);
    }

    public static void wrapAndThrow(Throwable th) {
        throw new RuntimeException(th);
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void throwProtocolExceptionFor(Object obj, String str) throws com.umeng.analytics.pro.ee {
        throw new com.umeng.analytics.pro.ee(new StringBuilder(str).append((Object) obj.toString()).toString());
    }

    public static void throwFileNotFound(String str) throws FileNotFoundException {
        throw new FileNotFoundException(str);
    }

    public static void throwIllegalArgumentFor(Object obj, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).toString());
    }

    public static void throwIndexOutOfBounds(String str) {
        throw new IndexOutOfBoundsException(str);
    }

    public static void throwPngj(String str) {
        throw new PngjException(str);
    }

    // Throws the checked IOException without declaring it.
    public static void throwIOException(String str) {
        try {
            throw new IOException(str);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The cast to T is erased at runtime, so the original exception propagates unchanged. T is
     * inferred as an unchecked type at the call, so no throws clause is needed. The
     * RuntimeException return type only lets callers write throw; no value is ever returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exceptionToThrow) throws T {
        throw (T) exceptionToThrow;
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
