/*
 * Mutable holder for measurement and line-layout results, with no behaviour of its own; widths
 * starts null and both indices start at 0.
 */
package unnamed;

import java.util.ArrayList;

public final class MeasureState {
    public final ArrayList children = new ArrayList();
    public int endIndex = 0;
    public LineHelper lineHelper;
    public int lineHeight;
    public int lineCount;
    public int lineWidth;
    public boolean needsLayout;
    public int startIndex = 0;
    public int measuredWidth;
    public int measuredHeight;
    public int[] widths = null;
}
