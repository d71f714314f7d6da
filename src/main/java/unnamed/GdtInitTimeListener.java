package unnamed;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Reports the outcome of SDK start to the adapter configuration as a status code (1 for success, 0
 * for failure), the stored start time and the current time; the failure's exception is not passed
 * on.
 */
public final class GdtInitTimeListener implements GDTAdSdk.OnStartListener {

    public final GdtAdapterConfiguration adapter;

    public final long startTime;

    public GdtInitTimeListener(GdtAdapterConfiguration configuration, long startTime) {
        adapter = configuration;
        this.startTime = startTime;
    }

    @Override
    public final void onStartFailed(Exception e) {

        adapter.notifyInitTime(0, startTime, System.currentTimeMillis());
    }

    @Override
    public final void onStartSuccess() {

        adapter.notifyInitTime(1, startTime, System.currentTimeMillis());
    }
}
