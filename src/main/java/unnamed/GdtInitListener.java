/*
 * Reports the outcome of the GDT SDK start-up to its adapter configuration, passing a status flag
 * (0 on failure, 1 on success), the start time captured at construction and the current time.
 */
package unnamed;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.qq.e.comm.managers.GDTAdSdk;

public final class GdtInitListener implements GDTAdSdk.OnStartListener {
    public final GdtAdapterConfiguration config;
    public final long startTime;

    public GdtInitListener(GdtAdapterConfiguration gdtAdapterConfiguration, long j) {
        config = gdtAdapterConfiguration;
        startTime = j;
    }

    @Override // com.qq.e.comm.managers.GDTAdSdk.OnStartListener
    public final void onStartFailed(Exception e) {
        // The exception itself is not passed on; only the timing is reported.
        config.notifyInitTime(0, startTime, System.currentTimeMillis());
    }

    @Override // com.qq.e.comm.managers.GDTAdSdk.OnStartListener
    public final void onStartSuccess() {
        config.notifyInitTime(1, startTime, System.currentTimeMillis());
    }
}
