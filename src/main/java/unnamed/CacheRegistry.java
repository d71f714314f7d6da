package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Built once at class load. The primary checker uses ToStringTransform.classMapper and the
 * secondary one uses classWrapper.
 */
public abstract class CacheRegistry {
    public static final SignatureChecker primaryCache;
    public static final SignatureChecker secondaryCache;

    static {
        ToStringTransform classMapper = ToStringTransform.classMapper;
        int value = IntConstants.VALUE;
        primaryCache = new SignatureChecker(classMapper);
        ToStringTransform classWrapper = ToStringTransform.classWrapper;
        secondaryCache = new SignatureChecker(classWrapper);
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }
}
