/*
 * Glide-style load target for an ImageView. It stores the active TaskControl in a view tag and
 * delegates size measurement to a ViewSizeResolver. getSize answers at once when padding and
 * layout params give a usable size. Otherwise it queues the listener and installs one pre-draw
 * listener to measure later. onLoadCleared removes that listener and drops every queued callback.
 * The remaining lifecycle and resource callbacks do nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.R;

import java.util.ArrayList;

public final class ImageLoadTarget implements LoadTarget {
    public static final int VIEW_TAG_KEY;
    public final ImageView imageView;
    public final ViewSizeResolver sizeDeterminer;

    static {
        // A resource id is used as the tag key, so the request tag cannot clash with a plain
        // setTag(Object) on the same view.
        VIEW_TAG_KEY = R.id.glide_custom_view_target_tag;
    }

    public ImageLoadTarget(ImageView imageView) {
        this.imageView = imageView;
        sizeDeterminer = new ViewSizeResolver(imageView);
    }

    @Override
    public final void removeCallback(SizeListener cb) {
        sizeDeterminer.callbacks.remove(cb);
    }

    @Override
    public final void onResourceReady(Object obj) {
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
    }

    @Override
    public final TaskControl getRequest() {
        Object tag = imageView.getTag(VIEW_TAG_KEY);
        if (tag != null) {
            // A tag that is not a TaskControl is not returned; the warning is logged and null
            // comes back instead.
            if ((tag instanceof TaskControl ? (TaskControl) tag : null) != null) {
                return (TaskControl) tag;
            }
            Logger2.warn("You must not pass non-R.id ids to setTag(id)");
        }
        return null;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        ViewSizeResolver a = sizeDeterminer;
        ViewTreeObserver viewTreeObserver = a.view.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            // A dead observer can no longer accept removals, so the removal is skipped then. The
            // field and the callbacks are still cleared, which lets the next getSize register a
            // fresh listener.
            viewTreeObserver.removeOnPreDrawListener(a.preDrawListener);
        }
        a.preDrawListener = null;
        a.callbacks.clear();
    }

    @Override
    public final void getSize(SizeListener cb) {
        ViewSizeResolver a = sizeDeterminer;
        ArrayList b = a.callbacks;
        View a1 = a.view;
        int paddingLeft = a1.getPaddingLeft();
        int i = paddingLeft + a1.getPaddingRight();
        ViewGroup.LayoutParams layoutParams = a1.getLayoutParams();
        int i1 = layoutParams != null ? layoutParams.width : 0;
        // Each dimension comes from the current view size, the layout-param size (0 when there are
        // no params) and the padding on that axis.
        int a2 = a.resolveDimension(a1.getWidth(), i1, i);
        int paddingTop = a1.getPaddingTop();
        int i2 = paddingTop + a1.getPaddingBottom();
        ViewGroup.LayoutParams layoutParams1 = a1.getLayoutParams();
        int i3 = layoutParams1 != null ? layoutParams1.height : 0;
        int a3 = a.resolveDimension(a1.getHeight(), i3, i2);
        // A dimension counts as known when it is positive or Integer.MIN_VALUE. Both must be known
        // for the listener to be called right away.
        if ((a2 > 0 || a2 == Integer.MIN_VALUE) && (a3 > 0 || a3 == Integer.MIN_VALUE)) {
            cb.onSizeReady(a2, a3);
            return;
        }
        // The contains check keeps a listener that asks twice from being notified twice.
        if (!b.contains(cb)) {
            b.add(cb);
        }
        // Wait for layout before measuring, registering the listener only once
        if (a.preDrawListener == null) {
            ViewTreeObserver viewTreeObserver = a1.getViewTreeObserver();
            PreDrawListener preDrawListener = new PreDrawListener(a);
            a.preDrawListener = preDrawListener;
            viewTreeObserver.addOnPreDrawListener(preDrawListener);
        }
    }

    @Override
    public final void setRequest(TaskControl request) {
        // getRequest reads back the same tag key, so the request set here is the one it returns.
        imageView.setTag(VIEW_TAG_KEY, request);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final String toString() {
        return "Target for: " + imageView;
    }
}
