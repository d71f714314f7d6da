package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.sina.weibo.sdk.openapi.IWBAPI;

/**
 * Holds the activity and a listener built around this helper. callback and wbApi start out null.
 */
public final class WeiboShareHelper {
   public CommonUtils callback;
   public IWBAPI wbApi;
   public final FragmentActivity activity;
   public final WeiboListener listener;

   public WeiboShareHelper(FragmentActivity activity) {
      this.activity = activity;
      this.listener = new WeiboListener(this);
   }

   public final FragmentActivity getActivity() {
      return this.activity;
   }
}
