/*
 * Reads the Kotlin metadata stored in a compiled class header. For a file facade or multifile
 * class part it builds a member scope, and for a plain class it builds a parsed class record. Both
 * paths take the header's data, falling back to its incompatible data, and parse it together with
 * its string table through JvmProtoBufUtil. They then derive the version incompatibility, the
 * facade flag and the part kind from the header. The components field must be assigned before any
 * method that reads the configuration, because getComponents throws while it is null.
 */
package unnamed;

import kotlin.Pair;

import java.util.Set;

public final class MetadataScopeFactory {
   public static final Set CLASS_KINDS = CollectionUtils.setOf(ClassKind.CLASS);
   /**
    * createScope accepts only these two kinds, while createPackagePart accepts only CLASS_KINDS.
    */
   public static final Set FACADE_KINDS = ArrayUtils.toSet(new ClassKind[]{ClassKind.FILE_FACADE, ClassKind.MULTIFILE_CLASS_PART});
   public static final MetadataVersion VERSION_1_1_11;
   public static final MetadataVersion VERSION_1_1_13;
   public ComponentContainer components;

   static {
      new MetadataVersion(new int[]{1, 1, 2}, false);
      VERSION_1_1_11 = new MetadataVersion(new int[]{1, 1, 11}, false);
      VERSION_1_1_13 = new MetadataVersion(new int[]{1, 1, 13}, false);
   }

   public final JavaClassScope createScope(ClassContainer classContainer, KotlinJvmBinaryClass kotlinJvmBinaryClass) {
      kotlinJvmBinaryClass.getClass();
      KotlinClassHeader header = kotlinJvmBinaryClass.header;
      MetadataVersion metadataVersion = header.metadataVersion;
      String[] data = header.data;
      // Falls back to the incompatible copy, so a header written by an incompatible version is
      // still parsed; if both are null, the method returns null.
      if (data == null) {
         data = header.incompatibleData;
      }
      if (data != null) {
         ClassKind kind = header.kind;
         // Any kind outside FACADE_KINDS discards the data, which makes the method return null.
         if (!FACADE_KINDS.contains(kind)) {
            data = null;
         }
      } else {
         data = null;
      }
      if (data != null) {
         String[] strings = header.strings;
         if (strings != null) {
            Pair readPackageData;
            try {
               try {
                  // lets the checked parse exception be caught below
                  if (false) {
                     throw (ProtoParseException) null;
                  }
                  readPackageData = JvmProtoBufUtil.readPackageDataFrom(data, strings);
               } catch (ProtoParseException parseException) {
                  // The parse exception is wrapped with the class location, and the outer catch
                  // then decides whether to propagate it.
                  String message = "Could not read data from ".concat(kotlinJvmBinaryClass.getLocation());
                  throw new IllegalStateException(message, parseException);
               }
            } catch (Throwable error) {
               getComponents().configuration.getClass();
               // Any error is rethrown only when the header's version is compatible with CURRENT;
               // for an incompatible version the failure is absorbed and null is returned.
               if (metadataVersion.isCompatible(getLatestVersion())) {
                  throw error;
               }
               readPackageData = null;
            }
            if (readPackageData != null) {
               NameResolver nameResolver = (NameResolver) readPackageData.getFirst();
               PackageProto packageProto = (PackageProto) readPackageData.getSecond();
               createDescriptor(kotlinJvmBinaryClass);
               isFacadeFlagged(kotlinJvmBinaryClass);
               int partKind = getPartKind(kotlinJvmBinaryClass);
               ScopeContext scopeContext = new ScopeContext(kotlinJvmBinaryClass, packageProto, nameResolver, partKind);
               ComponentContainer components = getComponents();
               String debugName = "scope for " + scopeContext + " in " + classContainer;
               LazyValueComputer classNames = LazyValueComputer.INSTANCE;
               return new JavaClassScope(classContainer, packageProto, nameResolver, metadataVersion, scopeContext, components, debugName, classNames);
            }
         }
      }
      return null;
   }

   /**
    * Bit 0x20 rules out both special kinds. With it clear, 0x40 gives 2, otherwise 0x10 gives 3,
    * and anything else gives 1. For flags 0x50 the 0x40 test wins and returns 2; for 0x60 both
    * tests fail and the result is 1.
    */
   public final int getPartKind(KotlinJvmBinaryClass binaryClass) {
      getComponents().configuration.getClass();
      int flags = binaryClass.header.extraInt;
      if ((flags & 0x40) != 0 && (flags & 0x20) == 0) {
         return 2;
      }
      if ((flags & 0x10) != 0 && (flags & 0x20) == 0) {
         return 3;
      }
      return 1;
   }

   /**
    * Throws UninitializedPropertyAccessException naming components when the field was never set,
    * so the throw null after it is not reached.
    */
   public final ComponentContainer getComponents() {
      ComponentContainer components = this.components;
      if (components == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("components");
         throw null;
      }
      return components;
   }

   public final VersionIncompatibility createDescriptor(KotlinJvmBinaryClass kotlinJvmBinaryClass) {
      getComponents().configuration.getClass();
      KotlinClassHeader header = kotlinJvmBinaryClass.header;
      MetadataVersion actualVersion = header.metadataVersion;
      // Returns null when the header's version is compatible with CURRENT, so an incompatibility
      // record is built only for incompatible classes.
      if (header.metadataVersion.isCompatible(getLatestVersion())) {
         return null;
      }
      MetadataVersion expectedVersion = MetadataVersion.CURRENT;
      MetadataVersion ownVersion = getLatestVersion();
      MetadataVersion latestVersion = getLatestVersion();
      boolean strictSemantics = actualVersion.isStrictSemantics;
      latestVersion.getClass();
      MetadataVersion candidate;
      // A strict-semantics header is compared against CURRENT, and any other header against NEXT.
      if (strictSemantics) {
         candidate = expectedVersion;
      } else {
         candidate = MetadataVersion.NEXT;
      }
      int candidateMajor = candidate.major;
      int latestMajor = latestVersion.major;
      // Picks the larger of candidate and latest, by major and then by minor; candidate 1.5 beats
      // latest 1.4, while candidate 1.9 loses to latest 2.0. Since latest is CURRENT, the strict
      // branch always yields CURRENT.
      MetadataVersion supportedVersion = candidateMajor > latestMajor || candidateMajor >= latestMajor && candidate.minor > latestVersion.minor ? candidate : latestVersion;
      String location = kotlinJvmBinaryClass.getLocation();
      ClassId classId = ReflectClassUtils.getClassId(kotlinJvmBinaryClass.klass);
      return new VersionIncompatibility(actualVersion, expectedVersion, ownVersion, supportedVersion, location, classId);
   }

   public final MetadataVersion getLatestVersion() {
      getComponents().configuration.getClass();
      return MetadataVersion.CURRENT;
   }

   public final boolean isFacadeFlagged(KotlinJvmBinaryClass kotlinJvmBinaryClass) {
      getComponents().configuration.getClass();
      getComponents().configuration.getClass();
      KotlinClassHeader kotlinClassHeader = kotlinJvmBinaryClass.header;
      // True only when flag bit 2 is set and the version equals exactly 1.1.11.
      return (kotlinClassHeader.extraInt & 2) != 0 && kotlinClassHeader.metadataVersion.equals(VERSION_1_1_11);
   }

   public final Result createPackagePart(KotlinJvmBinaryClass kotlinJvmBinaryClass) {
      KotlinClassHeader header = kotlinJvmBinaryClass.header;
      MetadataVersion metadataVersion = header.metadataVersion;
      String[] data = header.data;
      if (data == null) {
         data = header.incompatibleData;
      }
      if (data != null) {
         ClassKind kind = header.kind;
         // Only the CLASS kind is accepted here; facade kinds go through createScope.
         if (!CLASS_KINDS.contains(kind)) {
            data = null;
         }
      } else {
         data = null;
      }
      if (data != null) {
         String[] strings = header.strings;
         if (strings != null) {
            Pair classPackageData;
            try {
               try {
                  // lets the checked parse exception be caught below
                  if (false) {
                     throw (ProtoParseException) null;
                  }
                  // Reads class data rather than package data; the surrounding error handling
                  // follows the same rule as in createScope.
                  classPackageData = JvmProtoBufUtil.readClassDataFrom(data, strings);
               } catch (ProtoParseException parseException) {
                  String message = "Could not read data from ".concat(kotlinJvmBinaryClass.getLocation());
                  throw new IllegalStateException(message, parseException);
               }
            } catch (Throwable error) {
               getComponents().configuration.getClass();
               if (metadataVersion.isCompatible(getLatestVersion())) {
                  throw error;
               }
               classPackageData = null;
            }
            if (classPackageData != null) {
               NameResolver nameResolver = (NameResolver) classPackageData.getFirst();
               ClassProto classProto = (ClassProto) classPackageData.getSecond();
               createDescriptor(kotlinJvmBinaryClass);
               isFacadeFlagged(kotlinJvmBinaryClass);
               int partKind = getPartKind(kotlinJvmBinaryClass);
               PartFlags partFlags = new PartFlags(kotlinJvmBinaryClass, partKind);
               // Bundles the name resolver and the parsed class with the header's version and the
               // part flags.
               return new Result(nameResolver, classProto, metadataVersion, partFlags);
            }
         }
      }
      return null;
   }
}
