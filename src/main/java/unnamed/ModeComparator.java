/*
 * Comparator with two modes: mode 0 orders views by their top edge, and any other mode treats only
 * identical references as equal and reports a failure for any other pair.
 */
package unnamed;

import android.view.View;

import java.util.Comparator;

public final class ModeComparator implements Comparator {
    public final byte mode;

    public ModeComparator(byte mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (mode) {
            case 0: {
                View firstView = (View) first;
                View secondView = (View) second;
                // For example, tops 40 and 120 give -80, so the first view sorts first.
                return firstView.getTop() - secondView.getTop();
            }
            default:
                // Identical references, including two nulls, compare as 0; different ones reach
                // ErrorUtils.fail.
                if (first != second) {
                    CheckUtils.check(false);
                    CheckUtils.check(false);
                    if (first == null) {
                        second.getClass();
                        ErrorUtils.fail();
                    } else {
                        ErrorUtils.fail();
                    }
                }
                return 0;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Mode 1 tests identity explicitly; other modes use Object.equals, which also tests
        // identity.
        if (mode != 1) { return super.equals(other)
                ; }
        return other == this;
    }
}
