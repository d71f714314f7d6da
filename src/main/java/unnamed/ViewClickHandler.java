/*
 * Click listener that calls its stored Function0 callback once on each click; kind 0 and every
 * other kind take the same path.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views.CsptPKFeelingView;
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views.CsptPKSatisfactionView;

public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final Function0 callback;

    public ViewClickHandler(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int index = this.kind;
        Function0 listener = this.callback;
        switch (index) {
            case 0:
                listener.invoke();
                return;
            default:
                listener.invoke();
                return;
        }
    }
}
