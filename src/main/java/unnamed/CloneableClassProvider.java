/*
 * Serves a single Cloneable class descriptor to class lookups, matching one class id, one package
 * and one simple name, all taken from constants set in the static block. The descriptor comes from
 * a lazy holder created in the constructor with CloneableInitializer and is read through the
 * property reference in PROPERTIES.
 */
package unnamed;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

public final class CloneableClassProvider implements CloneableDescriptorSource {
   public static final ChartSeries[] PROPERTIES;
   public static final PlatformAdapter SERIALIZER;
   public static final PackageReference CLONEABLE_PACKAGE;
   public static final Identifier CLONEABLE_SIMPLE_NAME;
   public static final Input CLONEABLE_CLASS_ID;
   public final ModuleDescriptor moduleDescriptor;
   public final Function1 classFilter;
   public final StorageLazy cachedCloneable;

   public CloneableClassProvider(Variance storageManager, ModuleDescriptor moduleDescriptor) {
      Function1 filter = ToStringTransform.IDENTITY_FILTER;
      this.moduleDescriptor = moduleDescriptor;
      // The filter is always the identity filter; no constructor argument sets it.
      this.classFilter = filter;
      CloneableInitializer initializer = new CloneableInitializer(this, storageManager, (byte)5);
      this.cachedCloneable = new StorageLazy(storageManager, initializer);
   }

   @Override
   public final AbstractDescriptorBase findClass(Input classId) {
      if (classId.equals(CLONEABLE_CLASS_ID)) {
         ChartSeries property = PROPERTIES[0];
         // Reads the descriptor through the lazy holder using the single property reference; any
         // other class id falls through to null.
         return (CloneableDescriptor)PropertyDelegates.getValue(this.cachedCloneable, property);
      }

      return null;
   }

   @Override
   public final Collection getClassesInPackage(PackageReference packageName) {
      if (packageName.equals(CLONEABLE_PACKAGE)) {
         ChartSeries property = PROPERTIES[0];
         return CollectionUtils.listOf((CloneableDescriptor)PropertyDelegates.getValue(this.cachedCloneable, property));
      }

      // Other packages get the shared empty list rather than null.
      return EmptyList.INSTANCE;
   }

   @Override
   public final boolean hasClassName(PackageReference packageName, Identifier name) {
      // Both the name and the package must match.
      return name.equals(CLONEABLE_SIMPLE_NAME) && packageName.equals(CLONEABLE_PACKAGE);
   }

   static {
      ReflectionImpl reflection = ImplLoader.IMPL;
      ClassReference ownerClass = reflection.getOrCreateKotlinClass(CloneableClassProvider.class);
      // Describes a property named cloneable, which serves only as the delegate key when the lazy
      // holder is read.
      PROPERTIES = new ChartSeries[]{reflection.property1(new PropertyReference1Impl(ownerClass, "cloneable", "getCloneable()Lorg/jetbrains/kotlin/descriptors/impl/ClassDescriptorImpl;"))};
      SERIALIZER = new PlatformAdapter((byte)29);
      CLONEABLE_PACKAGE = PackageConstants.CLONEABLE_PACKAGE;
      ClassInfo cloneable = ClassConstants.CLONEABLE;
      CLONEABLE_SIMPLE_NAME = cloneable.getSimpleName();
      CLONEABLE_CLASS_ID = Input.of(cloneable.getClassId());
   }
}
