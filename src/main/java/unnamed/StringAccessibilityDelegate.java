/*
 * Accessibility delegate that overrides the text a view reports to accessibility services with a
 * fixed string resource. The string is looked up on every call rather than cached.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class StringAccessibilityDelegate extends View.AccessibilityDelegate {
    public final int stringResId;
    public final Resources resources;

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
        // The super call runs first so that the default node info is filled in, and only the text
        // is then overwritten.
        super.onInitializeAccessibilityNodeInfo(view, info);

        info.setText(this.resources.getString(this.stringResId));
    }

    public StringAccessibilityDelegate(Resources resources, int stringResId) {
        super();
        this.resources = resources;
        this.stringResId = stringResId;
    }
}
