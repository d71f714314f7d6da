/*
 * Looks up Throwable.addSuppressed by reflection once, when the class loads. Code can then add
 * suppressed exceptions where the method exists and detect its absence from the null field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.Method;

public abstract class ThrowableReflection {

    // 参数为单个 Throwable 的 addSuppressed 方法，找不到时为 null
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        Method found = null;
        for (Method method : methods) {
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class[] parameterTypes = method.getParameterTypes();
                Object single = null;
                // single stays null unless the method has exactly one parameter, so the comparison
                // below rejects addSuppressed overloads with any other number of parameters.
                if (parameterTypes.length == 1) {
                    single = parameterTypes[0];
                }
                if (Intrinsics.areEqual(single, Throwable.class)) {
                    found = method;
                    break;
                }
            }
        }
        addSuppressedMethod = found;
        // getSuppressed 的查找结果未被使用
        for (Method method : methods) {
            if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
