package unnamed;

import android.view.View;

/**
 * Single-method callback that receives the View that was clicked.
 */
public interface OnViewClickListener {
    void onViewClick(View view);
}
