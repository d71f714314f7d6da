/*
 * Picks one shared access checker when the class loads. On Java 9 or later it wraps the reflective
 * canAccess method; on older versions, or when the lookup fails, it uses PlaceholderAdapterBase.
 * The base check reports every object as accessible.
 */
package unnamed;

import com.google.gson.internal.JavaVersion;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

public abstract class AccessChecker {
   public static final AccessChecker instance;

   static {
      AccessChecker checker;
      // AccessibleObject.canAccess is looked up only from version 9 on
      if (JavaVersion.getMajorJavaVersion() >= 9) {
         try {
            Method canAccess = AccessibleObject.class.getDeclaredMethod("canAccess", Object.class);
            checker = new MethodAccessChecker(canAccess);
         } catch (NoSuchMethodException e) {
            // A missing method leaves checker null, so the fallback below applies.
            checker = null;
         }
      } else {
         checker = null;
      }

      instance = checker == null ? new PlaceholderAdapterBase() : checker;
   }

   public boolean canAccess(Object receiver, AccessibleObject object) {
      return true;
   }
}
