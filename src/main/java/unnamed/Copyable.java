/*
 * Abstract base for objects that return a copy of themselves; index starts at -1.
 */
package unnamed;

public abstract class Copyable {
    public int index = -1;

    public abstract Copyable copy();
}
