/*
 * No-argument function whose behaviour is fixed by the id byte passed at construction, with each
 * id handling the stored one-argument callback in its own way.
 */
package unnamed;

import com.mx.peldetra.MXDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogCallback implements Function0 {

    public final byte id;

    public final Function1 callback;

    @Override
    public final Object invoke() {
        switch (id){
            case 0:{
                Function1 function1 = callback;
                if(function1 != null) {
                    // Id 0 reports false to the callback, skips the call when there is no
                    // callback, and returns Unit.
                    function1.invoke(false);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1:
                Function1 function2 = callback;
                return MXDialog.b(function2);
            case 2:
                Function1 function3 = callback;
                return MXDialog.a(function3);
            // Every id other than 0, 1 or 2 lands here.
            default:
                Function1 function4 = callback;
                return MXDialog.d(function4);
        }
    }

    public DialogCallback(Function1 function1 , byte id) {
        this.id = id;
        callback = function1;
    }
}
