/*
 * Builds, on demand, one of several member or nested-class lists for a ClassDataHolder, with the
 * list chosen by the kind fixed at construction. Kinds 0, 1, 2 and 4 take collections from the
 * holder's lazy cells or its own members and combine two of them through CollectionUtils.plusAll.
 * Kind 3 hands the holder's descriptor to DescriptorClasses.collectFrom. Kind 5 and every other
 * kind walk descriptors and wrap each one that maps to a Java class in a ClassWrapper.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.functions.Function0;

public final class ClassListProvider extends LambdaBase implements Function0 {
    /**
     * Selects the branch in invoke; 0 to 5 have their own cases, and any other value falls through
     * to the nested-class branch.
     */
    public final int kind;
    public final ClassDataHolder owner;

    public ClassListProvider(ClassDataHolder owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int arity = this.kind;
        ClassDataHolder receiver = this.owner;
        switch (arity) {
            case 0: {
                LazyCell thirdLazy = receiver.mergedPrimaryMembers;
                ReflectProperty thirdProperty = ClassDataHolder.properties[14];
                Object thirdValue = thirdLazy.invoke();
                // getClass() throws NullPointerException when the lazy cell yields null, so a
                // missing collection fails here rather than inside plusAll.
                thirdValue.getClass();
                Collection thirdCollection = (Collection) thirdValue;
                LazyCell fourthLazy = receiver.mergedSecondaryMembers;
                ReflectProperty fourthProperty = ClassDataHolder.properties[15];
                Object fourthValue = fourthLazy.invoke();
                fourthValue.getClass();
                Collection fourthCollection = (Collection) fourthValue;
                return CollectionUtils.plusAll(thirdCollection, (Iterable) fourthCollection);
            }
            case 1: {
                // Combines the holder's own members with the collection from its secondary-members
                // cell.
                Collection a = receiver.ownMembers();
                LazyCell firstExtraClassName = receiver.secondaryMembers;
                ReflectProperty firstExtraNameProperty = ClassDataHolder.properties[12];
                Object firstExtraValue = firstExtraClassName.invoke();
                firstExtraValue.getClass();
                Collection extraCollection = (Collection) firstExtraValue;
                return CollectionUtils.plusAll(a, (Iterable) extraCollection);
            }
            case 2: {
                // Combines the primary-members cell with the inherited-primary cell; each value is
                // null-checked before the cast, as in case 0.
                LazyCell lazySet1 = receiver.primaryMembers;
                ReflectProperty property1 = ClassDataHolder.properties[11];
                Object one = lazySet1.invoke();
                one.getClass();
                Collection infos1 = (Collection) one;
                LazyCell lazySet2 = receiver.inheritedPrimaryMembers;
                ReflectProperty property2 = ClassDataHolder.properties[13];
                Object two = lazySet2.invoke();
                two.getClass();
                Collection infos2 = (Collection) two;
                return CollectionUtils.plusAll(infos1, (Iterable) infos2);
            }
            case 3:
                return DescriptorClasses.collectFrom(receiver.descriptor());
            case 4: {
                // Same pattern as case 1, but the holder's own members are paired with the
                // primary-members cell instead.
                Collection a = receiver.ownMembers();
                LazyCell lazySet = receiver.primaryMembers;
                ReflectProperty property = ClassDataHolder.properties[11];
                Object value = lazySet.invoke();
                value.getClass();
                Collection infos = (Collection) value;
                return CollectionUtils.plusAll(a, (Iterable) infos);
            }
            case 5: {
                MemberScopeView rootScope = receiver.descriptor().memberScope();
                rootScope.getClass();
                Iterable functions = (Iterable) ScopeLookup.allDescriptors(rootScope, null, 3);
                ArrayList topLevelDeclarations = new ArrayList();
                // First pass keeps only declarations that DescriptorChecks.isExcluded does not
                // flag.
                for (Object candidate : functions) {
                    DeclarationNode declaration = (DeclarationNode) candidate;
                    if (!DescriptorChecks.isExcluded(declaration)) {
                        topLevelDeclarations.add(candidate);
                    }
                }
                ArrayList traceBackedNodes = new ArrayList();
                for (Object item : topLevelDeclarations) {
                    DeclarationNode declaration = (DeclarationNode) item;
                    // Only class descriptors can map to a Java class; any other declaration gets a
                    // null class here and is dropped below.
                    ClassDescriptorNode classDescriptor = declaration instanceof ClassDescriptorNode ? (ClassDescriptorNode) declaration : null;
                    Class jvmClass;
                    if (classDescriptor != null) {
                        jvmClass = DescriptorClasses.toJavaClass(classDescriptor);
                    } else {
                        jvmClass = null;
                    }
                    ClassWrapper wrapped;
                    if (jvmClass != null) {
                        wrapped = new ClassWrapper(jvmClass);
                    } else {
                        wrapped = null;
                    }
                    // Declarations without a matching Java class are skipped rather than stored as
                    // null, so the returned list holds no null entries.
                    if (wrapped != null) {
                        traceBackedNodes.add(wrapped);
                    }
                }
                return traceBackedNodes;
            }
            // Any kind other than 0 to 5 lists the descriptor's nested classes and wraps those
            // that DescriptorClasses maps to a Java class.
            default: {
                Collection descriptors = receiver.descriptor().nestedClasses();
                descriptors.getClass();
                Iterable classDescriptors = (Iterable) descriptors;
                ArrayList traceBackedNodes = new ArrayList();
                for (Object item : classDescriptors) {
                    ClassDescriptorNode classDescriptor = (ClassDescriptorNode) item;
                    // Fails fast with NullPointerException on a null entry in the nested-class
                    // collection.
                    classDescriptor.getClass();
                    Class jvmClass = DescriptorClasses.toJavaClass(classDescriptor);
                    ClassWrapper wrapped;
                    if (jvmClass != null) {
                        wrapped = new ClassWrapper(jvmClass);
                    } else {
                        wrapped = null;
                    }
                    if (wrapped != null) {
                        traceBackedNodes.add(wrapped);
                    }
                }
                return traceBackedNodes;
            }
        }
    }
}
