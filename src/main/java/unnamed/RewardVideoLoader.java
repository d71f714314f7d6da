/*
 * Loads a single rewarded video ad for an activity through the ad SDK and frees it again. The
 * constructor creates an event listener and a load listener around this loader and asks the SDK's
 * ad manager for an ad loader bound to the activity. loadAd builds a request slot and passes it to
 * that loader together with the load listener. release destroys the mediation manager of the ad
 * held in rewardVideoAd, and onStateChanged calls release on ON_DESTROY once this object is
 * registered as a lifecycle observer.
 */
package unnamed;

import kotlin.Pair;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

import kotlin.jvm.functions.Function1;

public final class RewardVideoLoader implements LifecycleEventObserver {
   public TTRewardVideoAd rewardVideoAd;
   public final FragmentActivity activity;
   public final String userId;
   public final String codeId;
   public final Function1 callback;
   public final RewardAdListener adEventListener;
   public final AdLoadListener adLoadListener;
   public final TTAdNative adNative;

   public RewardVideoLoader(FragmentActivity activity, String userId, String codeId, Function1 callback) {
      activity.getClass();
      this.activity = activity;
      this.userId = userId;
      this.codeId = codeId;
      this.callback = callback;
      this.adEventListener = new RewardAdListener(this);
      this.adLoadListener = new AdLoadListener(this);
      this.adNative = TTAdSdk.getAdManager().createAdNative(activity);
   }

   public final void loadAd() {
      String codeId = this.codeId;
      String logLine = "AD -> " + codeId + " -> loadAdWithCallback";
      System.out.println((Object) logLine);
      // The time extra is whole seconds since the epoch, as text; a clock reading of 12345678 ms
      // becomes "12345".
      Pair[] extras = new Pair[]{new Pair("clientos", "android"), new Pair("time", String.valueOf(System.currentTimeMillis() / 1000L))};
      // Both pairs are turned into one JSON object string, which the mediation slot carries as an
      // extra.
      String extraJson = new org.json.JSONObject(kotlin.collections.MapsKt.mapOf(extras)).toString();
      // Requests one ad with orientation 1 through a muted mediation slot at volume 0, with the
      // reward name and an amount of 3 set on the slot.
      AdSlot adSlot = (new AdSlot.Builder())
         .setCodeId(codeId)
         .setUserID(this.userId)
         .setAdCount(1)
         .setOrientation(1)
         .setMediationAdSlot(
            (new MediationAdSlot.Builder())
               .setMuted(true)
               .setVolume(0.0F)
               .setExtraObject("gromoreExtra", extraJson)
               .setRewardName("Vip")
               .setUseSurfaceView(true)
               .setRewardAmount(3)
               .build()
         )
         .build();
      this.adNative.loadRewardVideoAd(adSlot, this.adLoadListener);
   }

   public final void release() {
      String logLine = "AD -> " + this.codeId + " -> release";
      System.out.println((Object) logLine);
      TTRewardVideoAd rewardVideoAd = this.rewardVideoAd;
      if (rewardVideoAd != null) {
         MediationRewardManager mediationManager = rewardVideoAd.getMediationManager();
         if (mediationManager != null) {
            mediationManager.destroy();
         }
      }

      // Cleared whether or not destroy ran, so a second call finds nothing to destroy and only
      // logs.
      this.rewardVideoAd = null;
   }

   public final FragmentActivity getActivity() {
      return this.activity;
   }

   @Override
   public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
      lifecycleOwner.getClass();
      event.getClass();
      if (event == Lifecycle.Event.ON_DESTROY) {
         this.release();
      }
   }
}
