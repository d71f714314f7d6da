package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.cardview.widget.CardView;

import com.calvomex.lorlalia.databinding.LayoutTopBannerBinding;



/**
 * The two constructors reuse the same fields for different roles. In the proxy form (okhttp's
 * route selection, on okhttp's own Address, RouteDatabase and RealCall), binding holds the proxy
 * list, topInset the index of the next proxy, and animator a list. In the banner form, source is
 * the content view it is added to, listener its BannerConfig, call the spacer view, binding the
 * layout binding, topInset the top offset and animator the countdown.
 */
public final class RouteSelector {
    public final Object source;
    public final Object listener;
    public final Object call;
    public Object binding;
    public Object root;
    public int topInset;
    public boolean dismissing;
    public Cloneable animator;

    public RouteSelector(okhttp3.Address address, okhttp3.internal.connection.RouteDatabase routeDatabase, okhttp3.internal.connection.RealCall call, boolean enabled) {
        this.source = address;
        this.listener = routeDatabase;
        this.call = call;
        this.dismissing = enabled;
        this.binding = java.util.Collections.emptyList();
        this.root = java.util.Collections.emptyList();
        this.animator = new java.util.ArrayList<>();
        okhttp3.HttpUrl httpUrl = address.url();
        java.net.Proxy proxy = address.proxy();

        // An explicit proxy is used alone. A URL with no host, or a selector that returns null or
        // an empty list, gives NO_PROXY, so the list is never empty.
        call.getEventListener$okhttp().proxySelectStart(call, httpUrl);
        java.util.List<java.net.Proxy> listOfProxies;
        if (proxy != null) {
            listOfProxies = java.util.Collections.singletonList(proxy);
        } else {
            java.net.URI uri = httpUrl.uri();
            if (uri.getHost() == null) {
                listOfProxies = okhttp3.internal.Util.immutableListOf(java.net.Proxy.NO_PROXY);
            } else {
                java.util.List<java.net.Proxy> list = address.proxySelector().select(uri);
                if (list != null && !list.isEmpty()) {
                    listOfProxies = okhttp3.internal.Util.toImmutableList(list);
                } else {
                    listOfProxies = okhttp3.internal.Util.immutableListOf(java.net.Proxy.NO_PROXY);
                }
            }
        }

        this.binding = listOfProxies;
        // This starts the proxy index at 0, and hasNext compares it with the list size.
        this.topInset = 0;
        call.getEventListener$okhttp().proxySelectEnd(call, httpUrl, listOfProxies);
    }

    public boolean hasNext() {
        // True while proxies remain at or after the index, or while the list in animator is
        // non-empty. This is only valid in the proxy form, where both fields hold lists.
        return topInset < ((java.util.List) binding).size() || !((java.util.ArrayList) animator).isEmpty();
    }

    public void dismiss(boolean quick) {
        CardView cardView = (CardView) root;
        // Only the first call animates; later calls return at once.
        if (dismissing) {
            return;
        }
        dismissing = true;
        // The shared slot is cleared only if it still points at this banner, so a newer banner
        // stays registered.
        if (MessageDispatcher.activeBanner == this) {
            MessageDispatcher.activeBanner = null;
        }
        ValueAnimator valueAnimator = (ValueAnimator) animator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        // Moves the card up by its height plus topInset plus 24 dp, so the whole card ends above
        // the top edge. For example, 120 + 96 + 72 = 288 px at 3x density.
        cardView.animate().cancel();
        // Slide the banner up past the top edge.
        cardView.animate()
                .translationY(-((float) (ViewUtils.dp(24) + (cardView.getHeight() + topInset))))
                .setDuration(quick ? 160L : 200L)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(new TopBannerRunnable(this, (byte) 0))
                .start();
    }

    public RouteSelector(Activity activity, ViewGroup contentView, BannerConfig pushHome) {
        this.source = contentView;
        this.listener = pushHome;
        this.call = new View(activity);
        LayoutTopBannerBinding inflate = LayoutTopBannerBinding.inflate(LayoutInflater.from(activity));
        this.binding = inflate;
        CardView root = ((LayoutTopBannerBinding) this.binding).getRoot();
        this.root = root;

        // The status bar height comes from the system resources, and is 0 when the resource is not
        // found.
        int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = identifier > 0 ? activity.getResources().getDimensionPixelSize(identifier) : 0;

        // For example, a 72 px status bar plus 8 dp (24 px at 3x) gives 96.
        this.topInset = ViewUtils.dp(8) + height;
    }
}
