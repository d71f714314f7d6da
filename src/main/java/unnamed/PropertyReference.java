/*
 * Mutable property reference with no bound receiver. Its reflected form comes from ImplLoader
 * through computeReflected. Getter and setter lookups are forwarded to that form. Invoking it
 * calls the getter with the receiver as the only argument.
 */
package unnamed;

import java.util.Objects;

public final class PropertyReference extends SyntheticPropertyReference implements MutablePropertyRef, SingleArgFunction {

  public PropertyReference(DeclarationContainer owner, String name, String signature) {
        // Takes the Java class from the container; the last argument is 1 when owner is null and 0
        // otherwise.
        super(CallableReferenceBase.NO_RECEIVER, ((ClassBasedContainer) owner).getJClass(), name, signature, !Objects.nonNull(owner) ? 1 : 0);
    }

    public PropertyReference(Class owner, String name, String signature) {
        super(CallableReferenceBase.NO_RECEIVER, owner, name, signature, 0);
    }


    @Override
    public final PropertyGetter getGetter() {
        return ((MutablePropertyRef) getReflected()).getGetter();
    }

    @Override
    public final PropertySetter getSetter() {
        return ((MutablePropertyRef) getReflected()).getSetter();
    }

    @Override
    public final CallableMember computeReflected() {
        return ImplLoader.IMPL.reflectMutableProperty(this);
    }

    @Override
    public final Object invoke(Object receiver) {
        PropertyGetter getter = this.getGetter();
        // The receiver is wrapped in a one-element array, the form that call expects.
        Object[] args = new Object[]{receiver};
        return ((CallableInvoker) getter).call(args);
    }
}
