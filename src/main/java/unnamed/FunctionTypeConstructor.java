/*
 * A type constructor for a single af0 function class. Its classifier and its declaration are that
 * class, its parameters are the class's k list, and d() always returns true. f() builds the
 * supertypes from the ordinal of the class's kind g. Kinds 0 and 1 give af0.l. Kind 2 gives af0.m
 * plus the class id cf0.Function.a(h) under y42.k. Kind 3 gives af0.m plus
 * cf0.SuspendFunction.a(h) under y42.e. Each id is resolved in the root taken from f, and its type
 * arguments come from the function class's own parameters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

// Type constructor of the built-in function classes
public final class FunctionTypeConstructor extends p {

    public final af0 functionClass;

    public FunctionTypeConstructor(af0 functionClass) {
        super(functionClass.e);
        this.functionClass = functionClass;
    }

    @Override
    public final uo b() {
        return this.functionClass;
    }

    @Override
    public final boolean d() {
        return true;
    }

    @Override
    public final Collection f() {
        List list;
        af0 functionClass = this.functionClass;
        int paramCount = functionClass.h;
        switch (functionClass.g.ordinal()) {
            case 0:
            case 1:
                list = ix.o(af0.l);
                break;
            case 2:
                list = tp.t(new jo[] {
                    af0.m,
                    new jo(y42.k, cf0.Function.a(paramCount))});
                break;
            case 3:
                list = tp.t(new jo[] {
                    af0.m,
                    new jo(y42.e, cf0.SuspendFunction.a(paramCount))});
                break;
            default:
                // Any other ordinal calls ey0.a() and returns null.
                ey0.a();
                return null;
        }
        vd1 root = ((mj1) functionClass.f).f_4();
        Iterable iterable = (Iterable) list;
        ArrayList list2 = new ArrayList(up.z(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            jo type = (jo) it.next();
            td1 td = br.y(root, type);
            // A supertype class that br.y cannot resolve in root throws IllegalStateException with
            // that class in the message.
            if (td == null) {
                throw new IllegalStateException(("Built-in class " + type + " not found").toString());
            }
            List parameters = functionClass.k;
            int size = td.m().getParameters().size();
            // the last parameters of the function class, as many as the supertype takes
            Iterable iterable2 =
                (Iterable) sp.n0(size, parameters);
            ArrayList list3 = new ArrayList(up.z(iterable2, 10));
            Iterator it2 = iterable2.iterator();

            while (it2.hasNext()) {
                uo descriptor = (xe2) it2.next();
                // Each selected parameter becomes an ef2 argument built from its H() type.
                list3.add(new ef2(descriptor.H()));
            }

            // xg0.p combines ae2.c, the resolved class and the arguments into one supertype.
            list2.add(xg0.p(ae2.c, td, list3));
        }
        return (Collection) sp.q0(list2);
    }

    @Override
    public final List getParameters() {
        return this.functionClass.k;
    }

    @Override
    public final p40 h() {
        return p40.q;
    }

    @Override
    public final td1 m_4() {
        return this.functionClass;
    }

    @Override
    public final String toString() {
        return this.functionClass.toString();
    }
}
