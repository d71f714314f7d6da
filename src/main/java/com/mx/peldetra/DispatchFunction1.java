/*
 * Wraps a stored ref and target as a one-argument Kotlin function that routes to one of three
 * dialog result handlers, chosen by a byte code. Invoke casts the argument to the type each
 * handler expects: List, Integer or Boolean.
 */
package com.mx.peldetra;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.functions.Function1;

import unnamed.ConfirmCallbackHolder;
import unnamed.StringRef;

public final class DispatchFunction1 implements Function1 {
    public final byte kind;
    /**
     * Cast to StringRef for kinds 0 and 1 and to ConfirmCallbackHolder otherwise. A ref of the
     * wrong type throws ClassCastException only when invoke runs, not here.
     */
    public final Serializable ref;
    public final Object target;

    public DispatchFunction1(byte b, Serializable obj, Object obj2) {
        this.kind = b;
        this.ref = obj;
        this.target = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The kind selects which dialog result callback this instance forwards to.
        switch (this.kind) {
            case 0:
                return MXDialog$selectMultiSync$3.onResult((StringRef) this.ref, this.target, (List) obj);
            case 1:
                return MXDialog$selectSync$2.onResult((StringRef) this.ref, this.target, (Integer) obj);
            // Every kind besides 0 and 1 reaches the confirm handler, so any such caller must pass
            // a Boolean.
            default:
                return MXDialog$confirmSync$2.onResult((ConfirmCallbackHolder) this.ref, this.target, (Boolean) obj);
        }
    }
}
