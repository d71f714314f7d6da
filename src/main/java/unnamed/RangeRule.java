/*
 * Abstract base for rules applied to cell ranges. Loading the class runs BoxRegistry.init and
 * builds OperatorRule and OperatorFormat objects for operator codes 0 to 7, the last eight with
 * comparison patterns where {0} and {1} stand for bounds.
 */
package unnamed;

import java.text.DecimalFormat;

public abstract class RangeRule {
    public static final int NONE;

    /**
     * Subclasses receive two ints, two SheetModel values and the export options; the base class
     * fixes nothing about how they are used.
     */
    public abstract void apply(int i, int i2, SheetModel workbook, SheetModel sheet, FileExportOptions exportOptions);

    static {
        NONE = 0;
        BoxRegistry.init();
        new OperatorRule(0);
        new OperatorRule(1);
        new OperatorRule(2);
        new OperatorRule(3);
        new OperatorRule(4);
        new OperatorRule(5);
        new OperatorRule(6);
        new OperatorRule(7);
        new OperatorFormat(0);
        new OperatorFormat(1);
        new OperatorFormat(2);
        new OperatorFormat(0, "{0} <= x <= {1}");
        new OperatorFormat(1, "!({0} <= x <= {1}");
        new OperatorFormat(2, "x == {0}");
        new OperatorFormat(3, "x != {0}");
        new OperatorFormat(4, "x > {0}");
        new OperatorFormat(5, "x < {0}");
        new OperatorFormat(6, "x >= {0}");
        new OperatorFormat(7, "x <= {0}");
        new DecimalFormat("#.#");
    }
}
