/*
 * Relays feed-ad load results to the owning KsFeedLoader's callback. Errors pass through with
 * their code and message. A null or empty list fails with code 80001. Otherwise the first non-null
 * ad is wrapped in a KsFeedAdHolder and delivered.
 */
package unnamed;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.Iterator;
import java.util.List;

public final class KsFeedAdCallback implements KsLoadManager.FeedAdListener {
    public final KsFeedLoader owner;


    public KsFeedAdCallback(KsFeedLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int i, String str) {
        this.owner.callback.notifyAdFailed(i, str);
    }

    @Override
    public final void onFeedAdLoad(List list) {
        KsFeedLoader owner = this.owner;
        if (list == null || list.isEmpty()) {
            owner.callback.notifyAdFailed(80001, "load成功，list为空");
            return;
        }
        Iterator it = list.iterator();
        // Only the first non-null ad is handled, since each branch returns; when every entry is
        // null, nothing is reported.
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            KsFeedAd ksFeedAd = (KsFeedAd) it.next();
            if (ksFeedAd != null) {
                KsFeedAdHolder adHolder = new KsFeedAdHolder(owner, ksFeedAd, owner.adConfig, owner.adSlot);
                // postToMain decides whether delivery is posted to the main thread or runs at once
                // on the current thread.
                if (owner.postToMain) {
                    MainThread.post(new DispatchRunnable(adHolder, 28));
                    return;
                } else {
                    adHolder.deliver();
                    return;
                }
            }
        }
    }
}
