package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads drawable resources as bitmaps and keeps them in memory by model and signature.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * Keys are [model, signature] lists compared element by element, so the same resource with an
     * equal signature hits. Entries are never removed here.
     */
    public final Map<List<Object>, Bitmap> memory = new HashMap<>();

    /**
     * Every call shares the one loader and its memory.
     */
    public static ImageRequests with(Context context) {
        return new ImageRequests(INSTANCE, context);
    }
}
