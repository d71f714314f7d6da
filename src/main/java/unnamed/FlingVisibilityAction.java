/*
 * No-argument action that shows the fling layout in mode 0 and hides it in any other mode,
 * returning Unit so it can stand in for a Kotlin lambda.
 */
package unnamed;
import kotlin.Unit;

import android.view.View;

import com.calvomex.lorlalia.views.FlingLinearLayout;

import kotlin.jvm.functions.Function0;

public final class FlingVisibilityAction implements Function0 {
    public final FlingLinearLayout layout;
    public final byte mode;

    public FlingVisibilityAction(FlingLinearLayout flingLinearLayout, byte b) {
        mode = b;
        this.layout = flingLinearLayout;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                int defaultMode = FlingLinearLayout.MODE_DEFAULT;
                // 0 is View.VISIBLE.
                this.layout.setVisibility(0);
                return Unit.INSTANCE;
            default:
                int defaultMode2 = FlingLinearLayout.MODE_DEFAULT;
                // 8 is View.GONE, so the hidden layout also gives up its space in the parent.
                this.layout.setVisibility(8);
                return Unit.INSTANCE;
        }
    }
}
