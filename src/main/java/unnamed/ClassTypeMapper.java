/*
 * Projects a type by replacing its arguments through a shared type mapper. projectTypeArgument
 * resolves type parameters recursively, then substitutes the lower and upper bounds of a possibly
 * flexible type separately, each with its own flag set. Each substitution yields the new type and
 * whether any arguments were replaced. Those two flags decide between intersecting the bounds and
 * keeping a flexible type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ClassTypeMapper extends TypeSubstitutor {
   /**
    * Both flag sets start from the same options and differ only in the first value given to
    * copyWith: 3 here and 2 in LOWER_FLAGS. projectTypeArgument passes this set along with the
    * lower bound.
    */
   public static final TypeAttributes UPPER_FLAGS = TypeAttributes.copyWith(FuelRecordChecks.createOptions(2, false, null, 5), 3, false, null, null, 61);
   public static final TypeAttributes LOWER_FLAGS = TypeAttributes.copyWith(FuelRecordChecks.createOptions(2, false, null, 5), 2, false, null, null, 61);
   public final HttpClientFactory typeMapper = new HttpClientFactory(new AppHelper((byte)2));

   @Override
   public final TypedMember toTypeProjection(Annotations type) {
      return new TypeProjection(this.projectTypeArgument(type, new TypeAttributes(2, false, false, null, 62)));
   }

   public final Pair createSubstitutedConstructor(AnnotatedTypeBase type, AbstractDescriptorBase descriptor, TypeAttributes attributes) {
      // With no type parameters there is nothing to substitute, so the type is returned unchanged
      // with false.
      if (type.getConstructor().getParameters().isEmpty()) {
         return new Pair(type, Boolean.FALSE);
      } else if (AppUtils.isArrayType(type)) {
         // Array types keep the arity of their single argument and only project its type
         // recursively, using the caller's attributes.
         TypedMember argument = (TypedMember)type.getArguments().get(0);
         int arity = argument.getArity();
         Annotations argumentType = argument.getType();
         Annotations projected = this.projectTypeArgument(argumentType, attributes);
         List arguments = CollectionUtils.singletonList(new TypeProjection(arity, projected));
         AnnotatedTypeBase substituted = TypeChecker.createTypeWithArguments(type.getOuter(), type.getConstructor(), arguments, type.isNullable());
         return new Pair(substituted, Boolean.FALSE);
      } else if (CoroutineBitmapUtils.hasJavaSourceOrigin(type)) {
         // A type for which hasJavaSourceOrigin holds becomes a raw-type error type named after
         // its constructor.
         ErrorType errorType = ErrorMessageBuilder.createErrorType(ErrorTypeKind.ERROR_RAW_TYPE, new String[]{type.getConstructor().toString()});
         return new Pair(errorType, Boolean.FALSE);
      } else {
         MemberProvider memberProvider = descriptor.getMemberProvider(this);
         TypeSubstitution outer = type.getOuter();
         TypeConstructor constructor = descriptor.getConstructor();
         List parameters = descriptor.getConstructor().getParameters();
         Iterable parameterIterable = (Iterable)parameters;
         ArrayList arguments = new ArrayList(IterableUtils.collectionSizeOrDefault(parameterIterable, 10));

         for (PrimitiveType parameter : (Iterable<PrimitiveType>)parameterIterable) {
            HttpClientFactory mapper = this.typeMapper;
            // Each declared parameter becomes either a star projection or a mapped argument, based
            // on the mapper's replacement for that parameter under the given attributes.
            arguments.add(AppHelper.replaceWithStarProjectionOrMapped(parameter, attributes, mapper, mapper.replaceWithNonEmpty(parameter, attributes)));
         }

         AnnotatedTypeBase substituted = TypeChecker.createSubstitutedType(outer, constructor, arguments, type.isNullable(), memberProvider, new ListMapper(descriptor, this, type, attributes));
         return new Pair(substituted, Boolean.TRUE);
      }
   }

   public final Annotations projectTypeArgument(Annotations type, TypeAttributes attributes) {
      PlatformAnnotater declaration = type.getConstructor().getDeclarationDescriptor();
      if (declaration instanceof PrimitiveType) {
         PrimitiveType parameter = (PrimitiveType)declaration;
         TypeAttributes boundAttributes = TypeAttributes.copyWith(attributes, 0, true, null, null, 59);
         // A type parameter is replaced by the mapper's result under attributes copied with the
         // true flag, then projected again. A replacement that is itself a parameter is therefore
         // resolved in turn.
         return this.projectTypeArgument(this.typeMapper.replaceWithNonEmpty(parameter, boundAttributes), attributes);
      } else if (!(declaration instanceof AbstractDescriptorBase)) {
         Logger2.reportUnexpected(declaration, "Unexpected declaration kind: ");
         return null;
      } else {
         PlatformAnnotater upperDeclaration = ReflectionSupport.upperIfFlexible(type).getConstructor().getDeclarationDescriptor();
         if (!(upperDeclaration instanceof AbstractDescriptorBase)) {
            throw new IllegalStateException(("For some reason declaration for upper bound is not a class but \"" + upperDeclaration + "\" while for lower it's \"" + declaration + '\"').toString());
         } else {
            Pair lowerResult = this.createSubstitutedConstructor(ReflectionSupport.lowerIfFlexible(type), (AbstractDescriptorBase)declaration, UPPER_FLAGS);
            AnnotatedTypeBase lower = (AnnotatedTypeBase)lowerResult.first;
            boolean lowerSubstituted = (Boolean)lowerResult.second;
            Pair upperResult = this.createSubstitutedConstructor(ReflectionSupport.upperIfFlexible(type), (AbstractDescriptorBase)upperDeclaration, LOWER_FLAGS);
            AnnotatedTypeBase upper = (AnnotatedTypeBase)upperResult.first;
            boolean upperSubstituted = (Boolean)upperResult.second;
            // Example: if neither bound's constructor has parameters, both calls return false and
            // the bounds are intersected. Any real substitution keeps them as a flexible type.
            if (!lowerSubstituted && !upperSubstituted) {
               return TypeChecker.intersectTypes(lower, upper);
            }

            return new FlexibleTypeImpl(lower, upper);
         }
      }
   }
}
