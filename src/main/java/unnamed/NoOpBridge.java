/*
 * Bridge subclass that adds no members, so it keeps all of its base behaviour.
 */
package unnamed;

public final class NoOpBridge extends Bridge {}
