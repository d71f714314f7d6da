/*
 * Forwards the ad SDK's native video playback events to an AdEventNotifier. Start, completion and
 * errors are passed on, while pause, ready and resume are ignored.
 */
package unnamed;

import com.kwad.sdk.api.KsNativeAd;

public final class VideoPlayListenerAdapter implements KsNativeAd.VideoPlayListener {
   public final AdEventNotifier callback;

   public VideoPlayListenerAdapter(AdEventNotifier callback) {
      this.callback = callback;
   }

   @Override
   public final void onVideoPlayComplete() {
      this.callback.notifyOnVideoComplete();
   }

   @Override
   public final void onVideoPlayError(int what, int extra) {
      // Only extra goes into the message, while what is passed as the separate code; for example,
      // extra 5 gives "Android MediaPlay Error Code :5".
      String message = "Android MediaPlay Error Code :" + extra;
      this.callback.notifyOnVideoError(what, message);
   }

   @Override
   public final void onVideoPlayPause() {
   }

   @Override
   public final void onVideoPlayReady() {
   }

   @Override
   public final void onVideoPlayResume() {
   }

   @Override
   public final void onVideoPlayStart() {
      this.callback.notifyOnVideoStart();
   }
}
