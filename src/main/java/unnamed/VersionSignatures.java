package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * One version key per package name, shared by every request.
 */
public class VersionSignatures {
    /**
     * A concurrent map, so requests on several threads can share keys and add new ones.
     */
    public static final ConcurrentMap<String, CacheKey> CACHE = new ConcurrentHashMap<>();
}
