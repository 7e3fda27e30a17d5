/*
 * Sets a text sticker's padding straight from the seek bar's progress, in pixels.
 */
package unnamed;

import frame.studio.indianarmy.activity.Activity_Editor_Army;

public class TextPaddingSeekListener extends EditorSeekListener {
    public TextPaddingSeekListener(Activity_Editor_Army editor) {
        super(editor);
    }

    @Override
    public void apply(TextSticker sticker, int progress) {
        // Its width and height include this padding only after the next resizeText.
        sticker.padding = progress;
    }
}
