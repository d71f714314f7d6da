/*
 * Declares the callbacks a SmartRefreshLayout header implements on top of RefreshStateListener.
 * Its lifecycle hooks receive the layout with the header height and maximum drag height, and it
 * adds accessors for the header's view, spinner style and primary colors.
 */
package unnamed;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public interface CustomRefreshHeader extends RefreshStateListener {
    int onFinish(RefreshLayout layout, boolean success);

    void onInitialized(SmartRefreshLayout smartRefreshLayout, int height, int maxDragHeight);

    void onReleased(RefreshLayout logUtil, int height, int maxDragHeight);

    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

}
