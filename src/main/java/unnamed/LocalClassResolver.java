/*
 * Function1 with two behaviours picked by kind: kind 0 turns a class reference and its per-level
 * type parameter counts into a LocalClassResult holding owner scope, short name, nesting and
 * parameter count; any other kind wraps a module reference in a ClassTypeResolver over the
 * context's store.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class LocalClassResolver extends LambdaBase implements Function1 {
    public final int kind;
    public final AnnotationVisitorHolder context;

    public LocalClassResolver(AnnotationVisitorHolder annotationVisitorHolder, int i) {
        super(1);
        kind = i;
        context = annotationVisitorHolder;
    }

    @Override
    public final Object invoke(Object it) {
        LocalClassResult result;
        switch (kind) {
            case 0:
                LocalClassInfo localClassInfo = (LocalClassInfo) it;
                ClassRef clazz = localClassInfo.classRef;
                List<Integer> args = localClassInfo.typeParameterCounts;
                // Local classes go to Assertions.throwUnsupported; should that return, the result
                // is null.
                if (clazz.isLocal) {
                    Assertions.throwUnsupported(clazz, "Unresolved local class: ");
                    result = null;
                } else {
                    ClassRef parentClass = clazz.getOuterClass();
                    // The first count belongs to this class and the rest to its outer classes:
                    // counts [2, 1] request the outer class with [1] and give this class 2;
                    // top-level classes take their owner from the extra factory by package name.
                    ResolvedType loaderType = parentClass != null ? context.createRequest(parentClass, CollectionUtils.dropFirst(args)) : (ResolvedType) ((TypeFactory) context.extra).invoke(clazz.getPackageName());
                    boolean nested = !clazz.relativeName.parent().isRoot();
                    // An empty count list gives 0 parameters.
                    Integer firstCount = (Integer) CollectionUtils.firstOrNull(args);
                    result = new LocalClassResult((ModuleContext) context.owner, loaderType, Objects.requireNonNull(clazz.getShortName()), nested, firstCount != null ? firstCount.intValue() : 0);
                }
                return result;
            default:
                ModuleRef moduleRef = (ModuleRef) it;
                return new ClassTypeResolver((ScopeProvider) context.store, moduleRef, 0);
        }
    }
}
