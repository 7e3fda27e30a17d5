package unnamed;

import android.graphics.drawable.Drawable;

/**
 * An icon on a corner of the current sticker: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
 */
public class StickerIcon {
    public final Drawable drawable;
    public final int position;
    /**
     * Unlike drawable and position it is mutable, so the behaviour can be attached after
     * construction.
     */
    public StickerIconEvent event;

    public StickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }
}
