/*
 * Packs several listings for one ClassData into a single Function0: the kind byte fixed at
 * construction picks which computation invoke runs against owner. The member cases join two of
 * owner's collections through CollectionUtils2.plus, and case 3 returns the descriptor's
 * annotations. The remaining cases turn descriptors into ReflectClassImpl wrappers and drop any
 * descriptor that has no Java class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.functions.Function0;

public final class MembersFunction extends SpaceControllerWrapper implements Function0
{
    public final byte kind;
    public final ClassData owner;

    public MembersFunction(ClassData classData, byte b) {
        super(0);
        this.kind = b;
        this.owner = classData;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        ClassData owner = this.owner;
        // Kinds: 0 joins all non-static with all static members, 1 declared with inherited
        // non-static, 2 declared with inherited static, 3 gives annotations, 4 joins declared
        // non-static with declared static, 5 gives nested classes, and any other value gives
        // subclasses.
        switch (b) {
            case 0:
                PropertyRef[] properties = ClassData.delegatedProperties;
                Collection collection = (Collection) owner.allNonStaticMembers.invoke();
                // getClass() serves only as a null check, so a null collection throws
                // NullPointerException before plus is reached; case 2 does the same.
                collection.getClass();
                Collection collection2 = (Collection) owner.allStaticMembers.invoke();
                collection2.getClass();
                return CollectionUtils2.plus(collection, collection2);
            case 1:
                return CollectionUtils2.plus(owner.getDeclaredNonStaticMembers(), (Collection) owner.inheritedNonStaticMembers.invoke());
            case 2:
                PropertyRef[] properties2 = ClassData.delegatedProperties;
                Collection collection3 = (Collection) owner.declaredStaticMembers.invoke();
                collection3.getClass();
                Collection collection4 = (Collection) owner.inheritedStaticMembers.invoke();
                collection4.getClass();
                return CollectionUtils2.plus(collection3, collection4);
            case 3:
                return ReflectionUtil.computeAnnotations(owner.getDescriptor());
            case 4:
                return CollectionUtils2.plus(owner.getDeclaredNonStaticMembers(), (Collection) owner.declaredStaticMembers.invoke());
            case 5:
                MemberScope scope = owner.getDescriptor().getInnerScope();
                // Takes every entry of the descriptor's inner scope, then keeps only those for
                // which FlagUtils.isCompanion is false.
                Iterable all = (Iterable) GdtAdapterUtil.queryAll$default(scope, null, 3);
                ArrayList filtered = new ArrayList();
                for (Object next : all) {
                    if (!FlagUtils.isCompanion((Content) next)) {
                        filtered.add(next);
                    }
                }
                ArrayList classes = new ArrayList();
                for (Content content : (ArrayList<Content>) filtered) {
                    ReflectClassImpl reflectClass = null;
                    // Entries that are not AbstractDescriptorBase, or whose toJavaClass is null,
                    // are dropped, so the result can be shorter than the filtered list.
                    AbstractDescriptorBase descriptor = content instanceof AbstractDescriptorBase ? (AbstractDescriptorBase) content : null;
                    Class javaClass = descriptor != null ? ReflectionUtil.toJavaClass(descriptor) : null;
                    if (javaClass != null) {
                        reflectClass = new ReflectClassImpl(javaClass);
                    }
                    if (reflectClass != null) {
                        classes.add(reflectClass);
                    }
                }
                return classes;
            default:
                // Reached for any kind outside 0 to 5. Each subclass is cast to
                // AbstractDescriptorBase, so any other element type throws ClassCastException.
                Collection subclasses = owner.getDescriptor().getSubclasses();
                Iterable items = (Iterable) subclasses;
                ArrayList arrayList = new ArrayList();
                for (Object next2 : items) {
                    Class javaClass = ReflectionUtil.toJavaClass((AbstractDescriptorBase) next2);
                    ReflectClassImpl reflectClassImpl = javaClass != null ? new ReflectClassImpl(javaClass) : null;
                    if (reflectClassImpl != null) {
                        arrayList.add(reflectClassImpl);
                    }
                }
                return arrayList;
        }
    }
}
