/*
 * Forwards every RecyclerView adapter change notification to a TabsMediator so its tabs are
 * rebuilt; whether items were changed, inserted, moved or removed, and whatever the range, the
 * only response is a full populateTabs call.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
    public final TabsMediator callback;

    public AdapterChangeObserver(TabsMediator tabsMediator) {
        this.callback = tabsMediator;
    }

    @Override
    public final void onChanged() {
        this.callback.populateTabs();
    }

    @Override
    public final void onItemRangeChanged(int i, int i2) {
        this.callback.populateTabs();
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        this.callback.populateTabs();
    }

    @Override
    public final void onItemRangeMoved(int i, int i2, int i3) {
        this.callback.populateTabs();
    }

    @Override
    public final void onItemRangeRemoved(int i, int i2) {
        this.callback.populateTabs();
    }

    /**
     * The payload variant is routed the same way, and the payload and range are discarded.
     */
    @Override
    public final void onItemRangeChanged(int i, int i2, Object obj) {
        this.callback.populateTabs();
    }
}
