/*
 * Thirty small single-argument functions packed into one Lambda class, each exposed as a shared
 * static instance whose kind byte picks a branch in invoke. They turn map entries into key=value
 * text, test declarations against a name set, wrap classes in handles or references, fetch
 * descriptor and type data, and build error-type fallbacks. They also render function and property
 * signatures, pick a single package member, and test reflected members for the static modifier.
 * Several branches only return a constant or cast the input back unchanged. Every instance passes
 * arity 1 to Lambda.
 */
package unnamed;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.ClassReference;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/** Single-argument lambdas; {@link #kind} selects which one runs. */
public final class ToStringTransform extends Lambda implements Function1 {
   public static final ToStringTransform ENTRY_TO_STRING = new ToStringTransform(1, (byte) 0);
   public static final ToStringTransform IS_IN_TARGET_NAMES = new ToStringTransform(1, (byte) 1);
   public static final ToStringTransform IS_FUNCTION_IN_TARGET_NAMES = new ToStringTransform(1, (byte) 2);
   public static final ToStringTransform TO_CLASS_HANDLE = new ToStringTransform(1, (byte) 3);
   public static final ToStringTransform TO_CLASS_REFERENCE = new ToStringTransform(1, (byte) 4);
   public static final ToStringTransform HAS_CLASSIFIER_MARKER = new ToStringTransform(1, (byte) 5);
   public static final ToStringTransform FUNCTION_TO_NULL = new ToStringTransform(1, (byte) 6);
   public static final ToStringTransform FUNCTION_TO_NULL_SECOND = new ToStringTransform(1, (byte) 7);
   public static final ToStringTransform FUNCTION_TO_NULL_THIRD = new ToStringTransform(1, (byte) 8);
   public static final ToStringTransform LOOKUP_DESCRIPTOR = new ToStringTransform(1, (byte) 9);
   public static final ToStringTransform TO_SEQUENCE = new ToStringTransform(1, (byte) 10);
   public static final ToStringTransform TO_EMPTY_TEXT = new ToStringTransform(1, (byte) 11);
   public static final ToStringTransform TYPE_IDENTITY = new ToStringTransform(1, (byte) 12);
   public static final ToStringTransform TO_ELLIPSIS = new ToStringTransform(1, (byte) 13);
   public static final ToStringTransform TYPE_IDENTITY_SECOND = new ToStringTransform(1, (byte) 14);
   public static final ToStringTransform HOLDER_VALUE = new ToStringTransform(1, (byte) 15);
   public static final ToStringTransform VALUE_TYPE = new ToStringTransform(1, (byte) 16);
   public static final ToStringTransform TO_ZERO = new ToStringTransform(1, (byte) 17);
   public static final ToStringTransform ALWAYS_TRUE = new ToStringTransform(1, (byte) 18);
   public static final ToStringTransform TYPE_TO_STRING = new ToStringTransform(1, (byte) 19);
   public static final ToStringTransform TYPE_TO_STRING_SECOND = new ToStringTransform(1, (byte) 20);
   public static final ToStringTransform ANNOTATION_TARGET_TYPE = new ToStringTransform(1, (byte) 21);
   public static final ToStringTransform SINGLE_PACKAGE_MEMBER = new ToStringTransform(1, (byte) 22);
   public static final ToStringTransform METHOD_RETURN_CLASS = new ToStringTransform(1, (byte) 23);
   public static final ToStringTransform CLASS_DESCRIPTION = new ToStringTransform(1, (byte) 24);
   public static final ToStringTransform FUNCTION_SIGNATURE_TEXT = new ToStringTransform(1, (byte) 25);
   public static final ToStringTransform PROPERTY_SIGNATURE_TEXT = new ToStringTransform(1, (byte) 26);
   public static final ToStringTransform IS_INSTANCE_MEMBER = new ToStringTransform(1, (byte) 27);
   public static final ToStringTransform ELEMENT_IDENTITY = new ToStringTransform(1, (byte) 28);
   public static final ToStringTransform IS_STATIC_MEMBER = new ToStringTransform(1, (byte) 29);
   public final byte kind;

   public ToStringTransform(int arity, byte kind) {
      super(arity);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object input) {
      // matches starts true and is cleared only by kind 2; annotationType is filled only by kind
      // 21.
      boolean matches = true;
      ItemType annotationType = null;
      switch (this.kind) {
         case 0: {
            // The key must be a String and the value non-null, since a plain value reaches
            // toString.
            Map.Entry entry = (Map.Entry) input;
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            String text;
            // Primitive arrays are tested before Object[] because they are not Object[] instances.
            // Arrays.toString shows their contents, so key "ids" with int[]{1, 2} gives "ids=[1,
            // 2]".
            if (value instanceof boolean[]) {
               text = Arrays.toString((boolean[]) value);
            } else if (value instanceof char[]) {
               text = Arrays.toString((char[]) value);
            } else if (value instanceof byte[]) {
               text = Arrays.toString((byte[]) value);
            } else if (value instanceof short[]) {
               text = Arrays.toString((short[]) value);
            } else if (value instanceof int[]) {
               text = Arrays.toString((int[]) value);
            } else if (value instanceof float[]) {
               text = Arrays.toString((float[]) value);
            } else if (value instanceof long[]) {
               text = Arrays.toString((long[]) value);
            } else if (value instanceof double[]) {
               text = Arrays.toString((double[]) value);
            } else if (value instanceof Object[]) {
               text = Arrays.toString((Object[]) value);
            } else {
               text = value.toString();
            }

            return key + "=" + text;
         }
         case 1: {
            DeclarationModel declaration = (DeclarationModel) input;
            int initMarker = NameRegistry.initMarker;
            // Returns a Boolean: true when the declaration's fully qualified name is in
            // TARGET_NAMES.
            return CollectionUtils2.containsElement(NameSets.TARGET_NAMES, DescriptorNames.fqNameOf(declaration));
         }
         case 2: {
            DeclarationModel declaration = (DeclarationModel) input;
            // Same test as kind 1, but any declaration that is not a FunctionModel gives false.
            if (declaration instanceof FunctionModel) {
               int initMarker = NameRegistry.initMarker;
               if (!CollectionUtils2.containsElement(NameSets.TARGET_NAMES, DescriptorNames.fqNameOf(declaration))) {
                  matches = false;
               }
            } else {
               matches = false;
            }
            return matches;
         }
         case 3:
            return new ClassHandle((Class) input);
         case 4:
            return new ClassReference((Class) input);
         case 5:
            // True only when the unwrapped type's declaration is a ClassifierMarker; a null
            // declaration fails instanceof.
            return ((UnwrappedTypeModel) input).getDeclaration() instanceof ClassifierMarker;
         case 6:
            // Kinds 6, 7 and 8 ignore the input and return null.
            return null;
         case 7:
            return null;
         case 8:
            return null;
         case 9:
            return DescriptorLookups.lookup((DeclarationModel) input);
         case 10:
            // Wrapped as a kind 1 SourceSequence, which casts the source to Iterable when
            // iterated.
            return new SourceSequence((IterableSource) input, (byte) 1);
         case 11:
            return "";
         case 12:
            // Kinds 12, 14 and 28 only cast, returning the input unchanged; another type throws
            // ClassCastException.
            return (ItemType) input;
         case 13:
            return "...";
         case 14:
            return (ItemType) input;
         case 15:
            return ((ValueHolder) input).value();
         case 16:
            return ((TypedValueDescriptor) input).getType();
         case 17:
            // Returns a boxed Integer zero, whatever the input.
            return 0;
         case 18:
            return Boolean.TRUE;
         case 19:
            return ((ItemType) input).toString();
         case 20:
            return ((ItemType) input).toString();
         case 21: {
            ModuleModel module = (ModuleModel) input;
            // Looks up the TARGET argument on the class that the module's built-ins find for
            // TARGET_CLASS. A missing argument leaves annotationType null.
            TypedDescriptor target = AnnotationArguments.findArgument(AnnotationNames.TARGET, module.getBuiltIns().findClass(ClassNames.TARGET_CLASS));
            if (target != null) {
               annotationType = ((TypedValueDescriptor) target).getType();
            }
            // fall back to an error type when the target argument has no type
            return annotationType == null ? ErrorTypes.create(ErrorTypeKind.UNMAPPED_ANNOTATION_TARGET_TYPE) : annotationType;
         }
         case 22: {
            ModuleModel module = (ModuleModel) input;
            // The member list comes from a lazily computed value, and only PackageMember entries
            // are kept. singleOrNull returns null for zero matches and also for two or more.
            List members = (List) LazyValues.getValue(module.getPackage(PackageNames.PACKAGE_NAME).members, PackageView.DELEGATED_PROPERTIES[0]);
            ArrayList found = new ArrayList<>();
            for (Object member : members) {
               if (member instanceof PackageMember) {
                  found.add(member);
               }
            }
            return (PackageMember) CollectionsKt.singleOrNull(found);
         }
         case 23:
            // Describes the method's return class the same way kind 24 describes a Class input.
            return ReflectTypes.describeClass(((Method) input).getReturnType());
         case 24:
            return ReflectTypes.describeClass((Class) input);
         case 25: {
            FunctionModel function = (FunctionModel) input;
            // The result reads "rendered declaration | signature string"; kind 26 builds the same
            // shape for properties.
            return new StringBuilder(Renderers.DEFAULT.render(function)).append(" | ").append(Signatures.ofFunction(function).asSignatureString()).toString();
         }
         case 26: {
            PropertyModel property = (PropertyModel) input;
            return new StringBuilder(Renderers.DEFAULT.render(property)).append(" | ").append(Signatures.ofProperty(property).asString()).toString();
         }
         case 27:
            // Kind 27 negates the static test of the default branch (kind 29), so every reflected
            // member satisfies exactly one of the two.
            return !Modifier.isStatic(((ReflectMember) input).getMember().getModifiers());
         case 28:
            return (NamedElement) input;
         default:
            return Modifier.isStatic(((ReflectMember) input).getMember().getModifiers());
      }
   }
}
