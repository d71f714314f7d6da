/*
 * Joins the interfaces e52, xb0 and yb0 into one type without adding members.
 */
package unnamed;

public interface LogSource extends e52, xb0, yb0 {}
