/*
 * Five status values; ordinals follow declaration order, so reordering them changes each ordinal.
 */
package unnamed;

public enum ExposureStatus {

    @SuppressWarnings("unused")
    NORMAL,

    @SuppressWarnings("unused")
    SUSPECT,

    @SuppressWarnings("unused")
    AFFECTED,

    @SuppressWarnings("unused")
    CONFIRMED,

    @SuppressWarnings("unused")
    PAIR,
}
