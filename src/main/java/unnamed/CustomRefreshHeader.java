package unnamed;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Header contract used by SmartRefreshLayout. setPrimaryColors accepts any number of colours,
 * including none at all.
 */
public interface CustomRefreshHeader extends RefreshStateListener {
    int onFinish(RefreshLayoutHandle layout, boolean success);

    void onInitialized(SmartRefreshLayout smartRefreshLayout, int height, int maxDragHeight);

    void onReleased(LogUtil logUtil, int height, int maxDragHeight);

    void onStartAnimator(RefreshLayoutHandle layout, int height, int maxDragHeight);

    View getView();

    SpinnerMode getSpinnerStyle();

    void setPrimaryColors(int... colors);

}
