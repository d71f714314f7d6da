/*
 * Four distinct instances created at class load; since the class adds no fields, they differ only
 * by identity.
 */
package unnamed;

public final class SharedInstances extends ReflectionSupport {
	public static final SharedInstances FIRST = new SharedInstances();
	public static final SharedInstances SECOND = new SharedInstances();
	public static final SharedInstances THIRD = new SharedInstances();
	public static final SharedInstances FOURTH = new SharedInstances();
}
