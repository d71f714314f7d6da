/*
 * Runs one action on a task source's native ad data, picked by the mode byte given at
 * construction. The actions control playback, teardown, app download, win notification and
 * negative feedback.
 */
package unnamed;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public final class NativeAdActionRunnable implements Runnable {
    public final byte mode;
    public final TaskSource holder;

    public NativeAdActionRunnable(TaskSource source, byte b) {
        this.mode = b;
        this.holder = source;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        TaskSource source = this.holder;
        // Every mode except 5 skips the call when adData is null, so running after the ad is gone
        // does nothing. Any mode outside 0 to 5 falls through to negative feedback.
        switch (b) {
            case 0:
                NativeUnifiedADData wrapper = source.adData;
                if (wrapper != null) {
                    wrapper.resume();
                    return;
                }
                return;
            case 1:
                NativeUnifiedADData wrapper2 = source.adData;
                if (wrapper2 != null) {
                    wrapper2.pauseVideo();
                    return;
                }
                return;
            case 2:
                NativeUnifiedADData wrapper3 = source.adData;
                if (wrapper3 != null) {
                    wrapper3.destroy();
                }
                // After destroy, the source's view reference is cleared, while adData itself stays
                // set.
                if (source.adView != null) {
                    source.adView = null;
                    return;
                }
                return;
            case 3:
                NativeUnifiedADData wrapper4 = source.adData;
                if (wrapper4 != null) {
                    wrapper4.pauseAppDownload();
                    return;
                }
                return;
            case 4:
                NativeUnifiedADData wrapper5 = source.adData;
                if (wrapper5 != null) {
                    wrapper5.resumeAppDownload();
                    return;
                }
                return;
            case 5:
                // This mode reads adData with no null check, so it requires the ad data to be
                // present. The cpm is narrowed to int before it is passed on.
                source.adData.sendWinNotification((int) source.getCpm());
                return;
            default:
                NativeUnifiedADData wrapper6 = source.adData;
                if (wrapper6 != null) {
                    wrapper6.negativeFeedback();
                    return;
                }
                return;
        }
    }
}
