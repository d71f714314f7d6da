/*
 * Runs one deferred call on its target, chosen by kind: kind 0 sets a MaterialButton's icon size
 * to value, and any other kind reports value as the failure reason to a font callback.
 */
package unnamed;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.button.MaterialButton;

public final class DeferredAction2 implements Runnable {
    public final byte kind;
    public final Object target;
    public final int value;

    /**
     * The target must match the kind; a mismatch throws ClassCastException when run.
     */
    public DeferredAction2(byte kind, int value, Object object) {
        this.kind = kind;
        this.target = object;
        this.value = value;
    }

    @Override
    public final void run() {
        Object object = this.target;
        switch (this.kind) {
            case 0:
                MaterialButton button = (MaterialButton) object;
                button.setIconSize(this.value);
                break;
            default:
                ((ResourcesCompat.FontCallback) object).onFontRetrievalFailed(this.value);
        }
    }
}
