/*
 * A singleton FeatureSet whose three getters all return the one shared EmptySetHolder.INSTANCE
 * set, so every caller sees the same object.
 */
package unnamed;

import java.util.Set;

public final class EmptyFeatureSet
        extends FeatureSet {
    public static final EmptyFeatureSet INSTANCE;

    @Override
    public Set getEnabledItems() {
        return EmptySetHolder.INSTANCE;
    }

    @Override
    public Set getKnownTypes() {
        return EmptySetHolder.INSTANCE;
    }

    @Override
    public Set getPendingTags() {
        return EmptySetHolder.INSTANCE;
    }

    static {
        // Runs once when the class loads, so INSTANCE is ready before any caller reads it.
        EmptyFeatureSet localEmptyFeatureSet = new EmptyFeatureSet();
        INSTANCE = localEmptyFeatureSet;
    }
}
