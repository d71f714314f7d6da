/*
 * Names four modes, declared in the order STATS, PAIR, MERGED, SOFT.
 */
package unnamed;

public enum StatMode {
    STATS,
    PAIR,
    MERGED,
    SOFT
}
