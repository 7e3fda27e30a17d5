/*
 * Handles the callbacks of the frame's image request. The placeholder goes into the editor's
 * background view; when the frame bitmap arrives, the user's photo is loaded from the editor's
 * imageUri and set on the draggable gallery view and on five overlay views.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import frame.studio.indianarmy.activity.Activity_Editor_Army;

/**
 * Shows the frame in the editor, and once it is there, the photo and its overlay copies.
 */
public class FrameImageTarget implements ImageTarget {
    public final Activity_Editor_Army editor;

    public FrameImageTarget(Activity_Editor_Army editor) {
        this.editor = editor;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        editor.imgBg.setImageDrawable(placeholder);
    }

    @Override
    public void onResourceReady(Bitmap bitmap) {
        editor.imgBg.setImageBitmap(bitmap);
        // The photo is loaded only after the frame is shown, on whichever thread delivers this
        // callback.
        Bitmap photo = editor.loadBitmap(editor.imageUri);
        editor.iv_Gallery.setImageBitmap(photo);
        // A new listener each time, so gesture state from an earlier load is not carried over.
        editor.iv_Gallery.setOnTouchListener(new MultiTouchListener());
        // All five overlays show the same Bitmap object.
        for (ImageView overlay : new ImageView[]{editor.imgadd, editor.imgaddl, editor.imgaddt, editor.imgaddr, editor.imgaddb}) {
            overlay.setImageBitmap(photo);
        }
    }
}
