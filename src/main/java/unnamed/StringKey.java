/*
 * A cache key made from one string; two keys holding equal strings are equal.
 */
package unnamed;

public record StringKey(String key) implements CacheKey {
}
