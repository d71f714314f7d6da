/*
 * Static helpers for Kotlin reflection and type handling, plus an archive extractor and a platform
 * probe. The type helpers unwrap a KotlinType, treat AbstractRange as a flexible pair of bounds
 * and AnnotatedTypeBase as a simple type, and rebuild types with new arguments or attributes.
 * sortTopologically orders override groups by specificity. seekNode walks a concurrent segment
 * chain. canAccessAllMembers inspects the reflective members behind a callable reference.
 */
package unnamed;
import kotlin.collections.CollectionsKt;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import sun.misc.Unsafe;

public abstract class ReflectionSupport {
    /**
     * The only constructor sets this final field to 7, so every instance takes the case-7
     * branches. That gives a class-name toString and a hashCode shared by all instances of one
     * subclass.
     */
    public final byte kind;

    public ReflectionSupport() {
        this.kind = (byte) 7;
    }

    /**
     * Marker a segment's next link can hold. seekNode returns it as soon as it appears, and
     * callers tell it apart from a Segment by identity.
     */
    public static final NullType closedSentinel = new NullType("CLOSED", (byte) 1);

    public static Method cachedMethod = null;


    @Override
    public int hashCode() {
        switch (kind) {
            case 7:
                return toString().hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 7:
                Class<?> clazz = getClass();
                String name = ReflectionFactory.factory.classOf(clazz).getName();
                return name;
            default:
                return super.toString();
        }
    }

    /**
     * Creates destDir if needed, then turns directory entries into directories and copies file
     * entries in 1 KB chunks. FileOutputStream truncates, so existing files are overwritten. If an
     * IOException stops the loop, try-with-resources still closes the streams, and files already
     * written stay in place.
     */
    public static void unzip(String zipFilePath, String destDir) throws IOException {
        File dir = new File(destDir);
        // 创建目标目录（如果不存在）
        if (!dir.exists()) {
            boolean created = dir.mkdirs();
            if (!created) {
                ExceptionThrowers.throwIOError(TextUtil.concat("Failed to create destination directory: ", destDir));
                return;
            }
        }
        try (FileInputStream fis = new FileInputStream(zipFilePath);
             ZipInputStream zis = new ZipInputStream(fis)) {

            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());

                // 确保文件在目标目录中，防止目录遍历攻击
                if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    throw new IOException("Zip entry is trying to escape the target directory: " + entry.getName());
                }

                if (entry.isDirectory()) {
                    if (!file.isDirectory()) {
                        boolean created = file.mkdirs();
                        if (!created) {
                            throw new IOException("Failed to create directory: " + file.getAbsolutePath());
                        }
                    }
                } else {
                    // 确保父目录存在
                    File parent = file.getParentFile();
                    if (!parent.isDirectory()) {
                        boolean created = parent.mkdirs();
                        if (!created) {
                            throw new IOException("Failed to create parent directory: " + parent.getAbsolutePath());
                        }
                    }

                    // 文件写入
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        byte[] buffer = new byte[1024];
                        int len;
                        // read returns -1 at the end of the current entry, not the archive, so
                        // only this file's copy ends.
                        while ((len = zis.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                        }
                    }
                }
                zis.closeEntry();
            }
        }
    }

    /**
     * Returns the lower bound of a flexible type and a simple type as it is. Any other unwrapped
     * kind goes to ErrorLogger.noBranchMatched, and null comes back if that call returns.
     */
    public static final AnnotatedTypeBase lowerIfFlexible(KotlinType kotlinType) {
        UnwrappedType unwrapped = kotlinType.unwrap();
        if (unwrapped instanceof AbstractRange) {
            AbstractRange range = (AbstractRange) unwrapped;
            return range.lowerBound;
        } else if (unwrapped instanceof AnnotatedTypeBase) {
            return (AnnotatedTypeBase) unwrapped;
        } else {
            ErrorLogger.noBranchMatched();
            return null;
        }
    }

    /**
     * Same dispatch as lowerIfFlexible, but it takes the upper bound.
     */
    public static final AnnotatedTypeBase upperIfFlexible(KotlinType kotlinType) {
        UnwrappedType unwrapped = kotlinType.unwrap();
        if (unwrapped instanceof AbstractRange) {
            AbstractRange range = (AbstractRange) unwrapped;
            return range.upperBound;
        } else if (unwrapped instanceof AnnotatedTypeBase) {
            return (AnnotatedTypeBase) unwrapped;
        } else {
            ErrorLogger.noBranchMatched();
            return null;
        }
    }

    /**
     * Inputs of zero or one item are returned as the same collection, not copied. Otherwise items
     * are regrouped, and within each group the most specific member comes after the members it
     * does not beat.
     */
    public static final Collection sortTopologically(Collection collection, Function1 selector) {
        if (collection.size() <= 1) {
            return collection;
        }
        final LinkedList linkedList = new LinkedList(collection);

        final OrderedSet result = new OrderedSet();
        // The loop ends only when linkedList is empty, and only extractGroup can change
        // linkedList. Each call must therefore remove the group it returns, or the loop never
        // stops.
        while (true) {
            final OrderedSet queue;
            if (!linkedList.isEmpty()) {

                Object value = CollectionsKt.first(linkedList);

                queue = new OrderedSet();

                final ArrayList collect = ComparatorHolder.extractGroup(value, linkedList, selector, new ListMapper(queue, (byte) 17));
                // A lone item with nothing gathered in queue is added directly. Otherwise
                // selectMostSpecific picks the group's most specific item, which is added last.
                if (!(collect.size() == 1 && queue.isEmpty())) {
                    Object maxNode = ComparatorHolder.selectMostSpecific(collect, selector);
                    MemberDescriptor currentKey = (MemberDescriptor) selector.invoke(maxNode);

                    for (Object nextKey : collect) {
                        MemberDescriptor nextKeyenc = (MemberDescriptor) selector.invoke(nextKey);
                        // Items for which isMoreSpecific(currentKey, key) is false are queued, so
                        // they land in result ahead of maxNode.
                        if (!ComparatorHolder.isMoreSpecific(currentKey, nextKeyenc)) {
                            queue.add(nextKey);
                        }
                    }
                    if (!queue.isEmpty()) {
                        result.addAll(queue);
                    }
                    result.add(maxNode);
                } else {
                    // single cannot fail because the size is 1. getClass() throws
                    // NullPointerException on a null element instead of adding it.
                    Object invoke = CollectionsKt.single(collect);
                    invoke.getClass();
                    result.add(invoke);
                }
            } else {
                return result;
            }
        }
    }

    /**
     * Accepts only an unwrapped AnnotatedTypeBase. A flexible type or any other kind goes to
     * Logger2.fail with the message, and null is returned if that call returns.
     */
    public static final AnnotatedTypeBase asSimpleType(KotlinType source) {
        UnwrappedType unwrapped = source.unwrap();
        AnnotatedTypeBase simpleType = unwrapped instanceof AnnotatedTypeBase ? (AnnotatedTypeBase) unwrapped : null;
        if (simpleType != null)
            return simpleType;
        Logger2.fail(source, "This is should be simple type: ");
        return null;
    }

    /**
     * Zero items give the shared EmptyList.INSTANCE and one item gives a new single-element list.
     * Larger lists come back as the same target, trimmed, so only then does the caller get its own
     * list back.
     */
    public static final List compactList(ArrayList target) {
        switch (target.size()) {
            case 0:
                return EmptyList.INSTANCE;
            case 1:
                return CollectionsKt.listOf(CollectionsKt.first(target));
            default:
                target.trimToSize();
                return target;
        }
    }

    /**
     * Walks forward along next links, read with volatile semantics through Unsafe, to the first
     * segment whose id is at least id and that is not removed. A link holding closedSentinel
     * returns that sentinel. At the tail, createSegment makes segment id+1 and it is linked by
     * CAS. For example, a chain ending at 3 with a target of 5 creates 4, then 5.
     */
    public static final Object seekNode(final Segment current, final long id, final Function2 createSegment) {
        Segment segment = current;
        while (true) {
            if (segment.id >= id && !segment.isRemoved()) {
                return segment;
            }
            Unsafe unsafe = UnsafeHolder.UNSAFE;

            Object next = unsafe.getObjectVolatile(segment, LinkedNode.NEXT_OFFSET);
            NullType closed = closedSentinel;
            if (next == closed) {
                return closed;
            }
            Segment nextSegment = (Segment) next;
            if (nextSegment != null) {
                segment = nextSegment;
            } else {
                Segment created = (Segment) createSegment.invoke(Long.valueOf(segment.id + 1), segment);
                // link the new segment unless another thread already did
                do {
                    // If the CAS fails, the do-while rereads the link. Once it is non-null, the
                    // outer loop follows the segment another thread linked and the local one is
                    // dropped; while it is still null, the CAS is retried.
                    if (unsafe.compareAndSwapObject(segment, LinkedNode.NEXT_OFFSET, null, created)) {
                        // Once linked, a segment already marked removed has remove() called on it,
                        // now that it has a successor.
                        if (segment.isRemoved()) {
                            segment.remove();
                        }
                        segment = created;
                        break;
                    }
                } while (unsafe.getObjectVolatile(segment, LinkedNode.NEXT_OFFSET) == null);
            }
        }

    }

    /**
     * Returns false as soon as any reflective member behind the reference exists and is not
     * accessible: a field, getter, setter, method, caller member or constructor. A member that
     * resolves to null counts as no obstacle.
     */
    public static final boolean canAccessAllMembers(CallableRef calleeBase) {
        // This branch casts to PropertyRef, so a MutablePropertyRef is also a PropertyRef, and
        // testing it first keeps the setter check from being skipped. For the same reason, getter
        // and setter references are cast to FunctionRef and are tested before the FunctionRef
        // branch.
        if (calleeBase instanceof MutablePropertyRef) {
            AccessibleObject m = MathUtils.fieldOf((PropertyRef) calleeBase);
            if (m != null && !m.isAccessible()) {
                return false;
            }
            AccessibleObject p = MathUtils.methodOf(((PropertyRef) calleeBase).getDescriptor());
            if (p != null && !p.isAccessible()) {
                return false;
            }
            AccessibleObject p2 = MathUtils.methodOf(((MutablePropertyRef) calleeBase).getSetter());
            return p2 == null || p2.isAccessible();
        } else if (calleeBase instanceof PropertyRef) {
            AccessibleObject m2 = MathUtils.fieldOf((PropertyRef) calleeBase);
            if (m2 != null && !m2.isAccessible()) {
                return false;
            }
            AccessibleObject p3 = MathUtils.methodOf(((PropertyRef) calleeBase).getDescriptor());
            return p3 == null || p3.isAccessible();
        } else if (calleeBase instanceof PropertyGetterRef) {
            AccessibleObject m3 = MathUtils.fieldOf(((PropertyGetterRef) calleeBase).getProperty());
            if (m3 != null && !m3.isAccessible()) {
                return false;
            }
            AccessibleObject p4 = MathUtils.methodOf((FunctionRef) calleeBase);
            return p4 == null || p4.isAccessible();
        } else if (calleeBase instanceof PropertySetterRef) {
            AccessibleObject m4 = MathUtils.fieldOf(((PropertySetterRef) calleeBase).getProperty());
            if (m4 != null && !m4.isAccessible()) {
                return false;
            }
            AccessibleObject p5 = MathUtils.methodOf((FunctionRef) calleeBase);
            return p5 == null || p5.isAccessible();
        } else if (calleeBase instanceof FunctionRef) {
            AccessibleObject p6 = MathUtils.methodOf((FunctionRef) calleeBase);
            if (p6 != null && !p6.isAccessible()) {
                return false;
            }
            CallableImpl callable = ReflectionUtil.asCallableImpl(calleeBase);
            Object obj = null;
            Caller caller = callable == null ? null : callable.getCaller();
            Member member = caller == null ? null : caller.getMember();
            if (member instanceof AccessibleObject) {
                obj = member;
            }
            AccessibleObject accessibleObject = (AccessibleObject) obj;
            if (accessibleObject != null && !accessibleObject.isAccessible()) {
                return false;
            }
            AccessibleObject n = MathUtils.constructorOf((FunctionRef) calleeBase);
            return n == null || n.isAccessible();
        } else {
            throw new UnsupportedOperationException("Unknown callable: " + calleeBase + " (" + ((Object) calleeBase.getClass()) + ')');
        }
    }

    /**
     * Bit 2 of defaultMask swaps in the type's own annotations, while replacementArguments is
     * always used as given. The type comes back unchanged when the arguments are empty or are its
     * own list and the annotations are the same object; for example, mask 2 with an empty list
     * returns type. Otherwise an empty FilteredSource becomes PlatformAdapter.EMPTY, and both
     * bounds of a flexible type are rebuilt.
     */
    public static KotlinType copyFlexibleType(KotlinType type, List replacementArguments, SetLike newAnnotations, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            newAnnotations = type.getAnnotations();
        }
        List newArguments = replacementArguments;
        if ((newArguments.isEmpty() || newArguments == type.getArguments()) && newAnnotations == type.getAnnotations()) {
            return type;
        }
        SetLike newAnnotations2 = newAnnotations;

        IntegerLiteralTypeConstructorCompanion replaceAnnotation = FuelRecordChecks.replaceAnnotation(type.getAttributes(), (newAnnotations2 instanceof FilteredSource) && ((FilteredSource) newAnnotations2).isEmpty() ? PlatformAdapter.EMPTY : newAnnotations2);

        UnwrappedType unwrapped = type.unwrap();
        if (unwrapped instanceof AbstractRange) {
            AbstractRange range = (AbstractRange) unwrapped;
            return TypeChecker.flexibleType(replaceTypeArguments(range.lowerBound, newArguments, replaceAnnotation), replaceTypeArguments(range.upperBound, newArguments, replaceAnnotation));
        } else if (unwrapped instanceof AnnotatedTypeBase) {
            AnnotatedTypeBase simpleType = (AnnotatedTypeBase) unwrapped;
            return replaceTypeArguments(simpleType, newArguments, replaceAnnotation);
        } else {
            ErrorLogger.noBranchMatched();
            return null;
        }
    }

    /**
     * With arguments, an ErrorType is rebuilt from its own constructor, scope, kind, nullability
     * and a copy of formatParams. Any other type becomes a new simple type that keeps its
     * constructor and nullability.
     */
    public static final AnnotatedTypeBase replaceTypeArguments(final AnnotatedTypeBase type, final List newArguments, final IntegerLiteralTypeConstructorCompanion newAnnotations) {
        if (newArguments.isEmpty() && newAnnotations == type.getAttributes()) {
            return type;
        } else if (newArguments.isEmpty()) {
            return type.withAnnotations(newAnnotations);
        } else {
            if (type instanceof ErrorType) {
                ErrorType errorType = (ErrorType) type;
                return new ErrorType(errorType.typeConstructor, errorType.memberScope, errorType.errorKind, newArguments, errorType.markedNullable, Arrays.copyOf(errorType.formatParams, errorType.formatParams.length));
            }
            return TypeChecker.simpleType(newAnnotations, type.getConstructor(), newArguments, type.isMarkedNullable());
        }
    }

    /**
     * Bit 1 of defaultMask keeps the type's arguments and bit 2 keeps its attributes. For example,
     * mask 3 on a type without arguments returns that same instance.
     */
    public static AnnotatedTypeBase copySimpleType(AnnotatedTypeBase annotatedTypeBase, List arguments, IntegerLiteralTypeConstructorCompanion typeConstructor, int defaultMask) {
        List replacementTypes = arguments;
        IntegerLiteralTypeConstructorCompanion iterator = typeConstructor;
        if ((defaultMask & 1) != 0) {
            replacementTypes = annotatedTypeBase.getArguments();
        }

        if ((defaultMask & 2) != 0) {
            iterator = annotatedTypeBase.getAttributes();
        }
        return replaceTypeArguments(annotatedTypeBase, replacementTypes, iterator);
    }

    public static boolean isAndroid() {
        // Only the four listed checked exceptions are caught, so an unchecked one such as a
        // SecurityException from getDeclaredMethod propagates. invoke takes null as its receiver
        // because getMainLooper is static.
        try {
            // 能取到主线程 Looper 即为 Android 环境
            return Class
                    .forName("android.os.Looper")
                    .getDeclaredMethod("getMainLooper")
                    .invoke(null) != null;
        } catch (ClassNotFoundException ignored) {
            // 没有 Looper 类，不是 Android 环境
        } catch (NoSuchMethodException ignored) {
            // 没有 getMainLooper 方法
        } catch (IllegalAccessException ignored) {
            // 无权调用 getMainLooper
        } catch (InvocationTargetException ignored) {
            // getMainLooper 调用出错
        }

        return false;
    }

}
