/*
 * Returns, on each get(), the result of one of seventeen static calls on com.lorradex.qa.qu,
 * picked by a byte tag set once in the constructor. One class can therefore act as many Supplier
 * instances, and nothing is cached between calls.
 */
package unnamed;

import java.util.function.Supplier;

public final class ApiSupplier implements Supplier<Object> {

    public final byte tag;

    public ApiSupplier(byte tag) {
        this.tag = tag;
    }

    @Override
    public Object get() {
        // Tags 0 through 15 each have their own call. Every other tag, including negative byte
        // values, falls to the default and returns F().
        switch (tag) {
            case 0:
                return com.lorradex.qa.qu.K();
            case 1:
                return com.lorradex.qa.qu.w();
            case 2:
                return com.lorradex.qa.qu.T();
            case 3:
                return com.lorradex.qa.qu.H();
            case 4:
                return com.lorradex.qa.qu.U();
            case 5:
                return com.lorradex.qa.qu.h();
            case 6:
                return com.lorradex.qa.qu.W();
            case 7:
                return com.lorradex.qa.qu.i0();
            case 8:
                return com.lorradex.qa.qu.k();
            case 9:
                return com.lorradex.qa.qu.X();
            case 10:
                return com.lorradex.qa.qu.d0();
            case 11:
                return com.lorradex.qa.qu.A();
            case 12:
                return com.lorradex.qa.qu.c0();
            case 13:
                return com.lorradex.qa.qu.Z();
            case 14:
                return com.lorradex.qa.qu.g0();
            case 15:
                return com.lorradex.qa.qu.I();
            default:
                return com.lorradex.qa.qu.F();
        }
    }
}
