/*
 * Base layout for radial views that inflates a shared layout into itself and paints a shaped,
 * filled background. Subclasses set up their children in initViews once inflation finishes. Every
 * child addition or removal schedules one UpdateRunnable on the view's handler.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.R;

public abstract class RadialViewGroup extends ConstraintLayout {
    public final ColorHolder backgroundDrawable;
    public int circleRadius;
    public final UpdateRunnable updateRunnable;

    public RadialViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
        ColorHolder colorHolder = new ColorHolder();
        this.backgroundDrawable = colorHolder;
        CornerSize2 cornerSize = new CornerSize2(0.5F);
        colorHolder.setShapeAppearanceModel(colorHolder.state.shapeModel.withCornerSize(cornerSize));
        // The fill goes on this drawable, and setBackgroundColor changes that fill instead of
        // replacing the background, so the shape survives color changes.
        colorHolder.setFillColor(ColorStateList.valueOf(-1));
        this.setBackground(colorHolder);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RadialViewGroup, defStyleAttr, 0);
        // Falls back to 0 when the attributes give no materialCircleRadius. All reads from the
        // TypedArray must come before the recycle call below.
        this.circleRadius = attributes.getDimensionPixelSize(R.styleable.RadialViewGroup_materialCircleRadius, 0);
        this.updateRunnable = new UpdateRunnable(this, (byte) 24);
        attributes.recycle();
    }

    public abstract void initViews();

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Children without an id get a generated one, so ConstraintLayout constraints can refer to
        // every child.
        if (child.getId() == -1) {
            child.setId(View.generateViewId());
        }

        // Re-post the pending update so it runs once after the children change
        Handler handler = this.getHandler();
        // Before the view is attached there is no handler, so children added then post no update.
        if (handler != null) {
            UpdateRunnable runnable = this.updateRunnable;
            // Removing before posting keeps at most one pending copy, so several adds in a row
            // lead to a single run.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }

    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // initViews runs after super.onFinishInflate, when the children from XML are in place.
        this.initViews();
    }

    @Override
    public final void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Uses the same coalescing as addView, so removals also schedule just one update.
        Handler handler = this.getHandler();
        if (handler != null) {
            UpdateRunnable runnable = this.updateRunnable;
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }

    }

    @Override
    public final void setBackgroundColor(int color) {
        this.backgroundDrawable.setFillColor(ColorStateList.valueOf(color));
    }
}
