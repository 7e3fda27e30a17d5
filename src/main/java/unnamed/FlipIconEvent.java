/*
 * Flips the current sticker when the finger lifts off the icon, then redraws the view.
 */
package unnamed;

import android.view.MotionEvent;

import frame.studio.indianarmy.sticker.ArmyStickerView;

public class FlipIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(ArmyStickerView view, MotionEvent event) {
        // An icon can only be active while a sticker is current, because iconAt returns null
        // otherwise.
        view.getCurrentSticker().flip();
        view.invalidate();
    }
}
