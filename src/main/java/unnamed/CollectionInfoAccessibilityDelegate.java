/*
 * Accessibility delegate that lets the default node setup run and then overrides one property
 * picked by a mode byte. Modes 0 and 2 drop the collection info, mode 1 marks the node as not
 * scrollable, and any other value hides the node from accessibility services.
 */
package unnamed;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class CollectionInfoAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final byte mode;

    public CollectionInfoAccessibilityDelegate(byte b) {
        mode = b;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        switch (mode) {
            case 0:
                // Every branch calls super first, so the single override that follows replaces
                // what the default setup filled in.
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCollectionInfo(null);
                return;
            case 1:
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setScrollable(false);
                return;
            case 2:
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCollectionInfo(null);
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setVisibleToUser(false);
                return;
        }
    }
}
