/*
 * Pairs a loader's memory map with a context. apply copies only the options that are set; into
 * shows the placeholder, then looks the bitmap up by model and signature, decoding and storing it
 * when absent.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * One request of a drawable resource (the model) as a Bitmap.
 */
public class ImageRequest extends ImageOptions {
    public final ImageLoader loader;
    public final Context context;
    public Object model;
    public boolean modelSet;

    /**
     * The requests and resourceClass arguments are not kept.
     */
    public ImageRequest(ImageLoader loader, ImageRequests requests, Class<?> resourceClass, Context context) {
        this.loader = loader;
        this.context = context;
    }

    public ImageRequest apply(ImageOptions options) {
        if (options.signature != null) {
            signature = options.signature;
        }
        // Zero means unset, so a placeholder set earlier is kept.
        if (options.placeholderId != 0) {
            placeholderId = options.placeholderId;
        }
        return this;
    }

    /**
     * Shows the placeholder, then hands the bitmap, decoded or taken from memory, to the target through the executor.
     */
    public void into(ImageTarget target, Object listener, ImageOptions options, Executor callbackExecutor) {
        // The placeholder and signature used here come from the options argument, not from fields
        // set through apply.
        if (options.placeholderId != 0) {
            target.onLoadStarted(ResourceCompat.getDrawable(context, options.placeholderId));
        }
        // Arrays.asList compares element by element, so equal models with equal signatures, null
        // included, share one memory entry.
        List<Object> key = Arrays.asList(model, options.signature);
        Bitmap bitmap = loader.memory.get(key);
        if (bitmap == null) {
            // The model must be an Integer resource id; decoding runs on the calling thread, and
            // only delivery goes through the executor.
            bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) model);
            loader.memory.put(key, bitmap);
        }
        // Copied into a variable that is effectively final so the lambda can capture it.
        Bitmap result = bitmap;
        callbackExecutor.execute(() -> target.onResourceReady(result));
    }
}
