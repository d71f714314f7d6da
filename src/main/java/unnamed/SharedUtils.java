/*
 * Gathers unrelated static helpers: a persisted counter, IV generation, duration-to-millis scaling
 * with saturation, and operations over type and descriptor models such as parameter substitution,
 * captured-type wrapping, override grouping, completion handlers and coroutine cancellation
 * checks. The methods here share no mutable state; the two static lock objects are not touched by
 * any of them. The type-model helpers chain together, with approximateCapturedTypes calling
 * wrapCapturedType for each argument, and findContainingClassDescriptor recursing up the supertype
 * chain.
 */
package unnamed;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

import javax.crypto.Cipher;

import kotlin.jvm.functions.Function1;

public abstract class SharedUtils {
    public static final CountingLock counterLock = new CountingLock(1);
    public static final SimpleMutex mutex = new SimpleMutex();

    /**
     * Reads the stored string for key, adds one and writes it back, returning the new value. The
     * method is synchronized on the class, so concurrent callers in one process don't interleave.
     * A missing, empty or unparsable value, or a failing read, counts as 0, so the first call
     * returns 1. A failing write is swallowed, so the returned count may not be saved.
     */
    public static synchronized long incrementStoredCounter(Context context, String key) {
        long stored;
        try {
            String value = CloseableUtils.readValue(null, context, key, null);
            stored = !TextUtils.isEmpty(value) ? Long.parseLong(value) : 0L;
        } catch (Throwable e) {
            stored = 0;
        }
        long incremented = stored + 1;
        try {
            CloseableUtils.writeValue(null, context, key, Long.toString(incremented));
        } catch (Throwable ignored) {
        }
        return incremented;
    }

    /**
     * Returns an array of the cipher's block size built from the seed text. A null or empty seed
     * is first replaced by the string form of a random double.
     */
    public static byte[] randomIvFromSeed(Cipher cipher, String seed) {
        SecureRandom randomGenerator = new SecureRandom();
        int ivLength = cipher.getBlockSize();
        if (TextUtils.isEmpty(seed)) {
            seed = String.valueOf(randomGenerator.nextDouble());
        }
        // The buffer is twice the block size, e.g. 32 bytes for a 16-byte block, and its second
        // half becomes the result.
        byte[] intermediateIv = new byte[ivLength * 2];
        byte[] iv = new byte[ivLength];
        randomGenerator.nextBytes(iv);
        for (int i = 0; i < intermediateIv.length; ++i) {
            // Each byte is a seed code point masked to 7 bits, and the seed repeats cyclically
            // when it is shorter than the buffer.
            intermediateIv[i] = (byte) (seed.codePointAt(i % seed.length()) & 0x7f);
            if (i >= ivLength) {
                // Bytes in the second half are ANDed with byte 0, which is already set because
                // index 0 is filled first.
                intermediateIv[i] = (byte) (intermediateIv[0] & intermediateIv[i]);
            }
        }
        System.arraycopy(intermediateIv, ivLength, iv, 0, ivLength);
        return iv;
    }

    // Multiplies by the unit's milliseconds, saturating at Long.MAX_VALUE / 2
    public static final long toMillisSaturated(long amount, kotlin.time.DurationUnit unit) {
        long scale;
        // Scales are picked by enum ordinal, giving milliseconds per millisecond, second, minute,
        // hour and day for ordinals 2 to 6. Reordering DurationUnit constants changes the result.
        switch (unit.ordinal()) {
            case 2:
                scale = 1;
                break;
            case 3:
                scale = 1000;
                break;
            case 4:
                scale = 60000;
                break;
            case 5:
                scale = 3600000;
                break;
            case 6:
                scale = 86400000;
                break;
            default:
                // All other ordinals are rejected.
                throw new IllegalStateException("Wrong unit for millisMultiplier: " + unit);
        }
        // Zero returns before any overflow test.
        if (amount == 0) {
            return 0L;
        }
        // When either operand is 1, the other is returned if it is at most Long.MAX_VALUE / 2
        // (4611686018427387903); a larger one falls through to the cap.
        if (amount == 1) {
            if (scale <= 4611686018427387903L) {
                return scale;
            }
        } else if (scale == 1) {
            if (amount <= 4611686018427387903L) {
                return amount;
            }
        } else {
            // Adds the significant bit counts of both operands, and the product is below 2 to the
            // power of that sum. Under 63 it fits below the cap, e.g. 2^40 (41 bits) times 60000
            // (16 bits) is 57 bits. At exactly 63 the product fits in a long but is still compared
            // with the cap; above 63 the cap is returned without multiplying.
            int bitCount = 128 - Long.numberOfLeadingZeros(amount) - Long.numberOfLeadingZeros(scale);
            if (bitCount < 63) {
                return amount * scale;
            }
            if (bitCount <= 63) {
                long total = amount * scale;
                if (total <= 4611686018427387903L) {
                    return total;
                }
            }
        }
        return 4611686018427387903L;
    }

    /**
     * Pairs types with new parameters by position; zip stops at the shorter input, so extras on
     * either side are dropped. Each pair yields a copy of the parameter owned by newOwner with the
     * paired type, keeping the index, annotations, name, default-value, crossinline and noinline
     * flags and source. A vararg parameter gets its element type from the owner module's built-ins
     * for the new type; the others get null.
     */
    public static final ArrayList substituteValueParameters(ArrayList types, Collection newValueParameters, ParameterOwner newOwner) {
        newValueParameters.getClass();
        types.size();
        newValueParameters.size();
        ArrayList pairs = (ArrayList) CollectionsKt.zip(types, (Iterable) newValueParameters);
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(pairs, 10));
        for (CharsetRequestBody pair : (ArrayList<CharsetRequestBody>) pairs) {
            TypeModel type = (TypeModel) pair.first;
            ValueParameterModel newValueParameterDescriptor = (ValueParameterModel) pair.second;
            int index = ((ValueParameterImpl) newValueParameterDescriptor).index;
            AnnotationsModel annotations = ((AnnotatedModel) newValueParameterDescriptor).getAnnotations();
            NameModel name = ((NamedModel) newValueParameterDescriptor).getName();
            name.getClass();
            ValueParameterImpl parameter = (ValueParameterImpl) newValueParameterDescriptor;
            boolean declaresDefaultValue = parameter.declaresDefaultValue();
            boolean isCrossinline = parameter.isCrossinline;
            boolean isNoinline = parameter.isNoinline;
            TypeModel varargType = parameter.varargElementType != null ? DescriptorHelpers.moduleOf(newOwner).builtIns().elementTypeOf(type) : null;
            SourceModel source = ((SourceElementOwner) newValueParameterDescriptor).getSource();
            source.getClass();
            result.add(new ValueParameterImpl(newOwner, null, index, annotations, name, type, declaresDefaultValue, isCrossinline, isNoinline, varargType, source));
        }
        return result;
    }

    /**
     * Returns the projection unchanged when there is no type parameter or its projection kind is
     * 1. A variance that differs from the projection kind wraps it in a captured type. A star
     * projection becomes a lazily computed type backed by module storage, and any other case keeps
     * only the bare type. Both wrapped results use kind 1.
     */
    public static final TypeProjectionModel wrapCapturedType(TypeProjectionModel projection, TypeParameterModel typeParameter) {
        if (typeParameter == null || projection.projectionKind() == 1) {
            return projection;
        }
        if (typeParameter.variance() != projection.projectionKind()) {
            CapturedConstructor capturedConstructor = new CapturedConstructor(projection);
            TypeAttributeSet attributes = TypeAttributeSet.EMPTY;
            CapturedTypeModel capturedType = new CapturedTypeModel(projection, capturedConstructor, false, attributes);
            return new SimpleProjection(1, capturedType);
        }
        if (projection.isStarProjection()) {
            StorageProvider lazy = ModuleContext.storage;
            lazy.getClass();
            TypeComputation computation = new TypeComputation(projection, 3);
            LazyTypeModel lazyType = new LazyTypeModel(lazy, computation);
            return new SimpleProjection(1, lazyType);
        }
        TypeModel type = projection.getType();
        return new SimpleProjection(type);
    }

    /**
     * Throws the job's cancellation exception when the context holds a job that is no longer
     * active. A context without a job never throws.
     */
    public static final void throwIfCancelled(kotlin.coroutines.CoroutineContext context) {
        kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) context.get(kotlinx.coroutines.Job.Key);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * Scans supertypes in order and takes the first non-error one whose classifier has kind 1 or
     * 3, returning null if there is none. A ContainingScope on that class is returned; otherwise
     * the search repeats from that class's own supertypes.
     */
    public static final ContainingScope findContainingClassDescriptor(ClassModel classModel) {
        classModel.getClass();
        ClassModel referencedClassDescriptor = null;
        for (Object supertype : classModel.getDefaultType().getConstructorInfo().getSupertypes()) {
            TypeModel type = (TypeModel) supertype;
            if (!BuiltInsPackageBase.isErrorType(type)) {
                ClassifierModel classifier = type.getConstructorInfo().getClassifier();
                if (DescriptorHelpers.hasKind(classifier, 1) || DescriptorHelpers.hasKind(classifier, 3)) {
                    classifier.getClass();
                    referencedClassDescriptor = (ClassModel) classifier;
                    break;
                }
            }
        }
        if (referencedClassDescriptor == null) {
            return null;
        }
        ScopeModel scope = referencedClassDescriptor.getScope();
        ContainingScope containingScope = scope instanceof ContainingScope ? (ContainingScope) scope : null;
        if (containingScope == null) {
            return findContainingClassDescriptor(referencedClassDescriptor);
        }
        return containingScope;
    }

    /**
     * JobSupportModel instances attach the handler directly. Any other job gets it wrapped as a
     * function reference to its invoke, registered with the handler's on-cancelling flag.
     */
    public static final CompletionHandle invokeOnCompletion(JobHandle job, boolean immediate, CompletionNode handler) {
        if (job instanceof JobSupportModel) {
            return ((JobSupportModel) job).attachCompletion(immediate, handler);
        }
        return job.registerCompletion(handler.isOnCancelling(), immediate, new InvokeReference(1, handler, CompletionNode.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0));
    }

    /**
     * Groups items through relation and keeps each group's most specific member along with any
     * member that member isn't more specific than. Input of size 0 or 1 is returned as the same
     * instance. The result is a CompactSet, so repeats collapse.
     */
    public static final Collection sortByRelation(Collection items, Function1 relation) {
        items.getClass();
        if (items.size() <= 1) {
            return items;
        }
        LinkedList toVisit = new LinkedList(items);
        Collection result = new CompactSet();
        while (!toVisit.isEmpty()) {
            // Each pass takes the next unvisited item as the seed, and collectRelated gathers its
            // group from the remaining items while reporting conflicts into the new set.
            Object first = CollectionUtils.removeFirst(toVisit);
            CompactSet conflicts = new CompactSet();
            ArrayList visited = OverrideHelpers.collectRelated(first, toVisit, relation, new ConflictSink(conflicts, 17));
            // A group of one with no conflicts is kept as is.
            if (visited.size() == 1 && conflicts.isEmpty()) {
                Object single = CollectionsKt.single(visited);
                single.getClass();
                result.add(single);
            } else {
                Object selected = OverrideHelpers.selectMostSpecific(visited, relation);
                CallableMember keySelector = (CallableMember) relation.invoke(selected);
                // Members that the selected one does not beat are added as conflicts and kept next
                // to it.
                for (Object other : visited) {
                    other.getClass();
                    if (!OverrideHelpers.isMoreSpecific(keySelector, (CallableMember) relation.invoke(other))) {
                        conflicts.add(other);
                    }
                }
                if (!conflicts.isEmpty()) {
                    result.addAll(conflicts);
                }
                result.add(selected);
            }
        }
        return result;
    }

    /**
     * For an indexed substitution, pairs arguments with parameters by position up to the shorter
     * array and wraps each through wrapCapturedType. It then builds a new IndexedSubstitution from
     * the full parameter array, the wrapped arguments and a true flag. Any other substitution is
     * wrapped in WrappedSubstitution with 0.
     */
    public static TypeSubstitutionModel approximateCapturedTypes(TypeSubstitutionModel substitution) {
        if (substitution instanceof IndexedSubstitution) {
            IndexedSubstitution indexed = (IndexedSubstitution) substitution;
            TypeParameterModel[] parameters = indexed.parameters;
            TypeProjectionModel[] arguments = indexed.arguments;
            arguments.getClass();
            parameters.getClass();
            int size = Math.min(arguments.length, parameters.length);
            ArrayList pairs = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                pairs.add(new CharsetRequestBody(arguments[i], parameters[i]));
            }
            ArrayList wrapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(pairs, 10));
            for (CharsetRequestBody pair : (ArrayList<CharsetRequestBody>) pairs) {
                wrapped.add(wrapCapturedType((TypeProjectionModel) pair.first, (TypeParameterModel) pair.second));
            }
            return new IndexedSubstitution(parameters, (TypeProjectionModel[]) wrapped.toArray(new TypeProjectionModel[0]), true);
        }
        return new WrappedSubstitution(substitution, 0);
    }
}
