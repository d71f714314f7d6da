package unnamed;

/**
 * Fixed argument keys, each created once when the class loads.
 */
public abstract class DeprecatedKeys {
    public static final df1 messageKey = df1.d("message");
    public static final df1 replaceWithKey = df1.d("replaceWith");
    public static final df1 levelKey = df1.d("level");
    public static final df1 expressionKey = df1.d("expression");
    public static final df1 importsKey = df1.d("imports");
}
