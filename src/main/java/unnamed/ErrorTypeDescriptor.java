/*
 * Error type for a given name. The constructor builds one error class descriptor with no type
 * parameters and a primary constructor, then initializes itself with a message of kind 9 built
 * from the class name and an empty string, with that class as its only member. Both refine methods
 * return this same object, and buildSignature builds a kind 9 message from the name and the
 * substitution's text.
 */
package unnamed;

public final class ErrorTypeDescriptor extends ErrorDescriptorBase {
   public ErrorTypeDescriptor(Identifier name) {
      super(ErrorMessageBuilder.defaultCategory, name, 3, 1, EmptyList.INSTANCE, Variance.DEFAULT_RESULT);
      ErrorClassDescriptor classDescriptor = new ErrorClassDescriptor(this, null, PlatformAdapter.EMPTY_SET, true, 1, AdConstants.DEFAULT);
      classDescriptor.initialize(EmptyList.INSTANCE, VarianceHolder.DEFAULT);
      String className = classDescriptor.getName().text;
      ErrorTypeSpec typeSpec = ErrorMessageBuilder.buildMessage(9, new String[]{className, ""});
      ErrorClassSpec classSpec = ErrorMessageBuilder.buildClassSpec(ErrorKind.ERROR_CLASS, new String[0]);
      classDescriptor.primaryConstructor = new ErrorConstructorDescriptor(classSpec, typeSpec, ErrorKind.ERROR_CLASS, EmptyList.INSTANCE, false, new String[0]);
      this.initialize(typeSpec, CollectionUtils.singletonList(classDescriptor), classDescriptor);
   }

   @Override
   public final String toString() {
      return this.getName().asString();
   }

   @Override
   public final ViewResult refineTypeWith(CreateRequest request) {
      return this;
   }

   @Override
   public final RefinedType refineType(CreateRequest request) {
      return this;
   }

   @Override
   public final MemberProvider buildSignature(TypeSubstitution substitution, TypeRefinement refinement) {
      return ErrorMessageBuilder.buildMessage(9, new String[]{this.getName().text, substitution.toString()});
   }
}
