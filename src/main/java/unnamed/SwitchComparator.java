/*
 * Comparator whose kind picks the ordering. Kind 0 sorts BRFuelRecord entries by date and kind 1
 * sorts files by last-modified time, both ascending. Kind 2 sorts views by their top edge.
 */
package unnamed;

import android.view.View;

import com.calvomex.lorlalia.model.BRFuelRecord;

import java.io.File;
import java.util.Comparator;

public final class SwitchComparator implements Comparator {
    public final int kind;

    public SwitchComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return Long.valueOf(((BRFuelRecord) obj).getDATE()).compareTo(((BRFuelRecord) obj2).getDATE());
            case 1:
                Long first = Long.valueOf(((File) obj).lastModified());
                Long second = Long.valueOf(((File) obj2).lastModified());
                return first.compareTo(second);
            case 2:
                // Views nearer the top sort first, and the result is the difference of the two top
                // offsets.
                return ((View) obj).getTop() - ((View) obj2).getTop();
            default:
                // Any other kind gives 0 only for the same object. Distinct objects go to
                // Checks.check(false) and ComparisonFailures.fail().
                if (obj != obj2) {
                    Checks.check(false);
                    Checks.check(false);
                    if (obj == null) {
                        obj2.getClass();
                        ComparisonFailures.fail();
                    } else {
                        ComparisonFailures.fail();
                    }
                }
                return 0;
        }
    }

    @Override // java.util.Comparator
    public boolean equals(Object obj) {
        switch (this.kind) {
            case 3:
                // Kind 3 equals only itself, and other kinds use Object.equals.
                return obj == this;
            default:
                return super.equals(obj);
        }
    }
}
