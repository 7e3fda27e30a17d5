/*
 * Holds the shared loader and one context for requests; DECODE_BITMAP is a shared, mutable
 * ImageOptions with no signature or placeholder.
 */
package unnamed;

import android.content.Context;

/**
 * Starts image requests for one context.
 */
public class ImageRequests {
    public static ImageOptions DECODE_BITMAP = new ImageOptions();

    public final ImageLoader loader;
    public final Context context;

    public ImageRequests(ImageLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }
}
