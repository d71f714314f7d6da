/*
 * Holds an enabled flag, an owner status and a name as final fields.
 */
package unnamed;

public final class PairedValue {
	public final boolean enabled;
	public final RequestStatus owner;
	public final String name;

	public PairedValue(boolean enabled, RequestStatus owner, String description, String name) {
		this.enabled = enabled;
		this.owner = owner;
		this.name = name;
	}
}
