/*
 * Binds an image load to an ImageView: the current request is stored as a view tag under a fixed
 * id, and size queries go through a ViewSizeDeterminer. When the view's size is not yet known,
 * getSize queues the callback and registers a single pre-draw listener to resolve it later;
 * onLoadCleared unhooks that listener and drops the queued callbacks. The lifecycle, start,
 * failure and resource callbacks do nothing here.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.R$id;

import java.util.ArrayList;

public final class ImageViewLoadTarget implements LoadTarget {

    public static final int viewTagId = R$id.glide_custom_view_target_tag;
    public final ImageView imageView;
    public final ViewSizeDeterminer sizeDeterminer;

    public ImageViewLoadTarget(ImageView view) {
        this.imageView = view;
        this.sizeDeterminer = new ViewSizeDeterminer(view);
    }

    @Override
    public final void removeCallback(SizeCallback cb) {
        this.sizeDeterminer.callbacks.remove(cb);
    }

    @Override
    public final void onResourceReady(Object resource) {
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public final LoadRequest getRequest() {
        // A tag of another type under this id means the view's tag was misused, so the error is
        // reported and null returned instead of casting.
        Object tag = this.imageView.getTag(viewTagId);
        if (tag == null) {
            return null;
        }
        if (tag instanceof LoadRequest) {
            return (LoadRequest) tag;
        }
        ErrorHandler.reportError("You must not pass non-R.id ids to setTag(id)");
        return null;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        View view = this.sizeDeterminer.view;
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this.sizeDeterminer.preDrawListener);
        }
        // Clearing the field lets the next getSize register a fresh listener, since it only adds
        // one while this is null.
        this.sizeDeterminer.preDrawListener = null;
        this.sizeDeterminer.callbacks.clear();
    }

    @Override
    public final void getSize(SizeCallback callback) {
        ViewSizeDeterminer size = this.sizeDeterminer;
        ArrayList cbs = size.callbacks;
        View view = size.view;
        int width = view.getPaddingLeft() + view.getPaddingRight();
        int height = view.getPaddingTop() + view.getPaddingBottom();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Horizontal and vertical padding sums are passed alongside the measured and layout sizes;
        // with no LayoutParams the layout size is taken as 0.
        int width1 = size.computeDimension(view.getWidth(), layoutParams != null ? layoutParams.width : 0, width);
        ViewGroup.LayoutParams layoutParams1 = view.getLayoutParams();
        int height1 = size.computeDimension(view.getHeight(), layoutParams1 != null ? layoutParams1.height : 0, height);
        // A dimension is unresolved when it is zero or negative, except Integer.MIN_VALUE, which
        // counts as ready; so a width of 0 defers the callback, while MIN_VALUE for both goes
        // straight to onSizeReady.
        if (width1 <= 0 && width1 != Integer.MIN_VALUE || height1 <= 0 && height1 != Integer.MIN_VALUE) {
            // Size not known yet: wait for the next pre-draw pass
            if (!cbs.contains(callback)) {
                cbs.add(callback);
            }
            if (size.preDrawListener == null) {
                ViewTreeObserver observer = view.getViewTreeObserver();
                size.preDrawListener = new PreDrawSizeListener(size);
                observer.addOnPreDrawListener(size.preDrawListener);
            }
            return;
        }
        callback.onSizeReady(width1, height1);
    }

    @Override
    public final void setRequest(LoadRequest request) {
        this.imageView.setTag(viewTagId, request);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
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
        return "Target for: " + this.imageView;
    }
}
