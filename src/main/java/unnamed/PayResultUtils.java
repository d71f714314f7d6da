/*
 * Static helpers of several unrelated kinds, with no shared mutable state. One group parses result
 * strings of the form key={value};key={value} into single values or maps, and returns placeholders
 * or fallbacks when parsing fails. Another removes a system property together with its matching
 * config file on external storage. A third walks declaration hierarchies: it splits a type's
 * arguments across nested classes, gathers outer type parameters, expands type parameters and
 * inline classes to underlying types, and finds classes in a scope that extend a given one.
 * Subclasses supply bind and getTag, and submitItems passes data to the list.
 */
package unnamed;
import kotlin.sequences.SequencesKt;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.ai_report.AiReportActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function2;

public abstract class PayResultUtils {
    /**
     * Created once in the static initializer and shared by every user of this class.
     */
    public static final kotlinx.coroutines.internal.Symbol resumeToken;

    static {
        kotlinx.coroutines.internal.Symbol cont = new kotlinx.coroutines.internal.Symbol("RESUME_TOKEN");
        resumeToken = cont;
    }

    /**
     * The property is cleared first, with any failure ignored, and then .SystemConfig/<str> under
     * external storage is deleted. The result is the empty string once an existing file is found
     * and delete is called, and null when storage is unavailable, the file is absent or an
     * exception occurs.
     */
    public static String clearSystemConfig(String str) {
        try {
            System.clearProperty(str);
        } catch (Throwable th) {
        }
        String result = "";
        if (TextUtils.isEmpty("")) {
            String target = ".SystemConfig" + File.separator + str;
            try {
                if (CommonUtils.isExternalStorageAvailable()) {
                    String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
                    File targetFile = new File(sdPath, target);
                    if (targetFile.exists()) {
                        targetFile.delete();
                        return result;
                    }
                }
            } catch (Exception e) {
            }
            // no stored config file was removed
            result = null;
        }
        return result;
    }

    public static String extractBracketValue(String str, String str2) {
        try {
            // The key must start the string or follow a ';', and the lazy group stops at the first
            // '}': with key y, x={1};y={22} yields 22. No match, or any exception, gives "?".
            Pattern p = Pattern.compile("(^|;)" + str2 + "=\\{([^}]*?)\\}");
            Matcher m = p.matcher(str);
            if (m.find()) {
                return m.group(2);
            }
            return "?";
        } catch (Throwable th) {
            AppUtils.stackTraceToString(th);
            return "?";
        }
    }

    /**
     * The map built from code 6001 is only a fallback: the result of parseKeyValues is returned
     * unless it throws, in which case the error is logged and the fallback is returned.
     */
    public static HashMap toResultMap(BizContext log, String result) {
        int status = AdEventSender.fromCode(6001);
        HashMap resultMap = new HashMap();
        resultMap.put("resultStatus", Integer.toString(AdEventSender.statusCode(status)));
        resultMap.put("memo", AdEventSender.memo(status));
        resultMap.put("result", "");
        try {
            return parseKeyValues(result);
        } catch (Throwable e) {
            AdLogger.logError(log, "biz", "FormatResultEx", e);
            return resultMap;
        }
    }

    // parses "key={value};key2={value2}" into a map
    public static HashMap parseKeyValues(String keyValues) {
        // Example: a={1};b={2} gives {a=1, b=2}. The value runs to the last '}' of its field. A
        // field without "={", an empty input included, makes substring throw, which toResultMap
        // catches. A repeated key keeps its last value.
        String[] fields = keyValues.split(";");
        HashMap result = new HashMap();
        int pairCount = fields.length;
        int i = 0;
        while (i < pairCount) {
            String pair = fields[i];
            String key = pair.substring(0, pair.indexOf("={"));
            String fullKey = key.concat("={");
            int start = pair.indexOf(fullKey);
            String value = pair.substring(fullKey.length() + start, pair.lastIndexOf("}"));
            result.put(key, value);
            i++;
        }
        return result;
    }

    public static String extractExternalSdkData(String result) {
        String externalData = null;
        try {
            String[] fields = result.split(";");
            for (String field : fields) {
                // Splitting only at the first '=' keeps any '=' inside the value. The value loses
                // its first and last characters, so {abc} becomes abc, and a later externalSdkData
                // field overrides an earlier one. A value shorter than two characters throws, and
                // whatever was found before is returned.
                String[] kv = field.split("=", 2);
                if (kv.length == 2) {
                    String key = kv[0].trim();
                    String value = kv[1].trim();
                    if (TextUtils.equals(key, "externalSdkData")) {
                        externalData = value.substring(1, value.length() - 1);
                    }
                }
            }
            return externalData;
        } catch (Throwable th) {
            AppUtils.stackTraceToString(th);
            return externalData;
        }
    }

    /**
     * Each level takes as many arguments as its declaration declares, starting at startIndex. An
     * inner class takes its slice and recurses into its containing declaration from endIndex; a
     * non-inner one takes every remaining argument and reports a count mismatch without stopping.
     * Example: an inner class with 1 parameter inside one with 2, with arguments A, B, C from
     * index 0, gives [A] and then [B, C]. A null or error descriptor ends the chain with null.
     */
    public static final DuplexStream buildTypeChain(AnnotatedTypeBase type, Declaration descriptor, int startIndex) {
        if (descriptor == null || ErrorMessageBuilder.isError(descriptor)) {
            return null;
        }
        int endIndex = descriptor.getDeclaredTypeParameters().size() + startIndex;
        if (!descriptor.isInner()) {
            if (endIndex != type.getArguments().size()) {
                FlagUtils.reportArgumentMismatch(descriptor);
            }
            return new DuplexStream(descriptor, type.getArguments().subList(startIndex, type.getArguments().size()), null);
        }
        List lastChunk = type.getArguments().subList(startIndex, endIndex);
        DeclarationNode parent = descriptor.getContainingDeclaration();
        Declaration outer = parent instanceof Declaration ? (Declaration) parent : null;
        DuplexStream duplexStream = new DuplexStream(descriptor, lastChunk, buildTypeChain(type, outer, endIndex));
        return duplexStream;
    }

    public static final List collectParameters(Declaration descriptor) {
        List declaredParameters = descriptor.getDeclaredTypeParameters();
        // Parameters are returned as declared unless the declaration is inner or sits inside a
        // callable, the only cases where outer parameters are gathered below.
        if (!descriptor.isInner() && !(descriptor.getContainingDeclaration() instanceof CallableDeclaration)) {
            return declaredParameters;
        }
        ToStringTransform parentStep = ToStringTransform.CONTAINING;
        // drop(1) skips the descriptor itself, so only its containing declarations are walked.
        DroppingSequence parents = SequencesKt.drop(SequencesKt.generateSequence(descriptor, parentStep), 1);
        SequenceStep step = new SequenceStep(parents, (byte) 5);
        DescriptorFunctions filter = DescriptorFunctions.FILTER;
        FilteredIterable filtered = new FilteredIterable(step, true, filter);
        DescriptorFunctions mapper = DescriptorFunctions.MAPPER;
        List parameters = SequencesKt.toList(new FlatMappedSequence(filtered, mapper, IteratorFunction.ITERATOR));
        // the nearest enclosing class supplies its own type parameters too
        Iterator it = SequencesKt.drop(SequencesKt.generateSequence(descriptor, parentStep), 1).iterator();
        List classParameters;
        Object candidate;
        // The loop stops at the first ancestor that is an AbstractDescriptorBase; running out of
        // ancestors leaves candidate and classParameters null.
        do {
            boolean hasNext = it.hasNext();
            classParameters = null;
            if (!hasNext) {
                candidate = null;
                break;
            }
            candidate = it.next();
        } while (!(candidate instanceof AbstractDescriptorBase));
        ClassifierNode classifier = (AbstractDescriptorBase) candidate;
        if (classifier != null) {
            TypeConstructorInfo typeConstructor = classifier.getTypeConstructor();
            if (typeConstructor != null) {
                classParameters = typeConstructor.getParameters();
            }
        }
        if (classParameters == null) {
            classParameters = EmptyListValue.INSTANCE;
        }
        // With nothing gathered from outside, the declared parameters are returned unchanged.
        if (parameters.isEmpty() && classParameters.isEmpty()) {
            List ownParameters = descriptor.getDeclaredTypeParameters();
            return ownParameters;
        }
        ArrayList missingTypes = (ArrayList) CollectionsKt.plus((Collection) parameters, (Iterable) classParameters);
        ArrayList paramCopies = new ArrayList(CollectionsKt.collectionSizeOrDefault(missingTypes, 10));
        // Each outer parameter is wrapped as a copy owned by this declaration and placed after the
        // declared ones, and each copy receives the declared count.
        for (TypeParamDescriptor param : (ArrayList<TypeParamDescriptor>) missingTypes) {
            int declaredCount = declaredParameters.size();
            paramCopies.add(new InnerTypeParameterCopy(param, descriptor, declaredCount));
        }
        return CollectionsKt.plus((Collection) declaredParameters, paramCopies);
    }

    /**
     * visited holds type constructors that were already expanded; a repeat returns null, which
     * stops cycles through bounds. A type parameter expands to its expanded upper bound, an inline
     * class expands to its expanded underlying type, and any other type returns unchanged; in the
     * first two cases nullability is re-applied.
     */
    public static final TypeHandle expandTypeRecursive(TypeHandle annotation, HashSet visited) {
        ClassicTypeContext ctx = ClassicTypeContext.INSTANCE;
        TypeConstructorInfo constructor = ctx.typeConstructor(annotation);
        if (visited.add(constructor)) {
            TypeParamDescriptor builtIn = TypeChecks.typeParameterOf(constructor);
            if (builtIn == null) {
                if (TypeChecks.isInlineClass(constructor)) {
                    AnnotatedTypeBase contributions2;
                    if (annotation instanceof TypeNode) {
                        contributions2 = InlineClassUtils.underlyingType((TypeNode) annotation);
                    } else {
                        StringBuilder sb = new StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                .append(annotation).append(", ");
                        Class cls = annotation.getClass();
                        ErrorLogger.reportError(ArrayIndexHelper.appendClassName(ImplLoader.IMPL, cls, sb));
                        contributions2 = null;
                    }
                    if (contributions2 == null) {
                        return null;
                    }
                    TypeHandle expandedUpperBound = expandTypeRecursive(contributions2, visited);
                    if (expandedUpperBound == null) {
                        return null;
                    }
                    // A non-null inline class returns the expansion as it is; a nullable one is
                    // made nullable unless the expansion already is.
                    if (!TypeChecks.isNullable(annotation)) {
                        return expandedUpperBound;
                    }
                    if (!TypeChecks.isNullable(expandedUpperBound)
                            && (!(expandedUpperBound instanceof SimpleTypeHandle) || !TypeChecks.isMarkedNullable((SimpleTypeHandle) expandedUpperBound))) {
                        annotation = ctx.makeNullable(expandedUpperBound);
                    }
                }
                return annotation;
            }
            TypeNode primitiveType = TypeParameterUtils.upperBoundOf(builtIn);
            TypeHandle innerExpanded = expandTypeRecursive(primitiveType, visited);
            if (innerExpanded != null) {
                boolean isPrimitive;
                // isPrimitive is true when the bound is an inline class or a marked-nullable
                // simple type.
                if (!TypeChecks.isInlineClass(ctx.typeConstructor(primitiveType))
                        && (!(primitiveType instanceof SimpleTypeHandle) || !TypeChecks.isMarkedNullable((SimpleTypeHandle) primitiveType))) {
                    isPrimitive = false;
                } else {
                    isPrimitive = true;
                }
                // A nullable input whose bound qualifies and whose expansion is marked nullable
                // returns the bound made nullable, not the expansion.
                if (innerExpanded instanceof SimpleTypeHandle && TypeChecks.isMarkedNullable((SimpleTypeHandle) innerExpanded)
                        && TypeChecks.isNullable(annotation) && isPrimitive) {
                    return ctx.makeNullable(primitiveType);
                }
                if (!TypeChecks.isNullable(innerExpanded) && annotation instanceof SimpleTypeHandle
                        && TypeChecks.isDefinitelyNotNull((SimpleTypeHandle) annotation)) {
                    return ctx.makeNullable(innerExpanded);
                }
                return innerExpanded;
            }
        }
        return null;
    }

    /**
     * Walks the classifiers in the scope. An expect class is swapped for the classifier of the
     * same name found there, with a type alias unwrapped to its class, and it is dropped if
     * neither is found. A class is added once any direct supertype matches result's self, and deep
     * also searches each class's inner scope. The LinkedHashSet keeps first-found order and drops
     * duplicates.
     */
    public static final void collectInheritors(AbstractDescriptorBase result, LinkedHashSet output, MemberProvider originalScope, boolean deep) {
        for (DeclarationNode descriptor : (Collection<DeclarationNode>) GdtAdapterUtil.queryAll(originalScope, DescriptorKinds.CLASSIFIERS, 2)) {
            if (descriptor instanceof AbstractDescriptorBase) {
                AbstractDescriptorBase base = (AbstractDescriptorBase) descriptor;
                if (base.isExpect()) {
                    Identifier typeAliasName = base.getName();
                    ClassifierNode typeAliasBase = originalScope.findClassifier(typeAliasName, 13);
                    if (typeAliasBase instanceof AbstractDescriptorBase) {
                        base = (AbstractDescriptorBase) typeAliasBase;
                    } else if (typeAliasBase instanceof TypeAliasNode) {
                        base = ((TypeAliasNode) typeAliasBase).getClassDescriptor();
                    } else {
                        base = null;
                    }
                }
                if (base == null) {
                    continue;
                }
                for (TypeNode it : (Collection<TypeNode>) base.getTypeConstructor().supertypes()) {
                    if (FlagUtils.matchesClass(it, result.getSelf())) {
                        output.add(base);
                        break;
                    }
                }
                if (deep) {
                    MemberProvider innerOriginalScope = base.getInnerScope();
                    collectInheritors(result, output, innerOriginalScope, deep);
                }
            }
        }
    }

    /**
     * The builder is both the receiver and the completion of the coroutine made from block, and
     * that coroutine is stored as its next step.
     */
    public static SequenceIteratorBuilder createLazyInstance(Function2 block) {
        SequenceIteratorBuilder builder = new SequenceIteratorBuilder();
        builder.nextStep = ContinuationInterceptorHelper.createCoroutine(builder, builder, block);
        return builder;
    }

    /**
     * Both values travel as extras under the keys pingpai and chexi.
     */
    public static void startAiReport(Context context, String pingpai, String chexi) {
        Intent intent = new Intent(context, AiReportActivity.class);
        intent.putExtra("pingpai", pingpai);
        intent.putExtra("chexi", chexi);
        context.startActivity(intent);
    }

    /**
     * Does nothing by default; subclasses may override it.
     */
    public void onPrepare(CallableNode currentList, CallableNode previousList) {
    }

    public void submitItems(CallableNode list, Collection data) {
        list.setOverridden(data);
    }

    public abstract void bind(CallableNode list);

    public abstract String getTag();
}
