package unnamed;

import com.sina.weibo.sdk.auth.WbAuthListener;

/** The Weibo sign-in listener of one WeiboShareHelper. */
public final class WeiboListener implements WbAuthListener {
    public final WeiboShareHelper helper;

    public WeiboListener(WeiboShareHelper helper) {
        this.helper = helper;
    }
}
