/*
 * Four reference strength levels: none, soft, hard and invalid.
 */
package unnamed;

public enum ReferenceStrength {
    NONE,
    SOFT,
    HARD,
    INVALID
}
