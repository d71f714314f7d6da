package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

/**
 * Kind 0 needs a View target; any other kind needs a Task target.
 */
public final class ViewRunnable implements Runnable {
    public final byte kind;
    public final Object target;

    public ViewRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                View view = (View) target;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
            }
            default:
                com.lorradex.no.TaskRunner.run((com.lorradex.no.Task) target);
        }
    }
}
