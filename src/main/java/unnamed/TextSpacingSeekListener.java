/*
 * Sets a text sticker's letter spacing in ems from the seek bar's progress.
 */
package unnamed;

import frame.studio.indianarmy.activity.Activity_Editor_Army;

public class TextSpacingSeekListener extends EditorSeekListener {
    public TextSpacingSeekListener(Activity_Editor_Army editor) {
        super(editor);
    }

    @Override
    public void apply(TextSticker sticker, int progress) {
        // Progress 5 gives 0.05 em; both paints change so the stroke stays lined up with the text.
        sticker.textPaint.setLetterSpacing(progress / 100f);
        sticker.strokePaint.setLetterSpacing(progress / 100f);
    }
}
