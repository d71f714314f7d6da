/*
 * Two share destinations, ToPyq and ToFnd, that carry no data beyond their names.
 */
package unnamed;

public enum ShareTarget {
    ToPyq,
    ToFnd;

    ShareTarget() {
    }
}
