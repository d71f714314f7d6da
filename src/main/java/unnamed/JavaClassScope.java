/*
 * Serves one class's members lazily through AbstractLazyScope. The constructor builds a
 * ContextForClass and null-checked name lists from the proto before the superclass runs, then
 * keeps the owner's resolver key. Function listing and availability checks combine the
 * superclass's results with members from each MemberRule in the components' rules, queried with
 * that resolver.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class JavaClassScope extends AbstractLazyScope {
   public final ClassContainer ownerClass;
   public final String scopeName;
   public final ElementKey resolver;

   public JavaClassScope(ClassContainer ownerClass, PackageProto proto, TypeNameResolver nameResolver, KotlinParserFactory version, ProtectedNameRegion source, ScopeComponents components, String scopeName, Function0 namesProvider) {
      super(
              contextFor(ownerClass, proto, nameResolver, version, source, components),
              checkedList(proto.classNames),
              checkedList(proto.functionNames),
              checkedList(proto.propertyNames),
              namesProvider
      );
      this.scopeName = scopeName;
      // Throws ClassCastException unless the owner is a ClassContainerImpl; this resolver is the
      // one every rule lookup below receives.
      this.resolver = ((ClassContainerImpl) ownerClass).resolver;
      this.ownerClass = ownerClass;
   }

   // Builds the scope context before the super constructor runs.
   private static ContextForClass contextFor(
           ClassContainer ownerClass,
           PackageProto proto,
           TypeNameResolver nameResolver,
           KotlinParserFactory version,
           ProtectedNameRegion source,
           ScopeComponents components
   ) {
      // The super call cannot run statements first, so the checks live here; throw null raises
      // NullPointerException. ownerClass and source are not checked.
      if (proto == null) {
         throw null;
      }
      if (nameResolver == null) {
         throw null;
      }
      if (version == null) {
         throw null;
      }
      if (components == null) {
         throw null;
      }

      ProtoTypeTable typeTable = new ProtoTypeTable(Objects.requireNonNull(proto.fqName));

      ItemListMessage versionProto = proto.typeTable;
      if (versionProto == null) {
         throw null;
      }
      // The version table is built from the proto's typeTable field, which must be non-null.
      VersionTable versionTable = VersionTables.fromProto(versionProto);

      List emptyList = EmptyItems.INSTANCE;
      return new ContextForClass(components, nameResolver, ownerClass, typeTable, versionTable, version, source, null, emptyList);
   }

   @Override
   public final Collection getContributedFunctions(MemberFilter filter, Function1 addons) {
      if (filter == null) {
         throw null;
      }
      // Members from every rule are gathered in rule order and combined with the superclass's
      // functions; with no rules only the latter remain.
      Collection mutatedCollection = superFunctions(filter, addons);
      Iterable rules = ((ScopeComponents) this.context.container).rules;

      ArrayList ss = new ArrayList();
      Iterator rulesIterator = rules.iterator();
      while (rulesIterator.hasNext()) {
         MemberRule rule = (MemberRule) rulesIterator.next();
         Iterable members = rule.getMembers(resolver);
         CollectionHelper.addAll(ss, members);
      }

      return CollectionUtils2.plus(mutatedCollection, ss);
   }

   @Override
   public final ScopeMember getFunctionDescriptor(Identifier name, int index) {
      if (name == null) {
         throw null;
      } else if (index == 0) {
         throw null;
      } else {
         Objects.requireNonNull(((ScopeComponents) this.context.container).pool);
         if (index == 0) {
            throw null;
         } else {
            ClassContainer ownerClass = this.ownerClass;
            if (ownerClass == null) {
               throw null;
            } else if (name == null) {
               throw null;
            } else {
               ElementKey key = ((ClassContainerImpl) ownerClass).resolver;
               key.reset();

               name.getName();
               return super.getFunctionDescriptor(name, index);
            }
         }
      }
   }

   @Override
   public final QualifiedId createClassScope(Identifier name) {
      if (name == null) {
         throw null;
      }
      return new QualifiedId(this.resolver, name);
   }

   @Override
   public final boolean isFunctionAvailable(Identifier name) {
      if (name == null) {
         throw null;
      }

      // Declared names answer first, without asking any rule.
      boolean hasFunction = this.getFunctionNames().contains(name);
      if (hasFunction) {
         return true;
      }

      Iterable rules = ((ScopeComponents) this.context.container).rules;
      // An empty Collection returns false without an iterator; an empty non-Collection Iterable
      // also yields false after a zero-pass loop.
      if (rules instanceof Collection) {
         if (((Collection) rules).isEmpty()) {
            return false;
         }
      }

      Iterator rulesIterator = rules.iterator();
      while (rulesIterator.hasNext()) {
         MemberRule rule = (MemberRule) rulesIterator.next();
         // Stops at the first matching rule, so later rules are not asked.
         if (rule.matches(resolver, name)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final String toString() {
      return this.scopeName;
   }

   private static List checkedList(List list) {
      // Throws NullPointerException on null, so the superclass never receives a null name list.
      Objects.requireNonNull(list);
      return list;
   }
}
