/*
 * Four flags: no edge, start only, end only, or both.
 */
package unnamed;

public enum EdgeFlags {
	NONE,
	START,
	END,
	BOTH
}
