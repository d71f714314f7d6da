/*
 * Click handler for the mix add/edit screen that places a clicked view's arrow just below one of
 * the activity's layouts. Mode 0 uses lichengLay. Any other mode uses lcjzLay and also sets the
 * tips text. The arrow's top margin becomes that layout's top in window coordinates plus its
 * height. The arrow must sit inside a LinearLayout for the cast to hold.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.fuel.add_edit.mix_add_edit.MixAddEditActivity;

/**
 * 描述:组合油耗的父布局的调整
 */
public final class MixLayoutAdjuster implements OnViewClickListener {
    public final byte mode;
    public final MixAddEditActivity activity;

    public MixLayoutAdjuster(MixAddEditActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        ViewGroup.LayoutParams p = null;
        MixAddEditActivity activity = this.activity;
        switch (mode) {
            case 0: {
                ImageView image = view.findViewById(R.id.arrow);
                if (image != null) {
                    p = image.getLayoutParams();
                }
                // An arrow is required here: if findViewById finds none, p stays null and so does
                // lp when its margin is set.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) p;
                int[] location = new int[2];
                activity.getBinding().lichengLay.getLocationInWindow(location);
                // location[1] is the layout's y in the window; a top of 200 and a height of 120
                // give a top margin of 320, which is the layout's bottom edge.
                int top = location[1];
                lp.topMargin = activity.getBinding().lichengLay.getHeight() + top;
                break;
            }
            default: {
                ImageView image = view.findViewById(R.id.arrow);
                TextView h = view.findViewById(R.id.tv_tips);
                if (image != null) {
                    p = image.getLayoutParams();
                }
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) p;
                int[] location = new int[2];
                activity.getBinding().lcjzLay.getLocationInWindow(location);
                int top = location[1];
                lp.topMargin = activity.getBinding().lcjzLay.getHeight() + top;
                // The tips text is set only when the clicked view contains that TextView.
                if (h != null) h.setText("里程表纠正功能生效中...");
                break;
            }
        }
    }
}
