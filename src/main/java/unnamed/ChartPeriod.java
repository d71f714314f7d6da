/*
 * Two chart periods, DAY and YEAR, with no extra state.
 */
package unnamed;

public enum ChartPeriod {
    DAY,
    YEAR;
}
