/*
 * Gathers static helpers for Java callers. They cover kotlin-reflect support for inline-class
 * receivers and callers, walking annotation arguments into a visitor, and override resolution
 * guarded by null checks, plus map builders, an HTTP cacheability test, a cached screen resolution
 * and a padded package name. Each null check calls reportNotNullViolation, whose index picks the
 * parameter and method names for the message and which always throws. For annotations,
 * processAnnotation opens a visitor and processAnnotationArguments walks the declared methods,
 * recursing into nested annotations and arrays. unboxReceiver chains getExpectedReceiverType,
 * toInlineClass and getUnboxMethod, and screenResolution is shared state filled lazily.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.WindowManager

import java.io.Closeable
import java.io.IOException
import java.lang.reflect.Method
import java.util.AbstractCollection
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import okhttp3.Request
import okhttp3.Response
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.toJavaClass
import kotlin.reflect.jvm.internal.calls.Caller
import kotlin.reflect.jvm.internal.calls.CallerImpl
import kotlin.reflect.jvm.internal.calls.ValueClassAwareCaller
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.VariableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectAnnotationSource
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.RuntimeErrorReporter
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt as ReflectClassUtil
import kotlin.reflect.jvm.internal.impl.load.java.components.DescriptorResolverUtils
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt as InlineClassesUtils
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

object ReflectionUtils {
    // Annotation argument classes that are reported to the visitor as plain values.
    private val SIMPLE_VISIT_TYPES: Set<Class<*>> = setOf(
        Integer::class.java, Character::class.java, java.lang.Byte::class.java, java.lang.Long::class.java,
        java.lang.Short::class.java, java.lang.Boolean::class.java, java.lang.Double::class.java,
        java.lang.Float::class.java, IntArray::class.java, CharArray::class.java, ByteArray::class.java,
        LongArray::class.java, ShortArray::class.java, BooleanArray::class.java, DoubleArray::class.java,
        FloatArray::class.java, Class::class.java, String::class.java
    )

    /**
     * Cache for getScreenResolution; an empty string counts as not cached, so a lookup that found
     * no window manager is retried on the next call that passes a context.
     */
    @JvmField
    var screenResolution: String? = null

    /**
     * Throws the error for a null argument (or a null return value for index 18) of the
     * override resolution helpers below.
     */
    @JvmStatic
    fun reportNotNullViolation(index: Int) {
        // Index 18 reports a null return and every other index a null argument; the array sized
        // next matches the placeholder count of the chosen format, 2 or 3.
        val format = if (index != 18) "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                else "@NotNull method %s.%s must not return null"
        val args = arrayOfNulls<Any>(if (index != 18) 3 else 2)
        // Indices come in groups offset by 6, each naming the same parameter for the three resolve
        // methods, e.g. 3, 9 and 15 all give classDescriptor; 0, 6, 12 and 19 fall to name.
        args[0] = when (index) {
            1, 7, 13 -> "membersFromSupertypes"
            2, 8, 14 -> "membersFromCurrent"
            3, 9, 15 -> "classDescriptor"
            4, 10, 16 -> "errorReporter"
            5, 11, 17 -> "overridingUtil"
            18 -> "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
            20 -> "annotationClass"
            else -> "name"
        }
        // For the return case the second placeholder is the method, since that format has only
        // class and method.
        if (index != 18) {
            args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
        } else {
            args[1] = "resolveOverrides"
        }
        // Method by index: 6–11 static, 12–17 resolveOverrides, 19–20
        // getAnnotationParameterByName, anything else (0–5 included) non-static; 18 has no third
        // slot. Example: 9 gives classDescriptor, the resolver class path,
        // resolveOverridesForStaticMembers.
        when (index) {
            6, 7, 8, 9, 10, 11 -> args[2] = "resolveOverridesForStaticMembers"
            12, 13, 14, 15, 16, 17 -> args[2] = "resolveOverrides"
            18 -> {
            }
            19, 20 -> args[2] = "getAnnotationParameterByName"
            else -> args[2] = "resolveOverridesForNonStaticMembers"
        }
        val message = String.format(format, *args)
        // Never returns normally: IllegalArgumentException for a null argument,
        // IllegalStateException for the null-return case.
        throw if (index != 18) IllegalArgumentException(message) else IllegalStateException(message)
    }

    /**
     * Package name right-padded with zeros and cut to 24 characters.
     */
    @JvmStatic
    fun getPaddedPackageName(): String {
        val padStr = "0000000000000000000000000000"
        // Any failure reading the package name falls back to an empty name, so the result is
        // padding zeros only.
        val packageName: String? = try {
            AppContext.get().applicationContext.packageName
        } catch (t: Throwable) {
            t.printStackTrace()
            ""
        }
        // Names of 24 or more characters are cut with no zeros; e.g. a 15-character name keeps all
        // 15 and gains 9 zeros.
        return (packageName + padStr).substring(0, 24)
    }

    @JvmStatic
    fun getScreenResolution(context: Context?): String {
        // Once a non-empty value is cached it is returned even for a null context; a null context
        // with no cache returns empty without touching the cache.
        if (!TextUtils.isEmpty(screenResolution)) {
            return screenResolution!!
        }
        if (context == null) {
            return ""
        }
        // Reset to empty first, so a missing window manager leaves an empty result that a later
        // call recomputes.
        screenResolution = ""
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        if (wm != null) {
            // Stored as width, then x, then height of the default display in pixels, e.g.
            // 1080x2340.
            screenResolution = wm.defaultDisplay.width.toString() + "x" + wm.defaultDisplay.height
        }
        return screenResolution!!
    }

    /**
     * Class literal for a Java class; array dimensions are counted, primitives and
     * Java classes with a Kotlin counterpart are mapped.
     */
    @JvmStatic
    fun toClassLiteral(klass: Class<*>): ClassLiteralValue {
        var currentClass = klass
        var dimensions = 0
        // Peels array levels and counts them, e.g. int[][] ends with component int and dimensions
        // 2.
        while (currentClass.isArray) {
            dimensions++
            currentClass = currentClass.componentType
        }
        if (currentClass.isPrimitive) {
            // void maps to kotlin.Unit with the counted dimensions.
            if (currentClass == Void.TYPE) {
                return ClassLiteralValue(ClassId.topLevel(StandardNames.FqNames.unit.toSafe()), dimensions)
            }
            val primitiveType = JvmPrimitiveType.get(currentClass.name).getPrimitiveType()
            // A primitive array folds its innermost level into the primitive array type: int[][]
            // becomes IntArray with 1 dimension, int[] becomes IntArray with 0.
            if (dimensions > 0) {
                return ClassLiteralValue(ClassId.topLevel(primitiveType.getArrayTypeFqName()), dimensions - 1)
            }
            return ClassLiteralValue(ClassId.topLevel(primitiveType.getTypeFqName()), dimensions)
        }
        val classId = ReflectClassUtil.getClassId(currentClass)
        // Java classes with a Kotlin counterpart, such as java.lang.String to kotlin.String, use
        // the Kotlin class id; other classes keep their Java id.
        val mappedClassId = JavaToKotlinClassMap.INSTANCE.mapJavaToKotlin(classId.asSingleFqName())
        return ClassLiteralValue(mappedClassId ?: classId, dimensions)
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        // A null argument is ignored and an IOException from close is printed, not rethrown; other
        // exceptions still propagate.
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unboxes a receiver of an inline class type unless the member is the inline class's
     * underlying property.
     */
    @JvmStatic
    fun unboxReceiver(receiver: Any?, descriptor: CallableMemberDescriptor): Any? {
        var value = receiver
        // The underlying property of an inline class keeps its receiver as is; for any other
        // member, a receiver whose expected type is an inline class is unboxed through that
        // class's unbox-impl method.
        if (descriptor !is PropertyDescriptor
                || !InlineClassesUtils.isUnderlyingPropertyOfInlineClass(descriptor as VariableDescriptor)) {
            val expectedType = getExpectedReceiverType(descriptor)
            if (expectedType != null) {
                val inlineClass = toInlineClass(expectedType)
                if (inlineClass != null) {
                    // getUnboxMethod throws rather than returning null when the method is missing,
                    // so the !! here is not reached on that path.
                    value = getUnboxMethod(inlineClass, descriptor)!!.invoke(value)
                }
            }
        }
        return value
    }

    /**
     * Wraps the caller when a parameter, the return type or the receiver involves an inline class.
     */
    @JvmStatic
    fun wrapInlineClassAwareCaller(descriptor: CallableMemberDescriptor, caller: Caller<*>, isDefault: Boolean): Caller<*> {
        // Wrapping is needed if any one holds: an accessor of an inline class's underlying
        // property, an inline-class parameter, an inline-class return type, or an inline-class
        // receiver when the caller is not a BoundStatic method caller. A null return type counts
        // as false.
        val needsWrapper = (descriptor is PropertyAccessorDescriptor
                && InlineClassesUtils.isUnderlyingPropertyOfInlineClass(descriptor.correspondingProperty))
                || descriptor.getValueParameters().any {
                    InlineClassesUtils.isInlineClassType((it as ValueDescriptor).getType())
                }
                || descriptor.getReturnType()?.let { InlineClassesUtils.isInlineClassType(it) } == true
                || (caller !is CallerImpl.Method.BoundStatic
                    && getExpectedReceiverType(descriptor)?.let { InlineClassesUtils.isInlineClassType(it) } == true)
        return if (needsWrapper) ValueClassAwareCaller(descriptor, caller, isDefault) else caller
    }

    @JvmStatic
    fun getAnnotationParameterByName(name: Name?, annotationClass: ClassDescriptor?): ValueParameterDescriptor? {
        // Null arguments report indices 19 and 20; the NullPointerException after each call is not
        // reached because reportNotNullViolation always throws.
        if (name == null) {
            reportNotNullViolation(19)
            throw NullPointerException()
        }
        if (annotationClass == null) {
            reportNotNullViolation(20)
            throw NullPointerException()
        }
        val constructors = annotationClass.getConstructors()
        // Only an annotation class with exactly one constructor is searched; zero or several
        // constructors give null.
        if (constructors.size != 1) {
            return null
        }
        // Returns the first constructor parameter whose name equals the given name, or null when
        // none matches.
        for (parameter in (constructors.iterator().next() as CallableDescriptor).getValueParameters()) {
            val valueParameter = parameter as ValueParameterDescriptor
            if ((valueParameter as DeclarationDescriptorImpl).getName() == name) {
                return valueParameter
            }
        }
        return null
    }

    @JvmStatic
    fun getExpectedReceiverType(descriptor: CallableMemberDescriptor): KotlinType? {
        // The extension receiver takes priority over the dispatch receiver. With only a dispatch
        // receiver, constructors use its type and other members use the containing class's default
        // type; a non-class container gives null, as does a member with no receiver.
        val extensionReceiver = descriptor.getExtensionReceiverParameter()
        val dispatchReceiver = descriptor.getDispatchReceiverParameter()
        if (extensionReceiver != null) {
            return (extensionReceiver as AbstractReceiverParameterDescriptor).getType()
        }
        if (dispatchReceiver != null) {
            if (descriptor is ConstructorDescriptor) {
                return (dispatchReceiver as AbstractReceiverParameterDescriptor).getType()
            }
            val classDescriptor = descriptor.getContainingDeclaration() as? ClassDescriptor
            if (classDescriptor != null) {
                return classDescriptor.getDefaultType()
            }
        }
        return null
    }

    @JvmStatic
    fun getUnboxMethod(inlineClass: Class<*>, descriptor: CallableMemberDescriptor): Method? {
        return try {
            // Looks up the declared unbox-impl method by name; if absent, throws
            // KotlinReflectionInternalError naming both the class and the descriptor being called.
            inlineClass.getDeclaredMethod("unbox-impl")
        } catch (e: NoSuchMethodException) {
            throw KotlinReflectionInternalError("No unbox method found in inline class: $inlineClass (calling $descriptor)")
        }
    }

    @JvmStatic
    fun getValue(map: Map<Any?, Any?>, key: Any?): Any? {
        val value = map[key]
        // Null is returned only for a key present with a null value; an absent key throws
        // NoSuchElementException, which a plain lookup cannot tell apart.
        if (value == null && !map.containsKey(key)) {
            throw NoSuchElementException("Key $key is missing in the map.")
        }
        return value
    }

    @JvmStatic
    fun hashMapOfPairs(vararg pairs: Pair<*, *>): HashMap<Any?, Any?> {
        // Sized by mapCapacity so all pairs fit without rehashing.
        val map = HashMap<Any?, Any?>(mapCapacity(pairs.size))
        putPairs(map, pairs)
        return map
    }

    /**
     * Response may be stored in the cache: cacheable status codes, temporary redirects only
     * with explicit expiration, and no "no-store" on either side.
     */
    @JvmStatic
    fun isCacheable(request: Request, response: Response): Boolean {
        // Listed codes are cacheable by default. 302 and 307 need an Expires header, a max-age, or
        // public or private in Cache-Control. Every other code is not cacheable.
        when (response.code) {
            200, 203, 204, 300, 301, 308, 404, 405, 410, 414, 501 -> {
            }
            302, 307 -> {
                if (response.header("Expires") == null && response.cacheControl.maxAgeSeconds == -1
                        && !response.cacheControl.isPublic && !response.cacheControl.isPrivate) {
                    return false
                }
            }
            else -> return false
        }
        // no-store on either the response or the request blocks caching even for a cacheable code.
        return !response.cacheControl.noStore && !request.cacheControl.noStore
    }

    /**
     * Initial hash map capacity that holds the expected number of entries without rehashing.
     */
    @JvmStatic
    fun mapCapacity(expectedSize: Int): Int {
        // Negative sizes pass through unchanged and sizes under 3 get one extra slot. Otherwise
        // size / 0.75 + 1 keeps the default 0.75 load factor from being reached, e.g. 6 gives 9.
        // From 2^30 on the result is Int.MAX_VALUE.
        if (expectedSize < 0) {
            return expectedSize
        }
        if (expectedSize < 3) {
            return expectedSize + 1
        }
        if (expectedSize < 1073741824) {
            return (expectedSize / 0.75f + 1.0f).toInt()
        }
        return Int.MAX_VALUE
    }

    @JvmStatic
    fun mapOfPairs(vararg pairs: Pair<*, *>): Map<*, *> {
        if (pairs.size > 0) {
            // Pair order is kept; a repeated key keeps its first position but takes the last
            // value.
            val map = LinkedHashMap<Any?, Any?>(mapCapacity(pairs.size))
            putPairs(map, pairs)
            return map
        }
        // Empty input returns the shared empty map, not a new map.
        return emptyMap<Any?, Any?>()
    }

    @JvmStatic
    fun processAnnotation(visitor: AnnotationVisitor, annotation: Annotation) {
        val annotationType = annotation.annotationClass.java
        // visitAnnotation may return null to skip the arguments; otherwise every argument is
        // reported and that visitor is ended by processAnnotationArguments.
        val argumentVisitor = visitor.visitAnnotation(ReflectClassUtil.getClassId(annotationType), ReflectAnnotationSource(annotation))
        if (argumentVisitor != null) {
            processAnnotationArguments(argumentVisitor, annotation, annotationType)
        }
    }

    /**
     * Reports every argument of the annotation to the visitor, recursing into nested annotations.
     */
    @JvmStatic
    fun processAnnotationArguments(visitor: AnnotationArgumentVisitor, annotation: Annotation, annotationType: Class<*>) {
        // Each declared method of the annotation type is one argument, read by invoking it on the
        // annotation instance.
        val declaredMethods = annotationType.declaredMethods
        for (method in declaredMethods) {
            val value: Any = try {
                method.invoke(annotation)!!
            } catch (e: IllegalAccessException) {
                // An argument whose method cannot be accessed is skipped and not reported.
                continue
            }
            val name = Name.identifier(method.name)
            var valueClass: Class<*> = value.javaClass
            // Class values are caught here before the simple-type check, even though that set also
            // lists Class, so they always go out as class literals.
            if (valueClass == Class::class.java) {
                visitor.visitClassLiteral(name, toClassLiteral(value as Class<*>))
            } else if (SIMPLE_VISIT_TYPES.contains(valueClass)) {
                // Boxed primitives, primitive arrays and strings are passed through as they are.
                visitor.visit(name, value)
            } else if (Enum::class.java.isAssignableFrom(valueClass)) {
                // Enum entries with a body are anonymous subclasses of the enum
                if (!valueClass.isEnum) {
                    valueClass = valueClass.enclosingClass
                }
                // Reports the enum class id and the constant name, e.g. ElementType.FIELD gives
                // the name FIELD.
                visitor.visitEnum(name, ReflectClassUtil.getClassId(valueClass), Name.identifier((value as Enum<*>).name))
            } else if (Annotation::class.java.isAssignableFrom(valueClass)) {
                val interfaces = valueClass.interfaces
                // A nested annotation value is a proxy implementing the annotation interface;
                // single() throws unless exactly one interface is present.
                val nestedType = interfaces.single() as Class<*>
                val nestedVisitor = visitor.visitAnnotation(name, ReflectClassUtil.getClassId(nestedType))
                if (nestedVisitor != null) {
                    processAnnotationArguments(nestedVisitor, value as Annotation, nestedType)
                }
            } else {
                // Anything else that is not an array is rejected with
                // UnsupportedOperationException.
                if (!valueClass.isArray) {
                    throw UnsupportedOperationException("Unsupported annotation argument value (" + valueClass
                            + "): " + value)
                }
                // A null array visitor skips the elements; otherwise elements are reported by
                // component kind: enum, class literal, annotation or plain value.
                val arrayVisitor = visitor.visitArray(name)
                if (arrayVisitor != null) {
                    val componentType = valueClass.componentType
                    if (componentType.isEnum) {
                        val classId = ReflectClassUtil.getClassId(componentType)
                        for (element in value as Array<*>) {
                            arrayVisitor.visitEnum(classId, Name.identifier((element as Enum<*>).name))
                        }
                    } else if (componentType == Class::class.java) {
                        for (element in value as Array<*>) {
                            arrayVisitor.visitClassLiteral(toClassLiteral(element as Class<*>))
                        }
                    } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                        for (element in value as Array<*>) {
                            // Each annotation element gets its own visitor from the array visitor
                            // and is walked recursively.
                            val elementVisitor = arrayVisitor.visitAnnotation(ReflectClassUtil.getClassId(componentType))
                            if (elementVisitor != null) {
                                processAnnotationArguments(elementVisitor, element as Annotation, componentType)
                            }
                        }
                    } else {
                        // Remaining object arrays, such as String[], report each element as a
                        // plain value; primitive arrays never get here because they matched the
                        // simple types.
                        for (element in value as Array<*>) {
                            arrayVisitor.visit(element)
                        }
                    }
                    // Each array visitor is ended after its elements and before the next argument.
                    arrayVisitor.visitEnd()
                }
            }
        }
        // Ends the argument visitor after all arguments, in nested calls as well as the top one.
        visitor.visitEnd()
    }

    @JvmStatic
    fun putPairs(map: HashMap<Any?, Any?>, pairs: Array<out Pair<*, *>>) {
        for (pair in pairs) {
            // A repeated key overwrites the earlier value, e.g. (a,1),(a,2) leaves a=2.
            map[pair.first] = pair.second
        }
    }

    @JvmStatic
    fun resolveOverrides(name: Name?, membersFromSupertypes: Collection<*>?, membersFromCurrent: Collection<*>?,
            classDescriptor: ClassDescriptor?, errorReporter: ErrorReporter?, overridingUtil: OverridingUtil,
            isStaticContext: Boolean): LinkedHashSet<Any?> {
        // Only supertypes and the class descriptor are checked here (13 and 15); a null name or
        // error reporter fails at the !! below with a plain NullPointerException.
        if (membersFromSupertypes == null) {
            reportNotNullViolation(13)
            throw NullPointerException()
        }
        if (classDescriptor == null) {
            reportNotNullViolation(15)
            throw NullPointerException()
        }
        val result = LinkedHashSet<Any?>()
        val supers = membersFromSupertypes as Collection<CallableMemberDescriptor>
        val current = membersFromCurrent as Collection<CallableMemberDescriptor>
        // Chooses static or non-static resolution from the flag and copies the result into a
        // LinkedHashSet, keeping its iteration order.
        result.addAll(
            if (isStaticContext) DescriptorResolverUtils.resolveOverridesForStaticMembers(name!!, supers, current, classDescriptor, errorReporter!!, overridingUtil)
            else DescriptorResolverUtils.resolveOverridesForNonStaticMembers(name!!, supers, current, classDescriptor, errorReporter!!, overridingUtil)
        )
        return result
    }

    @JvmStatic
    fun resolveOverridesForNonStaticMembers(name: Name?, membersFromSupertypes: AbstractCollection<*>?,
            membersFromCurrent: Collection<*>?, classDescriptor: ClassDescriptor?, errorReporter: ErrorReporter?,
            overridingUtil: OverridingUtil): LinkedHashSet<Any?> {
        // Checks only the class descriptor (index 3) before delegating with isStaticContext false;
        // other nulls are handled in resolveOverrides.
        if (classDescriptor == null) {
            reportNotNullViolation(3)
            throw NullPointerException()
        }
        return resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter,
                overridingUtil, false)
    }

    @JvmStatic
    fun resolveOverridesForStaticMembers(name: Name?, membersFromSupertypes: Collection<*>?,
            membersFromCurrent: AbstractCollection<*>?, classDescriptor: ClassDescriptor?,
            overridingUtil: OverridingUtil): LinkedHashSet<Any?> {
        // Static members always report through RuntimeErrorReporter.INSTANCE.
        val errorReporter = RuntimeErrorReporter.INSTANCE
        // Indices 7 and 9 are reported here, before resolveOverrides repeats the same checks under
        // 13 and 15.
        if (membersFromSupertypes == null) {
            reportNotNullViolation(7)
            throw NullPointerException()
        }
        if (classDescriptor == null) {
            reportNotNullViolation(9)
            throw NullPointerException()
        }
        return resolveOverrides(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter,
                overridingUtil, true)
    }

    /**
     * Java class of an inline class declaration, or null for any other declaration.
     */
    @JvmStatic
    fun toInlineJavaClass(descriptor: DeclarationDescriptor?): Class<*>? {
        // Non-class declarations and non-inline classes yield null. An inline class without a Java
        // class throws KotlinReflectionInternalError.
        if (descriptor is ClassDescriptor && InlineClassesUtils.isInlineClass(descriptor)) {
            val javaClass = descriptor.toJavaClass()
            if (javaClass == null) {
                throw KotlinReflectionInternalError("Class object for the class " + descriptor.getName()
                        + " cannot be found (classId=" + DescriptorUtilsKt.getClassId(descriptor as ClassifierDescriptor) + ")")
            }
            return javaClass
        }
        return null
    }

    /**
     * Inline class of the type; nullable inline types only count when their underlying type
     * is neither nullable nor primitive.
     */
    @JvmStatic
    fun toInlineClass(type: KotlinType): Class<*>? {
        // Example: a non-null inline type always gives its class; Foo? over String gives Foo's
        // class, while Foo? over Int or over String? gives null.
        val javaClass = toInlineJavaClass(type.getConstructor().getDeclarationDescriptor())
        if (javaClass != null) {
            if (TypeUtils.isNullableType(type)) {
                val underlyingType = InlineClassesUtils.unsubstitutedUnderlyingType(type)
                if (underlyingType == null || TypeUtils.isNullableType(underlyingType)
                        || KotlinBuiltIns.isPrimitiveType(underlyingType)) {
                    return null
                }
            }
            return javaClass
        }
        return null
    }

    @JvmStatic
    fun toMap(pairs: ArrayList<*>): Map<*, *> {
        val size = pairs.size
        // Zero pairs give EmptyMap and one gives an immutable singletonMap. More give a
        // LinkedHashMap in list order. Non-Pair items throw ClassCastException.
        if (size != 0) {
            if (size != 1) {
                val map = LinkedHashMap<Any?, Any?>(mapCapacity(pairs.size))
                for (item in pairs) {
                    val pair = item as Pair<*, *>
                    // A repeated key keeps the last value at its first position.
                    map[pair.first] = pair.second
                }
                return map
            }
            val pair = pairs[0] as Pair<*, *>
            return Collections.singletonMap(pair.first, pair.second)
        }
        return emptyMap<Any?, Any?>()
    }

    @JvmStatic
    fun toReadOnlyMap(map: Map<*, *>): Map<*, *> {
        // Entries are copied, so later changes to the source do not show. Empty gives the shared
        // empty map, one entry an immutable singleton, and more a LinkedHashMap in the source's
        // iteration order.
        val size = map.size
        if (size != 0) {
            if (size != 1) {
                return LinkedHashMap(map)
            }
            val entry = map.entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }
        return emptyMap<Any?, Any?>()
    }
}
