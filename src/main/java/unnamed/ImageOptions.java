/*
 * Carries an optional cache signature and placeholder resource id, where 0 means no placeholder;
 * both setters return this so calls can be chained.
 */
package unnamed;

public class ImageOptions {
    public CacheKey signature;
    public int placeholderId;

    public ImageOptions signature(CacheKey signature) {
        this.signature = signature;
        return this;
    }

    public ImageOptions placeholder(int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }
}
