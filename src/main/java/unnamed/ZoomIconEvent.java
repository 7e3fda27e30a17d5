/*
 * Dragging this icon zooms and rotates the current sticker; lifting the finger does nothing.
 */
package unnamed;

import android.view.MotionEvent;

import frame.studio.indianarmy.sticker.ArmyStickerView;

public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(ArmyStickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }
}
