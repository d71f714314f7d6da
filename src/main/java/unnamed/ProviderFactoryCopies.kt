package unnamed

// Functions moved out of unnamed/ProviderFactory.kt (this file stays on the left-out list): a copy,
// under scrambled names, of kotlin-reflect's Java type enhancement (JavaTypeEnhancement's private
// enhanceInflexible / enhancePossiblyFlexible, and DefinitelyNotNullType.makeDefinitelyNotNull,
// which ProviderFactory.tryWrapType now calls for real). Nothing in the build calls these; the
// types they name (QualifierLookup, Resolution, ArgResult, ...) are in the tree under no name.
object ProviderFactoryCopies {
        // mode: 1 = lower bound, 2 = upper bound, 3 = inflexible type
        @JvmStatic
        fun buildTypeWithArguments(
            model: AnnotatedTypeBase,
            contextualizer: QualifierLookup,
            typeArgumentsOffset: Int,
            mode: Int,
            qualifyNullabilityByItemInType: Boolean,
            dropModeSupplementaryInformation: Boolean,
        ): Resolution {
            // When both flags are true, every argument yields ArgResult(null, 0). Arguments then
            // consume no qualifier slots.
            val needToCreateSubstitutions = !(dropModeSupplementaryInformation && qualifyNullabilityByItemInType)
            // A mode-3 type with no arguments has nothing to enhance. It still consumes its own
            // slot.
            if (mode == 3 && model.arguments.isEmpty()) return Resolution(null, 1, false)
            val classifier = model.constructor.declarationDescriptor ?: return Resolution(null, 1, false)
            // Qualifiers for this type sit at typeArgumentsOffset. Its arguments start at the next
            // slot.
            val temp = contextualizer.invoke(typeArgumentsOffset)
            val substituteCollection: ClassifierRef? =
                if (mode != 3 && classifier is AbstractDescriptorBase) {
                    // A lower bound with a read-only qualifier swaps a mutable collection for its
                    // read-only class. An upper bound with a mutable qualifier swaps the other
                    // way. Mode 3 never swaps.
                    if (temp.mutability == Mutability.READ_ONLY && mode == 1 &&
                        CollectionKinds.mutableToReadOnly.containsKey(Transformer.identifierOf(classifier))
                    ) {
                        val readOnlyName = CollectionKinds.mutableToReadOnly[Transformer.identifierOf(classifier)]
                            ?: Illegal.argument("Given class ", classifier, " is not a mutable collection")
                        BuiltInsLookup.builtInsOf(classifier).classByName(readOnlyName)
                    } else if (temp.mutability == Mutability.MUTABLE && mode == 2 &&
                        CollectionKinds.readOnlyToMutable.containsKey(Transformer.identifierOf(classifier))
                    ) {
                        CollectionConversions.toMutableClass(classifier)
                    } else null
                } else null
            // Null means the nullability is left as is. Mode 3 never changes it.
            val compatibility: Boolean? =
                if (mode != 3) {
                    when (temp.flexibility) {
                        FlexibilityMode.NULLABLE -> true
                        FlexibilityMode.NOT_NULL -> false
                        else -> null
                    }
                } else null
            val substitutor = substituteCollection?.typeConstructor ?: model.constructor
            // Each argument advances offset by its own count. With offset 5 and two plain
            // arguments counting 1 each, offset ends at 8 and count is 3.
            var offset = typeArgumentsOffset + 1
            val arguments: List<TypedMember?> =
                model.arguments.zip(substitutor.parameters) { argument, parameter ->
                    val result: ArgResult =
                        if (!needToCreateSubstitutions) {
                            ArgResult(null, 0)
                        } else if (!argument.isStarProjection()) {
                            buildFlexibleType(
                                argument.type.unwrap(), contextualizer,
                                offset, dropModeSupplementaryInformation
                            )
                        } else if (contextualizer.invoke(offset).flexibility == FlexibilityMode.FORCE_FLEXIBILITY) {
                            val unwrapped = argument.type.unwrap()
                            ArgResult(
                                TypeChecker.flexibleType(
                                    UpperOrLower.lowerIfFlexible(unwrapped).withNullability(false),
                                    UpperOrLower.upperIfFlexible(unwrapped).withNullability(true)
                                ), 1
                            )
                        } else {
                            ArgResult(null, 1)
                        }
                    offset += result.count
                    val newPart = result.type
                    // An enhanced argument wins. Otherwise, after a collection swap, the old
                    // argument is re-projected onto the new constructor's parameter. Null keeps
                    // the original.
                    if (newPart != null) {
                        ProjectionFactory.create(newPart, argument.projectionKind(), parameter)
                    } else if (substituteCollection != null && !argument.isStarProjection()) {
                        ProjectionFactory.create(argument.type, argument.projectionKind(), parameter)
                    } else if (substituteCollection != null) TypeBuilderHelper.starProjection(parameter) else null
                }
            val count = offset - typeArgumentsOffset
            // When nothing changed, no type is built, but count is still returned so the caller's
            // offset advances.
            if (substituteCollection == null && compatibility == null && arguments.all { it == null }) {
                return Resolution(null, count, false)
            }
            val annotationGroups = listOfNotNull<AnnotationGroup>(
                model.annotations,
                if (substituteCollection == null) null else EnhancementMarkers.mutability,
                if (compatibility == null) null else EnhancementMarkers.nullability
            )
            val groupCount = annotationGroups.size
            if (groupCount == 0) Illegal.state("At least one Annotations object expected")
            val attributes = AttributeConversion.fromAnnotations(
                if (groupCount != 1) AnnotationsList(annotationGroups.toList(), 1) else annotationGroups.single()
            )
            // Null entries fall back to the original argument at the same position.
            val argumentsResult = arguments.zip(model.arguments) { new, old -> new ?: old }
            val newType =
                TypeChecker.buildType(
                    attributes,
                    substitutor,
                    argumentsResult,
                    compatibility ?: model.isMarkedNullable
                )
            val capabilities: AnnotatedTypeBase = if (temp.wrapNotNull) FlexibleWrapper(newType) else newType
            // This is true only when nullability changed under a warning-only qualifier. Callers
            // then attach the enhancement instead of replacing the type.
            val j = compatibility != null && temp.warningOnly
            return Resolution(capabilities, count, j)
        }

        @JvmStatic
        fun buildFlexibleType(
            contradiction: ResolvedType,
            contextualizer: QualifierLookup,
            typeArgumentsOffset: Int,
            dropModeSupplementaryInformation: Boolean,
        ): ArgResult {
            // Error types are left unchanged and consume one slot.
            if (CoroutineBitmapUtils.isErrorType(contradiction)) {
                return ArgResult(null, 1)
            }
            return when (contradiction) {
                is SecondaryClickListener -> {
                    val nullBoundInfo = contradiction is SyntheticFunction
                    val upperBound = contradiction.second
                    val lowerBound = contradiction.first
                    // Both bounds read from the same offset, and only the lower count is returned.
                    // Bounds must consume equal slot counts.
                    val lowerResult =
                        buildTypeWithArguments(
                            lowerBound, contextualizer,
                            typeArgumentsOffset, 1,
                            nullBoundInfo, dropModeSupplementaryInformation
                        )
                    val upperResult =
                        buildTypeWithArguments(
                            contradiction.second, contextualizer,
                            typeArgumentsOffset, 2, nullBoundInfo,
                            dropModeSupplementaryInformation
                        )
                    val type: ResolvedType? =
                        if (lowerResult.type != null || upperResult.type != null) {
                            // With no warning-only flag, a new flexible type is built from the
                            // enhanced or original bounds. SyntheticFunction keeps its own form.
                            if (!lowerResult.flag && !upperResult.flag) {
                                if (nullBoundInfo) {
                                    SyntheticFunction(lowerResult.type ?: lowerBound, upperResult.type ?: upperBound)
                                } else {
                                    TypeChecker.flexibleType(
                                        lowerResult.type ?: lowerBound,
                                        upperResult.type ?: upperBound
                                    )
                                }
                            } else {
                                val upper = upperResult.type
                                val enhancement: ResolvedType =
                                    if (upper != null) {
                                        TypeChecker.flexibleType(lowerResult.type ?: upper, upper)
                                    } else {
                                        // This cannot be null here: at least one bound changed and
                                        // upper did not.
                                        lowerResult.type!!
                                    }
                                TypeSubstitution.substituteTypeInternal(contradiction, enhancement)
                            }
                        } else null
                    ArgResult(type, lowerResult.count)
                }

                is AnnotatedTypeBase -> {
                    // A plain type uses mode 3, so no collection swap and no nullability change
                    // apply at this level.
                    val result =
                        buildTypeWithArguments(
                            contradiction, contextualizer, typeArgumentsOffset,
                            3, false, dropModeSupplementaryInformation
                        )
                    val type =
                        if (result.flag) {
                            TypeSubstitution.substituteTypeInternal(contradiction, result.type)
                        } else {
                            result.type
                        }
                    ArgResult(type, result.count)
                }

                else -> Illegal.noWhenBranch()
            }
        }

        @JvmStatic
        fun tryWrapType(type: ResolvedType, isLowerBound: Boolean): AnyIntersectionType? {
            // Returns null when the type needs no wrapping.
            if (type is AnyIntersectionType) return type
            val bl: Boolean
            if (type.constructor.declarationDescriptor !is TypeParameterRef && type !is DefaultSimpleType) {
                bl = false
            } else {
                val holder = type.constructor.declarationDescriptor as? IsSyntheticFunctionHolder
                // A holder that is not yet initialized is always wrapped.
                bl = if (holder != null && !holder.initialized) {
                    true
                } else if (isLowerBound && type.constructor.declarationDescriptor is TypeParameterRef) {
                    // A type-parameter lower bound is wrapped only if it is itself nullable.
                    TypeBuilderHelper.isNullable(type)
                } else {
                    !NullabilityChecker.hasNotNullSupertype(
                        TypeCheckerStates.create(false, null, 24),
                        UpperOrLower.lowerIfFlexible(type),
                        SupertypesPolicy.lowerIfFlexible
                    )
                }
            }
            if (bl) {
                if (type is SecondaryClickListener) {
                    // A flexible type's bounds must share one constructor before wrapping.
                    RangeHelper.checkSame(type.first.constructor, type.second.constructor)
                }
                return AnyIntersectionType(
                    UpperOrLower.lowerIfFlexible(type).withNullability(false),
                    isLowerBound
                )
            }
            return null
        }
}
