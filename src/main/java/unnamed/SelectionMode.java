/*
 * Four selection modes as constants, with no data or behavior of their own.
 */
package unnamed;

public enum SelectionMode {
    LEGACY,
    RANGE,
    PAIR,
    AFFECTED
}
