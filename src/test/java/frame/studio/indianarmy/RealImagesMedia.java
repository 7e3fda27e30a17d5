package frame.studio.indianarmy;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Robolectric answers MediaStore's getBitmap with a blank 100x100 bitmap; this runs Android's own
 * code instead, which decodes the picture the Uri names.
 */
@Implements(MediaStore.Images.Media.class)
public class RealImagesMedia {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) {
        // The Direct call runs MediaStore's real getBitmap instead of this shadow, so the call
        // does not come back here and loop.
        return reflector(MediaReflector.class).getBitmap(resolver, uri);
    }

    /**
     * Gives the real static method a callable form that bypasses the shadow.
     */
    @ForType(MediaStore.Images.Media.class)
    interface MediaReflector {
        @Static
        @Direct
        Bitmap getBitmap(ContentResolver resolver, Uri uri);
    }
}
