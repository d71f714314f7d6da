/*
 * Predicate that decides whether one long timestamp is accepted.
 */
package unnamed;

public interface TimestampChecker {
    boolean accepts(long timestamp);
}
