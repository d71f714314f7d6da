/*
 * Click handler for FuelAddEditActivity's tips: on the clicked view it finds the arrow and tv_tips
 * children and pushes the arrow down to the bottom edge of one row in the activity's binding. Mode
 * 0 uses lichengLay and leaves the text alone, 1 uses lcjzLay, 2 uses tqLay, and any other mode
 * uses ldLay.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvomex.lorlalia.R;
import com.calvomex.lorlalia.app.fuel.add_edit.fuel_add_edit.FuelAddEditActivity;

/**
 * Places the tip arrow below the input row selected by {@link #mode} and sets the matching tip text.
 */
public final class TipsLayoutUpdater implements OnViewClickListener {
    /**
     * Selects the anchor row and tip text; every value outside 0 to 2 takes the default branch.
     */
    public final byte mode;
    public final FuelAddEditActivity activity;

    public TipsLayoutUpdater(FuelAddEditActivity fuelAddEditActivity, byte b) {
        this.mode = b;
        this.activity = fuelAddEditActivity;
    }

    @Override // unnamed.OnViewClickListener
    public final void onViewClick(View view) {
        byte b = this.mode;
        // Stays null when the arrow is missing, so the getClass() call below throws
        // NullPointerException rather than returning quietly.
        ViewGroup.LayoutParams layoutParams2 = null;
        FuelAddEditActivity fuelAddEditActivity = this.activity;
        switch (b) {
            case 0:
                int i = FuelAddEditActivity.DEFAULT_VALUE;
                ImageView imageView = (ImageView) view.findViewById(R.id.arrow);
                if (imageView != null) {
                    layoutParams2 = imageView.getLayoutParams();
                }
                layoutParams2.getClass();
                // The arrow must sit in a LinearLayout, or this cast throws ClassCastException.
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) layoutParams2;
                int[] iArr = new int[2];
                fuelAddEditActivity.getBinding().lichengLay.getLocationInWindow(iArr);
                // Row top in window coordinates plus row height gives its bottom edge; a row at y
                // 300 that is 120 px tall sets the top margin to 420.
                layoutParams3.topMargin = fuelAddEditActivity.getBinding().lichengLay.getHeight() + iArr[1];
                return;
            case 1:
                int i2 = FuelAddEditActivity.DEFAULT_VALUE;
                ImageView imageView2 = (ImageView) view.findViewById(R.id.arrow);
                TextView textView = (TextView) view.findViewById(R.id.tv_tips);
                if (imageView2 != null) {
                    layoutParams2 = imageView2.getLayoutParams();
                }
                layoutParams2.getClass();
                LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) layoutParams2;
                int[] iArr2 = new int[2];
                fuelAddEditActivity.getBinding().lcjzLay.getLocationInWindow(iArr2);
                layoutParams4.topMargin = fuelAddEditActivity.getBinding().lcjzLay.getHeight() + iArr2[1];
                if (textView != null) {
                    // States that the odometer correction feature is in effect.
                    textView.setText("里程表纠正功能生效中...");
                }
                return;
            case 2:
                int i3 = FuelAddEditActivity.DEFAULT_VALUE;
                ImageView imageView3 = (ImageView) view.findViewById(R.id.arrow);
                TextView textView2 = (TextView) view.findViewById(R.id.tv_tips);
                if (imageView3 != null) {
                    layoutParams2 = imageView3.getLayoutParams();
                }
                layoutParams2.getClass();
                LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) layoutParams2;
                int[] iArr3 = new int[2];
                fuelAddEditActivity.getBinding().tqLay.getLocationInWindow(iArr3);
                layoutParams5.topMargin = fuelAddEditActivity.getBinding().tqLay.getHeight() + iArr3[1];
                if (textView2 != null) {
                    // Tells the user to pick full when the pump shut off by itself, otherwise not
                    // full, and that consumption can be worked out once the next record is also a
                    // full fill.
                    textView2.setText("如果加满了油箱（自动跳枪），就选“加满”，否则就选“没加满”。\n下一次记录如果也是跳枪，油耗就可以计算出来。");
                }
                return;
            default:
                int i4 = FuelAddEditActivity.DEFAULT_VALUE;
                ImageView imageView4 = (ImageView) view.findViewById(R.id.arrow);
                TextView textView3 = (TextView) view.findViewById(R.id.tv_tips);
                if (imageView4 != null) {
                    layoutParams2 = imageView4.getLayoutParams();
                }
                layoutParams2.getClass();
                LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) layoutParams2;
                int[] iArr4 = new int[2];
                fuelAddEditActivity.getBinding().ldLay.getLocationInWindow(iArr4);
                layoutParams6.topMargin = fuelAddEditActivity.getBinding().ldLay.getHeight() + iArr4[1];
                if (textView3 != null) {
                    // Tells the user to pick the warning-light option when the low-fuel lamp was
                    // lit or the gauge was on its last mark, and that consumption follows once the
                    // next record also uses it.
                    textView3.setText("如果加油前油量警告灯亮，就要选择“油灯亮”。\n每次油表指针都是指向最后一格就加油，也可以选“油灯亮”。\n下一次记录如果也是油灯亮，油耗就可以计算出来。");
                }
                return;
        }
    }
}
