/*
 * An interface with no members of its own; it only extends BaseInterface.
 */
package unnamed;

public interface MarkerInterface extends BaseInterface {}
