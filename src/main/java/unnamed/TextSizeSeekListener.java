/*
 * Sets a text sticker's size in sp from the seek bar's progress.
 */
package unnamed;

import frame.studio.indianarmy.activity.Activity_Editor_Army;

public class TextSizeSeekListener extends EditorSeekListener {
    public TextSizeSeekListener(Activity_Editor_Army editor) {
        super(editor);
    }

    @Override
    public void apply(TextSticker sticker, int progress) {
        // Progress 20 gives 20 sp on both paints; the layout changes only on resizeText.
        sticker.setTextSize(progress);
    }
}
