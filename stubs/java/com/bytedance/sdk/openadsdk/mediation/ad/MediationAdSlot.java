// Stand-in for the Pangle (bytedance openadsdk) ad SDK (not served): fills no ad.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    public boolean muted;
    public float volume;
    public boolean bidNotify;
    public final java.util.Map<String, Object> extraObjects = new java.util.HashMap<>();
    public String rewardName;
    public int rewardAmount;
    public boolean useSurfaceView;

    public static class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public Builder setVolume(float volume) {
            slot.volume = volume;
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            slot.bidNotify = bidNotify;
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            slot.extraObjects.put(key, value);
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUseSurfaceView(boolean useSurfaceView) {
            slot.useSurfaceView = useSurfaceView;
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
