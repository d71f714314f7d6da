/*
 * Builds constructor, function, property and value-parameter descriptors from serialized proto
 * messages. Names come from the context's name resolver and types from its type table. For each
 * member, integer flag words are decoded into modality, visibility, member kind and boolean
 * properties. The descriptor is created first and then used as the owner of a child context, and
 * that child context resolves type parameters, receivers and value parameters before the
 * descriptor is initialized. Annotations are not read at build time: they are wrapped in loaders
 * that run on the storage manager, and only when a HAS_ANNOTATIONS bit is set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MemberDeserializer {
    /**
     * The shared source of the container, name resolver, type table, version requirements,
     * container source and components used by every method here.
     */
    public final DeserializationContext context;
    /**
     * Built once from the components' package fragment provider and notFoundClasses.
     */
    public final ExtensionWriter extensionWriter;

    public MemberDeserializer(DeserializationContext deserializationContext) {
        this.context = deserializationContext;
        DeserializationComponents components = (DeserializationComponents) deserializationContext.components;
        this.extensionWriter = new ExtensionWriter(components.packageFragmentProvider, components.notFoundClasses);
    }

    /**
     * Maps a containing declaration to the proto container used for parameter annotations. A
     * ClassContainer is read as a PackageFragment and gets a new PackageProtoContainer for its
     * fqName. A LazyClassDescriptor supplies its own container. Anything else gives null, and
     * loadValueParameters then skips annotations.
     */
    public final ProtoContainer resolveContainer(Content content) {
        if (content instanceof ClassContainer) {
            return new PackageProtoContainer(((PackageFragment) (ClassContainer) content).fqName, (NameResolver) this.context.nameResolver, (TypeTable) this.context.typeTable, (ContainerSource) this.context.containerSource);
        } else if (content instanceof LazyClassDescriptor) {
            return ((LazyClassDescriptor) content).protoContainer;
        } else {
            return null;
        }
    }

    /**
     * Returns lazy annotations only when HAS_ANNOTATIONS is set in the flags i, and otherwise the
     * shared EMPTY set. i2 tells the loader which kind of member it reads: callers pass 1 for
     * constructors and functions, 2 for properties, 3 for getters and 4 for setters.
     */
    public final SetLike loadAnnotations(Builder builder, int i, int i2) {
        if (Flags.HAS_ANNOTATIONS.get(i)) {
            return new DeserializedAnnotations(((DeserializationComponents) this.context.components).storageManager, new AnnotationsLoader(this, builder, i2, (byte) 0));
        }
        return AnnotationDefaults.EMPTY;
    }

    /**
     * Same rule as loadAnnotations, but for a property's field annotations. loadProperty calls it
     * once with false and once with true to fill its two AnnotatedField wrappers.
     */
    public final SetLike loadPropertyAnnotations(ProtoProperty protoProperty, boolean z) {
        if (Flags.HAS_ANNOTATIONS.get(protoProperty.flags)) {
            return new DeserializedAnnotations(((DeserializationComponents) this.context.components).storageManager, new PropertyAnnotationsLoader(this, z, protoProperty));
        }
        return AnnotationDefaults.EMPTY;
    }

    /**
     * The current container must be a class descriptor, because of the cast. Value parameters are
     * loaded in a child context that has no type parameters, because constructors declare none
     * here.
     */
    public final DeserializedClassDescriptor loadConstructor(ProtoConstructor protoConstructor, boolean z) {
        Content container = (Content) this.context.container;
        AbstractDescriptorBase classDescriptor = (AbstractDescriptorBase) container;
        DeserializedClassDescriptor deserializedClassDescriptor = new DeserializedClassDescriptor(classDescriptor, null, loadAnnotations(protoConstructor, protoConstructor.flags, 1), z, 1, protoConstructor, (NameResolver) this.context.nameResolver, (TypeTable) this.context.typeTable, (FlexibleKind) this.context.versionRequirements, (ContainerSource) this.context.containerSource, null);
        List e = protoConstructor.valueParameters;
        List loadValueParameters = ((MemberDeserializer) DeserializationContext.childContext(this.context, deserializedClassDescriptor, EmptyList.INSTANCE).memberDeserializer).loadValueParameters(e, protoConstructor, 1);
        // Unknown visibilities fall back to PRIVATE
        DescriptorVisibility visibility = DescriptorVisibilities.PRIVATE;
        ProtoTypeFlag dp = (ProtoTypeFlag) Flags.VISIBILITY.get(protoConstructor.flags);
        // A null visibility maps to -1, which matches no case, so visibility stays PRIVATE. Mapped
        // indexes 1 to 6 choose the visibilities below, and index 2 gives PRIVATE explicitly.
        switch (dp == null ? -1 : ProtoEnumMappings.$SwitchMap$unnamed$ProtoTypeFlag[dp.ordinal()]) {
            case 1:
                visibility = DescriptorVisibilities.INTERNAL;
                break;
            case 2:
                visibility = DescriptorVisibilities.PRIVATE;
                break;
            case 3:
                visibility = DescriptorVisibilities.PROTECTED;
                break;
            case 4:
                visibility = DescriptorVisibilities.PUBLIC;
                break;
            case 5:
                visibility = DescriptorVisibilities.PRIVATE_TO_THIS;
                break;
            case 6:
                visibility = DescriptorVisibilities.LOCAL;
                break;
        }
        deserializedClassDescriptor.initialize(loadValueParameters, visibility);
        // The constructor returns the class's default type, and isExpect is copied from the class
        // instead of read from the constructor's flags.
        deserializedClassDescriptor.setReturnType(classDescriptor.getDefaultType());
        deserializedClassDescriptor.isExpect = classDescriptor.isExpect();
        deserializedClassDescriptor.hasStableParameterNames = !Flags.HAS_UNSTABLE_CONSTRUCTOR_PARAMETER_NAMES.get(protoConstructor.flags);
        return deserializedClassDescriptor;
    }

    public final DeserializedFunction loadFunction(ProtoFunction protoFunction) {
        EmptyAnnotations emptyAnnotations = AnnotationDefaults.EMPTY;
        TypeTable typeTable = (TypeTable) this.context.typeTable;
        int i = protoFunction.bitField;
        // Without the new flags field the old packed flags are converted
        int i2 = (i & 1) == 1 ? protoFunction.flags : (protoFunction.oldFlags >> 8 << 6) + (protoFunction.oldFlags & 63);
        SetLike loadAnnotations = loadAnnotations(protoFunction, i2, 1);
        SetLike setLike = emptyAnnotations;
        if (((i & 32) == 32) || ((i & 64) == 64)) {
            setLike = new TargetedAnnotations(((DeserializationComponents) this.context.components).storageManager, new AnnotationsLoader(this, protoFunction, 1, (byte) 1));
        }
        // A function whose fully qualified name equals SUSPEND_FUNCTION_NAME gets empty version
        // requirements. Every other function takes the context's version requirements.
        FlexibleKind fk = DescriptorUtils.fqNameSafe((Content) this.context.container).child(NameResolverUtils.getName((NameResolver) this.context.nameResolver, protoFunction.name)).equals(BuiltInNames.SUSPEND_FUNCTION_NAME) ? FlexibleKind.EMPTY : (FlexibleKind) this.context.versionRequirements;
        Identifier name = NameResolverUtils.getName((NameResolver) this.context.nameResolver, protoFunction.name);
        ProtoMemberKind memberKind = (ProtoMemberKind) Flags.MEMBER_KIND.get(i2);
        int kindIndex;
        if (memberKind == null) {
            kindIndex = -1;
        } else {
            kindIndex = ProtoEnumMappings.$SwitchMap$unnamed$ProtoMemberKind[memberKind.ordinal()];
        }
        // Unknown member kinds fall back to the first kind
        int kind;
        // The nested tests give kind = index for indexes 1 to 4. A null member kind (index -1) or
        // any other index gives kind 1.
        if (kindIndex != 1) {
            kind = 2;
            if (kindIndex != 2) {
                kind = 3;
                if (kindIndex != 3) {
                    kind = 4;
                    if (kindIndex != 4) {
                        kind = 1;
                    }
                }
            }
        } else {
            kind = 1;
        }
        // The descriptor is created before its parts because the child context, the receivers and
        // the value parameters all need it as their owner. It is completed by initialize further
        // down.
        DeserializedFunction function = new DeserializedFunction((Content) this.context.container, null, loadAnnotations, name, kind, protoFunction, (NameResolver) this.context.nameResolver, typeTable, fk, (ContainerSource) this.context.containerSource, null);
        List i3 = protoFunction.typeParameters;
        DeserializationContext n = DeserializationContext.childContext(this.context, function, i3);
        ProtoDescriptorHolder h = (ProtoDescriptorHolder) n.descriptorHolder;
        // The inline receiver type wins over the type-table id. With neither bit set there is no
        // extension receiver.
        ProtoType j = ((protoFunction.bitField & 32) == 32) ? protoFunction.receiverType : (protoFunction.bitField & 64) == 64 ? typeTable.get(protoFunction.receiverTypeId) : null;
        Annotations g = j != null ? h.type(j) : null;
        ReceiverParameter extensionReceiver = g != null ? StorageUtils.createExtensionReceiver(function, g, setLike) : null;
        Content container = (Content) this.context.container;
        // Only functions inside a class-like descriptor get a dispatch receiver; top-level
        // functions get null.
        DispatchReceiver dispatchReceiver = container instanceof AbstractDescriptorBase ? ((AbstractDescriptorBase) container).getThisAsReceiverParameter() : null;
        List l = protoFunction.contextReceiverTypes;
        // The inline list of context receiver types is used when it is non-empty. Otherwise each
        // id is resolved through the type table, and if both lists are empty the result is an
        // empty list.
        if (((Collection) l).isEmpty()) {
            l = null;
        }
        if (l == null) {
            List m = protoFunction.contextReceiverTypeIds;
            Iterable<Integer> iterable = m;
            ArrayList arrayList = new ArrayList(CollectionMapKt.collectionSizeOrDefault(iterable, 10));
            for (Integer num : iterable) {
                arrayList.add(typeTable.get(num.intValue()));
            }
            l = arrayList;
        }
        Iterable<ProtoType> iterable2 = l;
        ArrayList arrayList2 = new ArrayList();
        int i4 = 0;
        // The running index becomes the context receiver's position. The overflow check stops the
        // int index from going negative. Null receivers are skipped, so positions in the list can
        // have gaps.
        for (ProtoType protoType : iterable2) {
            int i5 = i4 + 1;
            if (i4 < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            ReceiverParameter g2 = StorageUtils.createContextReceiver(function, h.type(protoType), null, emptyAnnotations, i4);
            if (g2 != null) {
                arrayList2.add(g2);
            }
            i4 = i5;
        }
        List b2 = h.getOwnTypeParameters();
        MemberDeserializer i6 = (MemberDeserializer) n.memberDeserializer;
        List o = protoFunction.valueParameters;
        // Value parameters go through the child context's deserializer, so their types can refer
        // to the function's own type parameters. Modality and visibility come from the converted
        // flags i2.
        function.initialize(extensionReceiver, dispatchReceiver, arrayList2, b2, i6.loadValueParameters(o, protoFunction, 1), h.type(CommonUtils.functionReturnType(protoFunction, typeTable)), ProviderFactory.modality((ProtoModality) Flags.MODALITY.get(i2)), ObjectUtils.visibility((ProtoTypeFlag) Flags.VISIBILITY.get(i2)), ExtraHeaders.INSTANCE);
        // The boolean traits are set after initialize and all come from the same flag word i2.
        function.isOperator = Flags.IS_OPERATOR.get(i2);
        function.isInfix = Flags.IS_INFIX.get(i2);
        function.isExternal = Flags.IS_EXTERNAL_FUNCTION.get(i2);
        function.isInline = Flags.IS_INLINE.get(i2);
        function.isTailrec = Flags.IS_TAILREC.get(i2);
        function.isSuspend = Flags.IS_SUSPEND.get(i2);
        function.isExpect = Flags.IS_EXPECT_FUNCTION.get(i2);
        function.hasStableParameterNames = !Flags.HAS_UNSTABLE_FUNCTION_PARAMETER_NAMES.get(i2);
        return function;
    }

    /**
     * Follows the same pattern as loadFunction, with a getter, a setter and constant initializers
     * added to it.
     */
    public final DeserializedProperty loadProperty(ProtoProperty protoProperty) {
        EmptyAnnotations emptyAnnotations = AnnotationDefaults.EMPTY;
        TypeTable typeTable = (TypeTable) this.context.typeTable;
        int i = protoProperty.bitField;
        // Without the new flags field the old packed flags are converted
        int i2 = (i & 1) == 1 ? protoProperty.flags : (protoProperty.oldFlags >> 8 << 6) + (protoProperty.oldFlags & 63);
        Content container = (Content) this.context.container;
        // The initial 2 stands for mapped index 2: indexes 3 and 4 give kinds 3 and 4, and index
        // 1, null or unknown indexes give kind 1.
        int kind = 2;
        SetLike loadAnnotations = loadAnnotations(protoProperty, i2, 2);
        int modality = ProviderFactory.modality((ProtoModality) Flags.MODALITY.get(i2));
        DescriptorVisibility visibility = ObjectUtils.visibility((ProtoTypeFlag) Flags.VISIBILITY.get(i2));
        boolean booleanValue = Flags.IS_VAR.get(i2);
        Identifier n2 = NameResolverUtils.getName((NameResolver) this.context.nameResolver, protoProperty.name);
        ProtoMemberKind memberKind = (ProtoMemberKind) Flags.MEMBER_KIND.get(i2);
        int kindIndex;
        if (memberKind == null) {
            kindIndex = -1;
        } else {
            kindIndex = ProtoEnumMappings.$SwitchMap$unnamed$ProtoMemberKind[memberKind.ordinal()];
        }
        // Unknown member kinds fall back to the first kind
        if (kindIndex != 1) {
            if (kindIndex != 2) {
                if (kindIndex == 3) {
                    kind = 3;
                } else {
                    kind = 4;
                    if (kindIndex != 4) {
                        kind = 1;
                    }
                }
            }
        } else {
            kind = 1;
        }
        boolean isLateinit = Flags.IS_LATEINIT.get(i2);
        boolean isConst = Flags.IS_CONST.get(i2);
        boolean isExternal = Flags.IS_EXTERNAL_PROPERTY.get(i2);
        boolean isDelegated = Flags.IS_DELEGATED.get(i2);
        boolean isExpect = Flags.IS_EXPECT_PROPERTY.get(i2);
        DeserializedProperty property = new DeserializedProperty(container, null, loadAnnotations, modality, visibility, booleanValue, n2, kind, isLateinit, isConst, isExternal, isDelegated, isExpect, protoProperty, (NameResolver) this.context.nameResolver, typeTable, (FlexibleKind) this.context.versionRequirements, (ContainerSource) this.context.containerSource);
        List list = protoProperty.typeParameters;
        DeserializationContext g = DeserializationContext.childContext(this.context, property, list);
        ProtoDescriptorHolder h = (ProtoDescriptorHolder) g.descriptorHolder;
        boolean c = Flags.HAS_GETTER.get(i2);
        SetLike setLike2 = emptyAnnotations;
        // Extension-receiver annotations are loaded as getter annotations (kind 3), and only when
        // the property has a getter and a receiver type.
        if (c) {
            if ((protoProperty.bitField & 32) == 32 || (protoProperty.bitField & 64) == 64) {
                setLike2 = new TargetedAnnotations(((DeserializationComponents) this.context.components).storageManager, new AnnotationsLoader(this, protoProperty, 3, (byte) 1));
            }
        }
        Annotations g2 = h.type(CommonUtils.propertyReturnType(protoProperty, typeTable));
        List b2 = h.getOwnTypeParameters();
        Content container2 = (Content) this.context.container;
        DispatchReceiver dispatchReceiver = container2 instanceof AbstractDescriptorBase ? ((AbstractDescriptorBase) container2).getThisAsReceiverParameter() : null;
        ProtoType receiverType;
        if ((protoProperty.bitField & 32) == 32) {
            receiverType = protoProperty.receiverType;
        } else if ((protoProperty.bitField & 64) == 64) {
            receiverType = typeTable.get(protoProperty.receiverTypeId);
        } else {
            receiverType = null;
        }
        Annotations g3;
        ReceiverParameter extensionReceiver;
        // If h.type yields null for the receiver, the property is treated as having no extension
        // receiver.
        if (receiverType != null && (g3 = h.type(receiverType)) != null) {
            extensionReceiver = StorageUtils.createExtensionReceiver(property, g3, setLike2);
        } else {
            extensionReceiver = null;
        }
        List l = protoProperty.contextReceiverTypes;
        if (((Collection) l).isEmpty()) {
            l = null;
        }
        if (l == null) {
            List m = protoProperty.contextReceiverTypeIds;
            Iterable iterable = m;
            ArrayList arrayList = new ArrayList(CollectionMapKt.collectionSizeOrDefault(iterable, 10));
            for (Integer num : (Iterable<Integer>) iterable) {
                arrayList.add(typeTable.get(num.intValue()));
            }
            l = arrayList;
        }
        Iterable iterable2 = (Iterable) l;
        ArrayList arrayList2 = new ArrayList(CollectionMapKt.collectionSizeOrDefault(iterable2, 10));
        int i5 = 0;
        for (Object obj4 : iterable2) {
            int i6 = i5 + 1;
            if (i5 < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            arrayList2.add(StorageUtils.createContextReceiver(property, h.type((ProtoType) obj4), null, emptyAnnotations, i5));
            i5 = i6;
        }
        // The type and receivers must be set before the accessors are built, because the getter is
        // initialized with property.getReturnType().
        property.setType(g2, b2, dispatchReceiver, extensionReceiver, arrayList2);
        // Default accessor flags are rebuilt from the property's own flags
        BitFlag bitFlag = Flags.HAS_ANNOTATIONS;
        boolean hasAnnotations = bitFlag.get(i2);
        EnumFlag bitFlag2 = Flags.VISIBILITY;
        ProtoEnum visibilityFlag = (ProtoTypeFlag) bitFlag2.get(i2);
        EnumFlag bitFlag3 = Flags.MODALITY;
        ProtoEnum modalityFlag = (ProtoModality) bitFlag3.get(i2);
        if (visibilityFlag == null) {
            Flags.reportNullArgument(10);
            throw null;
        }
        if (modalityFlag == null) {
            Flags.reportNullArgument(11);
            throw null;
        }
        int annotationBit = hasAnnotations ? 1 << bitFlag.offset : 0;
        // The word holds only the property's modality, visibility and annotation bit, each at its
        // own flag's offset. An accessor that has no flags of its own inherits exactly these.
        int a2 = modalityFlag.getNumber() << bitFlag3.offset | annotationBit | visibilityFlag.getNumber() << bitFlag2.offset;
        BitFlag ib = Flags.IS_NOT_DEFAULT;
        BitFlag ib2 = Flags.IS_EXTERNAL_ACCESSOR;
        BitFlag ib3 = Flags.IS_INLINE_ACCESSOR;
        AppContext d = AdConstants.DEFAULT;
        PropertyGetter getter;
        if (c) {
            // Bit 256 means explicit getter flags are present. If IS_NOT_DEFAULT is set, a full
            // getter with its own modality and visibility is built; otherwise a default getter is
            // built that carries only the annotations.
            int p = (protoProperty.bitField & 256) == 256 ? protoProperty.getterFlags : a2;
            boolean booleanValue2 = ib.get(p);
            boolean booleanValue3 = ib2.get(p);
            boolean booleanValue4 = ib3.get(p);
            SetLike g4 = loadAnnotations(protoProperty, p, 3);
            getter = booleanValue2 ? new PropertyGetter(property, g4, ProviderFactory.modality((ProtoModality) bitFlag3.get(p)), ObjectUtils.visibility((ProtoTypeFlag) bitFlag2.get(p)), !booleanValue2, booleanValue3, booleanValue4, property.getKind(), null, d) : StorageUtils.createDefaultGetter(property, g4);
            getter.initialize(property.getReturnType());
        } else {
            getter = null;
        }
        PropertySetter setter;
        if (Flags.HAS_SETTER.get(i2)) {
            // Bit 512 means explicit setter flags are present. The default-versus-custom choice
            // works as for the getter.
            int i7 = (protoProperty.bitField & 512) == 512 ? protoProperty.setterFlags : a2;
            boolean booleanValue5 = ib.get(i7);
            boolean booleanValue6 = ib2.get(i7);
            boolean booleanValue7 = ib3.get(i7);
            SetLike g5 = loadAnnotations(protoProperty, i7, 4);
            if (booleanValue5) {
                setter = new PropertySetter(property, g5, ProviderFactory.modality((ProtoModality) bitFlag3.get(i7)), ObjectUtils.visibility((ProtoTypeFlag) bitFlag2.get(i7)), !booleanValue5, booleanValue6, booleanValue7, property.getKind(), null, d);
                // A custom setter must carry exactly one value parameter. listOfNotNull gives an
                // empty list when setterValueParameter is absent, and the null that follows makes
                // the load fail with an exception.
                TypedDescriptor valueParameter = (TypedDescriptor) CollectionUtils2.singleOrNull(((MemberDeserializer) DeserializationContext.childContext(g, setter, EmptyList.INSTANCE).memberDeserializer).loadValueParameters(CollectionUtils.listOfNotNull(protoProperty.setterValueParameter), protoProperty, 4));
                if (valueParameter == null) {
                    PropertySetter.reportNullArgument(6);
                    throw null;
                }
                setter.valueParameter = valueParameter;
            } else {
                setter = StorageUtils.createDefaultSetter(property, g5);
            }
        } else {
            setter = null;
        }
        // A constant value is loaded lazily by loader variant 1.
        if (Flags.HAS_CONSTANT.get(i2)) {
            property.setInitializerFactory(null, new PropertyValueLoader(this, protoProperty, property, (byte) 1));
        }
        Content container3 = (Content) this.context.container;
        // Only containers that are class-like descriptors can reach class kind 5; others count as
        // 0. When both this test and HAS_CONSTANT hold, setInitializerFactory is called twice,
        // ending with variant 3.
        if ((container3 instanceof AbstractDescriptorBase ? ((AbstractDescriptorBase) container3).getClassKind() : 0) == 5) {
            property.setInitializerFactory(null, new PropertyValueLoader(this, protoProperty, property, (byte) 3));
        }
        // false and true select the two field annotation sets that are passed in that order.
        property.initialize(getter, setter, new AnnotatedField(loadPropertyAnnotations(protoProperty, false)), new AnnotatedField(loadPropertyAnnotations(protoProperty, true)));
        return property;
    }

    /**
     * The context's container must be a callable descriptor. Each parameter keeps its list
     * position as its index, and i is passed to the annotation loader as the member kind.
     */
    public final List loadValueParameters(List list, Builder builder, int i) {
        TypeTable d = (TypeTable) this.context.typeTable;
        ProtoDescriptorHolder h = (ProtoDescriptorHolder) this.context.descriptorHolder;
        CallableDescriptor callable = (CallableDescriptor) (Content) this.context.container;
        Content containingDeclaration = callable.getContainingDeclaration();
        ProtoContainer resolveContainer = resolveContainer(containingDeclaration);
        Iterable<ProtoValueParameter> iterable = list;
        ArrayList arrayList = new ArrayList(CollectionMapKt.collectionSizeOrDefault(iterable, 10));
        int i2 = 0;
        for (ProtoValueParameter protoValueParameter : iterable) {
            int i3 = i2 + 1;
            if (i2 < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            ProtoValueParameter parameter = protoValueParameter;
            int i4 = 0;
            // When bit 1 is clear the flags count as 0, so the parameter has no annotations or
            // default value and is neither crossinline nor noinline.
            if ((parameter.bitField & 1) == 1) {
                i4 = parameter.flags;
            }
            // Annotations are loaded lazily, and only when a proto container was resolved and the
            // HAS_ANNOTATIONS flag is set.
            SetLike l = (resolveContainer == null || !Flags.HAS_ANNOTATIONS.get(i4)) ? AnnotationDefaults.EMPTY : new DeserializedAnnotations(((DeserializationComponents) this.context.components).storageManager, new ParameterAnnotationsLoader(this, resolveContainer, builder, i, i2, parameter));
            Identifier n2 = NameResolverUtils.getName((NameResolver) this.context.nameResolver, parameter.name);
            ProtoType protoType = null;
            Annotations g = h.type(CommonUtils.parameterType(parameter, d));
            boolean booleanValue = Flags.DECLARES_DEFAULT_VALUE.get(i4);
            boolean booleanValue2 = Flags.IS_CROSSINLINE.get(i4);
            boolean booleanValue3 = Flags.IS_NOINLINE.get(i4);
            // A vararg element type comes inline (bit 16) or by type-table id (bit 32). With
            // neither bit it stays null, which marks a non-vararg parameter.
            boolean z = (parameter.bitField & 16) == 16;
            if (!z) {
                boolean z2 = (parameter.bitField & 32) == 32;
                if (z2) {
                    protoType = d.get(parameter.varargElementTypeId);
                }
            } else {
                protoType = parameter.varargElementType;
            }
            Annotations g2 = protoType != null ? h.type(protoType) : null;
            arrayList.add(new SubstitutedDescriptor(callable, null, i2, l, n2, g, booleanValue, booleanValue2, booleanValue3, g2, AdConstants.DEFAULT));
            i2 = i3;
        }
        return CollectionUtils2.toList(arrayList);
    }
}
