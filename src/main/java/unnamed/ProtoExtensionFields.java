/*
 * Declares protobuf extension descriptors that attach extra fields to message types through
 * ExtensionFactory: each constant names the message it extends (by its default instance), the
 * field number, the field type and the Java class of the value. Singular extensions also take a
 * default value and a message prototype; repeated ones take only the element's default instance.
 * Field numbers repeat across different extended messages but are unique within each one.
 */
package unnamed;

public abstract class ProtoExtensionFields {
  /**
   * For message-typed singular extensions, the signature default instance is passed both as the
   * field's default value and as the message prototype.
   */
  public static final ProtoExtension constructorMessageExtension =
      ExtensionFactory.newSingularExtension(ConstructorMessage.DEFAULT_INSTANCE,
          MethodSignatureMessage.DEFAULT_INSTANCE,
          MethodSignatureMessage.DEFAULT_INSTANCE,
          100,
          ProtoFieldType.MESSAGE,
          MethodSignatureMessage.class);
  public static final ProtoExtension functionMessageExtension =
      ExtensionFactory.newSingularExtension(FunctionMessage.DEFAULT_INSTANCE,
          MethodSignatureMessage.DEFAULT_INSTANCE,
          MethodSignatureMessage.DEFAULT_INSTANCE,
          100,
          ProtoFieldType.MESSAGE,
          MethodSignatureMessage.class);
  /**
   * Scalar extensions default to 0 (or false) and pass null where a message prototype would go,
   * since the value is not a message.
   */
  public static final ProtoExtension functionInt32Extension =
      ExtensionFactory.newSingularExtension(FunctionMessage.DEFAULT_INSTANCE,
          0,
          null,
          101,
          ProtoFieldType.INT32,
          Integer.class);
  /**
   * PropertyMessage follows the same 100/101 layout as FunctionMessage, with a property signature
   * in place of a method signature.
   */
  public static final ProtoExtension propertyMessageExtension =
      ExtensionFactory.newSingularExtension(PropertyMessage.DEFAULT_INSTANCE,
          PropertySignatureMessage.DEFAULT_INSTANCE,
          PropertySignatureMessage.DEFAULT_INSTANCE,
          100,
          ProtoFieldType.MESSAGE,
          PropertySignatureMessage.class);
  public static final ProtoExtension propertyInt32Extension =
      ExtensionFactory.newSingularExtension(PropertyMessage.DEFAULT_INSTANCE,
          0,
          null,
          101,
          ProtoFieldType.INT32,
          Integer.class);
  /**
   * Repeated extensions take the element prototype directly after the extended message, with no
   * default-value argument.
   */
  public static final ProtoExtension typeNestedExtension =
          ExtensionFactory.newRepeatedExtension(TypeMessage.DEFAULT_INSTANCE,
                  AnnotationMessage.DEFAULT_INSTANCE,
                  100,
                  ProtoFieldType.MESSAGE,
                  AnnotationMessage.class);
  /**
   * This boolean extension at 101 defaults to false.
   */
  public static final ProtoExtension typeBoolExtension =
          ExtensionFactory.newSingularExtension(TypeMessage.DEFAULT_INSTANCE,
                  false,
                  null,
                  101,
                  ProtoFieldType.BOOL,
                  Boolean.class);
  public static final ProtoExtension typeParameterNestedExtension =
          ExtensionFactory.newRepeatedExtension(TypeParameterMessage.DEFAULT_INSTANCE,
                  AnnotationMessage.DEFAULT_INSTANCE,
                  100,
                  ProtoFieldType.MESSAGE,
                  AnnotationMessage.class);
  /**
   * ClassMessage carries four extensions, numbered 101 to 104; numbers 101, 103 and 104 hold int32
   * values and 102 a repeated PropertyMessage list.
   */
  public static final ProtoExtension classInt32Extension =
          ExtensionFactory.newSingularExtension(ClassMessage.DEFAULT_INSTANCE,
                  0,
                  null,
                  101,
                  ProtoFieldType.INT32,
                  Integer.class);
  public static final ProtoExtension classPropertyExtension =
          ExtensionFactory.newRepeatedExtension(ClassMessage.DEFAULT_INSTANCE,
                  PropertyMessage.DEFAULT_INSTANCE,
                  102,
                  ProtoFieldType.MESSAGE,
                  PropertyMessage.class);
  public static final ProtoExtension classInt32ExtensionTwo =
          ExtensionFactory.newSingularExtension(ClassMessage.DEFAULT_INSTANCE,
                  0,
                  null,
                  103,
                  ProtoFieldType.INT32,
                  Integer.class);
  public static final ProtoExtension classInt32ExtensionThree =
          ExtensionFactory.newSingularExtension(ClassMessage.DEFAULT_INSTANCE,
                  0,
                  null,
                  104,
                  ProtoFieldType.INT32,
                  Integer.class);
  /**
   * PackageMessage mirrors the first two of ClassMessage's numbers: 101 for an int32 and 102 for
   * repeated properties.
   */
  public static final ProtoExtension packageInt32Extension =
          ExtensionFactory.newSingularExtension(PackageMessage.DEFAULT_INSTANCE,
                  0,
                  null,
                  101,
                  ProtoFieldType.INT32,
                  Integer.class);
  public static final ProtoExtension packagePropertyExtension =
          ExtensionFactory.newRepeatedExtension(PackageMessage.DEFAULT_INSTANCE,
                  PropertyMessage.DEFAULT_INSTANCE,
                  102,
                  ProtoFieldType.MESSAGE,
                  PropertyMessage.class);
}
