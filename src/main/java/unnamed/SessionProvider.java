/*
 * Adds a getSession accessor, returning a TypedMember, to its parent interfaces.
 */
package unnamed;

public interface SessionProvider extends ee2, MemberOwner {
    TypedMember getSession();
}
