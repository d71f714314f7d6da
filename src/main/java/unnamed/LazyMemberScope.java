/*
 * Wraps a w71 scope and forwards its queries to the delegate returned by getDelegate. In mode 0
 * that delegate comes from calling invoke() on a v01 built from the module context and the given
 * function, on every access. In mode 1 it is the scope passed to the constructor. The a, e and g
 * queries forward unchanged in both modes, while in mode 1 the b, c and d results are
 * post-processed through xk2.i. In both modes, any lookup by name with index 0 ends in a
 * NullPointerException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Forwards to a delegate scope that is either computed lazily (mode 0) or given directly (mode 1).
 * In mode 1 the collected members are additionally filtered.
 */
public final class LazyMemberScope implements w71 {
   public final int mode;
   public final Object source;

   /**
    * Mode 0 requires a non-null module context. The function is wrapped in n00 before being handed
    * to v01.
    */
   public LazyMemberScope(z01 moduleContext, Function0 function0) {
      this.mode = 0;
      moduleContext.getClass();
      n00 wrapped = new n00(1, function0);
      this.source = new v01(moduleContext, wrapped);
   }

   @Override
   public final Set a() {
      return this.getDelegate().a();
   }

   @Override
   public Collection b(ya1 name, int index) {
      switch (this.mode) {
         case 1:
            name.getClass();

            switch (index) {
               case 0:
                  // throw null raises NullPointerException, so index 0 always fails.
                  throw null;
               default:
                  Collection functionNames = this.filterFunctions(name, index);
                  // Mode 1 runs the delegate's functions through xk2.i with hy0.E. Method c uses
                  // hy0.D instead, and d uses hy0.C.
                  return xk2.i(functionNames, hy0.E);
            }
         default:
            return this.filterFunctions(name, index);
      }
   }

   @Override
   public Collection c(ya1 name, int index) {
      switch (this.mode) {
         case 1:
            name.getClass();

            switch (index) {
               case 0:
                  throw null;
               default:
                  Collection variableNames = this.filterVariables(name, index);
                  return xk2.i(variableNames, hy0.D);
            }
         default:
            return this.filterVariables(name, index);
      }
   }

   @Override
   public Collection d(bz location, Function1 function1) {
      switch (this.mode) {
         case 1:
            location.getClass();

            Iterable orig = (Iterable)this.filterContributedClassifiers(location, function1);
            ArrayList matching = new ArrayList();
            ArrayList others = new ArrayList();

            for (Object item : orig) {
               nw descriptor = (nw)item;
               // Only ki descriptors go through xk2.i with hy0.C. All others skip it and are
               // passed to yo.e0 alongside that result.
               if (descriptor instanceof ki) {
                  matching.add(item);
               } else {
                  others.add(item);
               }
            }

            return yo.e0(xk2.i(matching, hy0.C), others);
         default:
            return this.filterContributedClassifiers(location, function1);
      }
   }

   @Override
   public final Set e() {
      return this.getDelegate().e();
   }

   @Override
   public final zn f(ya1 name, int index) {
      name.getClass();

      switch (index) {
         case 0:
            throw null;
         default:
            return this.getDelegate().f(name, index);
      }
   }

   @Override
   public final Set g() {
      return this.getDelegate().g();
   }

   public final w71 unwrap() {
      // Follows nested LazyMemberScope delegates recursively until it reaches one that is not a
      // LazyMemberScope. In mode 0, each level invokes the v01 source up to twice.
      if (this.getDelegate() instanceof LazyMemberScope) {
         w71 delegate = this.getDelegate();
         delegate.getClass();
         return ((LazyMemberScope)delegate).unwrap();
      } else {
         return this.getDelegate();
      }
   }

   public final Collection filterContributedClassifiers(bz location, Function1 nameFilter) {
      location.getClass();
      return this.getDelegate().d(location, nameFilter);
   }

   public final Collection filterVariables(ya1 name, int index) {
      name.getClass();

      switch (index) {
         case 0:
            throw null;
         default:
            return this.getDelegate().c(name, index);
      }
   }

   public final Collection filterFunctions(ya1 name, int index) {
      name.getClass();

      switch (index) {
         case 0:
            throw null;
         default:
            return this.getDelegate().b(name, index);
      }
   }

   public final w71 getDelegate() {
      int mode = this.mode;
      Object src = this.source;
      switch (mode) {
         case 0:
            // Mode 0 calls invoke() on the v01 each time, so any caching depends on v01 itself.
            return (w71)((v01)src).invoke();
         default:
            return (w71)src;
      }
   }

   public LazyMemberScope(w71 member) {
      this.mode = 1;
      this.source = member;
   }
}
