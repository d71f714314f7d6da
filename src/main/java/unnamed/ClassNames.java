/*
 * Stores the fully qualified name of TaggedComponent in a constant when the class loads.
 */
package unnamed;

public abstract class ClassNames {
    public static final String className;

    static {
        String name = TaggedComponent.class.getName();
        className = name;
    }
}
