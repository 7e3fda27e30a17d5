package unnamed;

/**
 * A key of the image loader's memory cache. Implementations are equal when their values are.
 */
public interface CacheKey {
}
