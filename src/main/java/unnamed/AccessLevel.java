/*
 * Defines a Visibility subclass built from a name and a public flag, with one shared public
 * instance.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class AccessLevel extends Visibility {
    public static final AccessLevel PUBLIC = new AccessLevel("public", true);

    public AccessLevel(String accessName, boolean isPublic) {
        super(accessName, isPublic);
    }
}
