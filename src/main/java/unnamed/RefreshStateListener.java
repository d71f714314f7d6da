/*
 * Callback run when a SmartRefreshLayout changes state, given the layout and two RefreshState
 * values.
 */
package unnamed;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshStateListener
{
    void onStateChanged(final SmartRefreshLayout p0, final RefreshState p1, final RefreshState p2);
}
