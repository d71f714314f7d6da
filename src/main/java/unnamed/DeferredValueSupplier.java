/*
 * Supplier whose get() picks a static factory by a fixed kind code, so one class can stand for
 * many deferred values. Kinds 0 and 1 call Utf8Old.a() from the ObjectBox and emoji2 flatbuffer
 * packages. Kinds 2 to 28 call the ValueFactories method with the same number, and any other code
 * uses valueForOtherKinds. Nothing is cached here: each get() call makes a fresh factory call.
 */
package unnamed;

import com.vendor.support.ValueFactories;

import io.objectbox.flatbuffers.Utf8Old;

import java.util.function.Supplier;

public final class DeferredValueSupplier implements Supplier {
    public final byte kind;

    public DeferredValueSupplier(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Utf8Old.a();
            case 1:
                // Two classes share the simple name Utf8Old, so the emoji2 one is written fully
                // qualified to keep it apart from the imported ObjectBox class.
                return androidx.emoji2.text.flatbuffer.Utf8Old.a();
            case 2:
                return ValueFactories.valueForKind2();
            case 3:
                return ValueFactories.valueForKind3();
            case 4:
                return ValueFactories.valueForKind4();
            case 5:
                return ValueFactories.valueForKind5();
            case 6:
                return ValueFactories.valueForKind6();
            case 7:
                return ValueFactories.valueForKind7();
            case 8:
                return ValueFactories.valueForKind8();
            case 9:
                return ValueFactories.valueForKind9();
            case 10:
                return ValueFactories.valueForKind10();
            case 11:
                return ValueFactories.valueForKind11();
            case 12:
                return ValueFactories.valueForKind12();
            case 13:
                return ValueFactories.valueForKind13();
            case 14:
                return ValueFactories.valueForKind14();
            case 15:
                return ValueFactories.valueForKind15();
            case 16:
                return ValueFactories.valueForKind16();
            case 17:
                return ValueFactories.valueForKind17();
            case 18:
                return ValueFactories.valueForKind18();
            case 19:
                return ValueFactories.valueForKind19();
            case 20:
                return ValueFactories.valueForKind20();
            case 21:
                return ValueFactories.valueForKind21();
            case 22:
                return ValueFactories.valueForKind22();
            case 23:
                return ValueFactories.valueForKind23();
            case 24:
                return ValueFactories.valueForKind24();
            case 25:
                return ValueFactories.valueForKind25();
            case 26:
                return ValueFactories.valueForKind26();
            case 27:
                return ValueFactories.valueForKind27();
            case 28:
                return ValueFactories.valueForKind28();
            // Because kind is a signed byte, this branch takes negative codes as well as 29 to
            // 127.
            default:
                return ValueFactories.valueForOtherKinds();
        }
    }
}
