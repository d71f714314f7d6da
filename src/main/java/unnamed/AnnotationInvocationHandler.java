/*
 * Answers every call on a runtime annotation proxy from a precomputed map of member values.
 * toString and hashCode return the values of two lazies, so each is computed only when first asked
 * for; annotationType returns the stored class; a one-argument equals compares member by member
 * through reflection. Any other method name is looked up in the map, and a name the map lacks
 * throws KotlinReflectionInternalError.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.collections.ArraysKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError;

// Backs a proxy annotation instance with a map of member values.
public final class AnnotationInvocationHandler implements InvocationHandler {
    /**
     * toStringCall must yield a String and hashCodeCall a Number, or the casts in invoke fail;
     * methods lists the members that equals compares, and values needs an entry for each member
     * name the proxy is asked for.
     */
    public AnnotationInvocationHandler(Class<?> type, Map<String, Object> values, Lazy toStringCall, Lazy hashCodeCall, List<Method> methods) {
        super();
        this.type = type;
        this.values = values;
        this.toStringValue = toStringCall;
        this.hashCodeValue = hashCodeCall;
        this.methods = methods;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] params) throws Throwable {
        String name = method.getName();
        if (name != null) {
            // Each case rechecks the name with equals because different strings can share a hash
            // code; a failed check falls through to the next case's check and then to the code
            // below the switch.
            switch (name.hashCode()) {
                case -1776922004:
                    if (name.equals("toString")) {
                        return (String) toStringValue.getValue();
                    }
                case 147696667:
                    if (name.equals("hashCode")) {
                        // The lazy's Number is narrowed with intValue to match hashCode's int
                        // return type.
                        return ((Number) hashCodeValue.getValue()).intValue();
                    }
                case 1444986633:
                    if (name.equals("annotationType")) {
                        return type;
                    }
            }
        }
        // Only equals with exactly one argument is handled here; any other arity goes on to the
        // map lookup below.
        if (Intrinsics.areEqual(name, "equals") && params != null && params.length == 1) {
            Object annotation = ArraysKt.single(params);
            // A null or non-annotation argument leaves ann null, so annType is null, differs from
            // type, and equals returns false.
            Annotation ann = (annotation instanceof Annotation) ? (Annotation) annotation : null;
            Object annType = ann != null ? JvmClassMappingKt.getJavaClass(JvmClassMappingKt.getAnnotationClass(ann)) : null;
            if (Intrinsics.areEqual(annType, type)) {
                // Each listed member is invoked reflectively on the other annotation and compared
                // with the stored value; the first mismatch returns false at once.
                for (Object entry : methods) {
                    Method m = (Method) entry;
                    Object expected = values.get(m.getName());
                    Object actual = m.invoke(annotation);
                    // Arrays need content comparison because equals on arrays compares identity;
                    // the branch follows the stored value's array type, and the other side is cast
                    // to it, so stored int[]{1, 2} against returned int[]{1, 2} matches.
                    if (expected instanceof boolean[]) {
                        boolean[] boolArray = (boolean[]) expected;
                        if (!Arrays.equals(boolArray, (boolean[]) actual)) {
                            return false;
                        }
                    } else if (expected instanceof char[]) {
                        char[] charArray = (char[]) expected;
                        if (!Arrays.equals(charArray, (char[]) actual)) {
                            return false;
                        }
                    } else if (expected instanceof byte[]) {
                        byte[] byteArray = (byte[]) expected;
                        if (!Arrays.equals(byteArray, (byte[]) actual)) {
                            return false;
                        }
                    } else if (expected instanceof short[]) {
                        short[] shortArray = (short[]) expected;
                        if (!Arrays.equals(shortArray, (short[]) actual)) {
                            return false;
                        }
                    } else if (expected instanceof int[]) {
                        int[] intArray = (int[]) expected;
                        if (!Arrays.equals(intArray, (int[]) actual)) {
                            return false;
                        }
                    } else if (expected instanceof float[]) {
                        float[] floatArray = (float[]) expected;
                        if (!Arrays.equals(floatArray, (float[]) actual)) {
                            return false;
                        }
                    } else if (expected instanceof long[]) {
                        long[] longArray = (long[]) expected;
                        if (!Arrays.equals(longArray, (long[]) actual)) {
                            return false;
                        }
                    } else if (expected instanceof double[]) {
                        double[] doubleArray = (double[]) expected;
                        if (!Arrays.equals(doubleArray, (double[]) actual)) {
                            return false;
                        }
                    } else if (expected instanceof Object[]) {
                        Object[] objArray = (Object[]) expected;
                        if (!Arrays.equals(objArray, (Object[]) actual)) {
                            return false;
                        }
                    } else {
                        // Non-array values use a null-aware equals.
                        if (Intrinsics.areEqual(expected, actual)) {
                            continue;
                        }
                        return false;
                    }
                }
            } else {
                return false;
            }
            // Reached only when every member matched; with an empty methods list any annotation of
            // the same type counts as equal.
            return true;
        } else if (!values.containsKey(name)) {
            // The message lists the method and all its arguments joined by commas, with no limit
            // on their count; a null params array is shown as no arguments.
            String obj = new StringBuilder("Method is not supported: ").append(method).append(" (args: ").append(ArraysKt.joinToString(params == null ? new Object[0] : params, ", ", "", "", -1, "...", null)).append(')').toString();
            throw new KotlinReflectionInternalError(obj);
        } else {
            // Member values are returned as stored, so an array value is the same instance on
            // every call.
            return values.get(name);
        }
    }

    
    /**
     * Returned by annotationType, and the type that the other side of equals must have.
     */
    public final Class<?> type;
    public final Map<String, Object> values;
    public final Lazy toStringValue;
    public final Lazy hashCodeValue;
    public final List<Method> methods;
}
