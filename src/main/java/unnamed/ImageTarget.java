package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Receives what an image request shows: the placeholder first, then the decoded bitmap.
 */
public interface ImageTarget {
    /**
     * Only called when the options carry a placeholder.
     */
    void onLoadStarted(Drawable placeholder);

    void onResourceReady(Bitmap bitmap);
}
