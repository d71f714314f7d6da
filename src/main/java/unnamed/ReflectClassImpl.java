/*
 * Java-class-backed implementation of a reflected class. Most queries go through data, a
 * LazyHolder that builds a ClassData once; its lazy getters then supply constructors, members,
 * names, type parameters, nested classes and the object instance. Class ids are computed directly
 * from jClass, mapping primitives, arrays and void to built-in ids. Equality and hashing both use
 * SignUtil.identity, so instances that agree by identity compare equal.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class ReflectClassImpl extends ReflectBase implements KClassLike, DescriptorHolder, ClassContainer {
    public static final int NONE;
    public final Class<?> jClass;
    /**
     * Created in the constructor but only evaluated when a query needs ClassData.
     */
    public final LazyHolder data;

    static {
        NONE = 0;
    }

    public ReflectClassImpl(Class<?> jClass) {
        this.jClass = jClass;
        data = new LazyHolder(new LazyInitTask(this, (byte) 8));
    }

    /**
     * Arrays of primitives map to the built-ins package with the kind's arrayTypeName, and all
     * other arrays map to the Array class id. void maps to VOID and primitives map to their
     * typeName. Any other class is resolved by TypeNameResolver; when the result is not local,
     * ClassMapper may swap in a mapped id, and otherwise the resolved id is kept.
     */
    public final ClassIdentifier getClassId() {
        ClassIdentifier javaLangVoid = ClassIds.VOID;
        Class cls = this.jClass;
        PrimitiveKind primitiveKind = null;
        if (cls.isArray()) {
            Class componentType = cls.getComponentType();
            if (componentType.isPrimitive()) {
                primitiveKind = JvmPrimitive.get(componentType.getSimpleName()).getPrimitiveType();
            }
            if (primitiveKind != null) {
                return new ClassIdentifier(BuiltInNames.BUILT_INS_PACKAGE, primitiveKind.arrayTypeName);
            }
            return ClassIdentifier.topLevel(BuiltInFqNames.ARRAY.toSafe());
        }
        if (cls.equals(void.class)) {
            return ClassIds.VOID;
        }
        if (cls.isPrimitive()) {
            primitiveKind = JvmPrimitive.get(cls.getSimpleName()).getPrimitiveType();
        }
        if (primitiveKind != null) {
            return new ClassIdentifier(BuiltInNames.BUILT_INS_PACKAGE, primitiveKind.typeName);
        }
        ClassIdentifier resolveClassId = TypeNameResolver.resolveClassId(cls);
        if (!resolveClassId.local) {
            String str = ClassMapper.EMPTY;
            ClassIdentifier mapJavaClass = ClassMapper.mapJavaClass(resolveClassId.asSingleFqName());
            if (mapJavaClass != null) {
                return mapJavaClass;
            }
        }
        return resolveClassId;
    }

    @Override
    public final ClassDesc getDescriptor() {
        return ((ClassData) data.invoke()).getDescriptor();
    }

    @Override
    public final Collection getConstructors() {
        LazyGetter lazyGetter = ((ClassData) data.invoke()).constructors;
        KPropertyLike kProperty = ClassData.$$delegatedProperties[5];
        java.lang.Object invoke = lazyGetter.invoke();
        return (Collection) invoke;
    }

    @Override
    public final Collection getMembers() {
        LazyGetter lazyGetter = ((ClassData) data.invoke()).members;
        KPropertyLike kProperty = ClassData.$$delegatedProperties[4];
        java.lang.Object invoke = lazyGetter.invoke();
        return (Collection) invoke;
    }

    @Override
    public final boolean equals(java.lang.Object obj) {
        // hashCode uses the same identity, which keeps equal objects hashing alike.
        return (obj instanceof ReflectClassImpl) && SignUtil.identity(this).equals(SignUtil.identity((KClassLike) obj));
    }

    @Override
    public final List getTypeParameters() {
        LazyGetter lazyGetter = ((ClassData) data.invoke()).typeParameters;
        KPropertyLike kProperty = ClassData.$$delegatedProperties[9];
        java.lang.Object invoke = lazyGetter.invoke();
        return (List) invoke;
    }

    @Override
    public final java.lang.Object getObjectInstance() {
        LazyHolder lazyHolder = ((ClassData) data.invoke()).companionObjectInstance;
        KPropertyLike kProperty = ClassData.$$delegatedProperties[6];
        return lazyHolder.invoke();
    }

    @Override
    public final boolean isDeprecated() {
        return getDescriptor().isDeprecated();
    }

    @Override
    public final int hashCode() {
        return SignUtil.identity(this).hashCode();
    }

    @Override
    public final boolean isInstance(java.lang.Object obj) {
        // When jClass has an Integer entry in primitiveClasses, the answer comes from the arity
        // check on obj rather than from jClass. Otherwise a class with a kotlinWrappers entry is
        // checked through that wrapper class.
        Map primitiveClasses = TypeNameResolver.primitiveClasses;
        Class<?> cls = this.jClass;
        Number number = (Integer) primitiveClasses.get(cls);
        if (number != null) {
            return ArityChecks.isFunctionOfArity(number.intValue(), obj);
        }
        Class kotlinWrapper = (Class) TypeNameResolver.kotlinWrappers.get(cls);
        if (kotlinWrapper != null) {
            cls = kotlinWrapper;
        }
        return cls.isInstance(obj);
    }

    @Override
    public final Collection getNestedClasses() {
        LazyGetter lazyGetter = ((ClassData) data.invoke()).nestedClasses;
        KPropertyLike kProperty = ClassData.$$delegatedProperties[17];
        java.lang.Object invoke = lazyGetter.invoke();
        return (Collection) invoke;
    }

    @Override
    public final Class getJClass() {
        return this.jClass;
    }

    @Override
    public final String getQualifiedName() {
        LazyGetter lazyGetter = ((ClassData) data.invoke()).qualifiedName;
        KPropertyLike kProperty = ClassData.$$delegatedProperties[3];
        return (String) lazyGetter.invoke();
    }

    @Override
    public final String getSimpleName() {
        LazyGetter lazyGetter = ((ClassData) data.invoke()).simpleName;
        KPropertyLike kProperty = ClassData.$$delegatedProperties[2];
        return (String) lazyGetter.invoke();
    }

    @Override
    public final Collection getSealedSubclasses() {
        ClassDesc descriptor = getDescriptor();
        // Descriptors whose getArity is 2 or 6 return the empty collection without asking the
        // descriptor for sealed subclasses.
        if (descriptor.getArity() == 2 || descriptor.getArity() == 6) {
            return EmptyItems.INSTANCE;
        }
        Collection sealedSubclasses = descriptor.getSealedSubclasses();
        return sealedSubclasses;
    }

    @Override
    public final Collection getFunctions(Identifier df) {
        // Functions from the type's scope are concatenated with those from the default type for
        // the same name, so both sources appear in the result.
        Collection a12 = getDescriptor().getType().getScope().getContributedFunctions(df, 8);
        MemberProvider ga = getDescriptor().getDefaultType();
        return CollectionUtils2.plus(a12, (Iterable) ga.getContributedFunctions(df, 8));
    }

    @Override
    public final PropertyDesc getLocalProperty(int i) {
        // A class named DefaultImpls nested in an interface forwards the lookup to the declaring
        // interface's reflected class.
        Class<?> cls = this.jClass;
        if (cls.getSimpleName().equals("DefaultImpls")) {
            Class<?> declaringClass = cls.getDeclaringClass();
            if (declaringClass != null && declaringClass.isInterface()) {
                return ((ReflectClassImpl) ImplLoader.IMPL.toKClass(declaringClass)).getLocalProperty(i);
            }
        }
        ClassDesc descriptor = getDescriptor();
        DeserializedClass deserialized = (descriptor instanceof DeserializedClass) ? (DeserializedClass) descriptor : null;
        if (deserialized != null) {
            ClassProto classProto = deserialized.classProto;
            ExtensionKey extension = JvmExtensions.classLocalVariable;
            // Only deserialized descriptors can answer. The local-variable extension at index i
            // must exist in the class proto, or the result is null.
            TypeProto typeProto = (TypeProto) CoroutineChecks.getExtensionOrNull(classProto, extension, i);
            if (typeProto != null) {
                DecodeContext context = deserialized.context;
                // The property is rebuilt from the proto with the descriptor's own name resolver,
                // type table and metadata version.
                return (PropertyDesc) ReflectFactory.deserialize(cls, typeProto, (Notify) context.nameResolver, (TypeTableHolder) context.typeTable, deserialized.metadataVersion, LocalPropertyFactory.INSTANCE);
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        ClassIdentifier classId = getClassId();
        Key hc = classId.getPackageFqName();
        // For package a.b and relative name Outer.Inner, the result is "class a.b.Outer$Inner". A
        // root package gives "class Outer$Inner".
        String packagePrefix = hc.isRoot() ? "" : hc.asString().concat(".");
        String b = classId.getRelativeClassName().asString().replace('.', '$');
        return "class ".concat(packagePrefix.concat(b));
    }

    @Override
    public final Collection getProperties(Identifier df) {
        // Variables follow the same two-source concatenation as getFunctions.
        Collection a12 = getDescriptor().getType().getScope().getContributedVariables(df, 8);
        MemberProvider ga = getDescriptor().getDefaultType();
        return CollectionUtils2.plus(a12, (Iterable) ga.getContributedVariables(df, 8));
    }

}
