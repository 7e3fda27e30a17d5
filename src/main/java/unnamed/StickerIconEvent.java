package unnamed;

import android.view.MotionEvent;

import frame.studio.indianarmy.sticker.ArmyStickerView;

/**
 * What a touch on a sticker icon does to the current sticker.
 */
public interface StickerIconEvent {
    /**
     * Both do nothing by default, so an event overrides only the ones it needs.
     */
    default void onActionMove(ArmyStickerView view, MotionEvent event) {
    }

    default void onActionUp(ArmyStickerView view, MotionEvent event) {
    }
}
