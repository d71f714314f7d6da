package unnamed;

import android.view.View;

/** Takes a click and does nothing, so the click does not reach what lies behind the view. */
public final class NoOpClickListener implements View.OnClickListener {
    public final int kind;

    public NoOpClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
