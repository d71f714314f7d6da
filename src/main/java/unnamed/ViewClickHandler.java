package unnamed;

import android.view.View;

import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views.CsptPKFeelingView;
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views.CsptPKSatisfactionView;

public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final ClickCallback callback;

    public ViewClickHandler(ClickCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int index = this.kind;
        ClickCallback listener = this.callback;
        switch (index) {
            case 0:
                int value = CsptPKFeelingView.initialValue;
                listener.invoke();
                return;
            default:
                int value1 = CsptPKSatisfactionView.initialValue;
                listener.invoke();
                return;
        }
    }
}
