package unnamed;

/**
 * Signs a decoded resource with the UI night mode and the app version, so either change decodes it anew.
 */
public record ResourceSignature(int nightMode, CacheKey version) implements CacheKey {
}
