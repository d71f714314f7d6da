/*
 * Click listener that invokes its stored BindingInitializer on every click, whatever kind it was
 * built with.
 */
package unnamed;

import android.view.View;

import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views.CsptPKFeelingView;
import com.calvomex.lorlalia.app.fuel.trip_report.challenge_pk.views.CsptPKSatisfactionView;

public final class PkViewClickListener implements View.OnClickListener
{

    public final byte kind;
    public final BindingInitializer action;

    public PkViewClickListener(BindingInitializer bindingInitializer, byte b) {
        this.kind = b;
        this.action = bindingInitializer;
    }

    @Override
    public final void onClick(View view) {
        byte b = kind;
        BindingInitializer action = this.action;
        // The branches differ only in which view class, CsptPKFeelingView or
        // CsptPKSatisfactionView, supplies the defaultValue read into a local. Any kind other than
        // 0 takes the second branch.
        switch (b) {
            case 0:
                int i = CsptPKFeelingView.defaultValue;
                action.invoke();
                return;
            default:
                int i2 = CsptPKSatisfactionView.defaultValue;
                action.invoke();
                return;
        }
    }
}
