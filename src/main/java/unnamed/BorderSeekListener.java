/*
 * Turns the slider into the text outline width, half the progress, stored on the editor and then
 * applied to the selected text sticker's stroke paint.
 */
package unnamed;

import android.widget.SeekBar;

import frame.studio.indianarmy.activity.Activity_Editor_Army;

public class BorderSeekListener extends EditorSeekListener {
    public BorderSeekListener(Activity_Editor_Army editor) {
        super(editor);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Set before super because super calls apply, which reads it. Example: progress 9 gives
        // 4.5 px, kept even when no text sticker is selected.
        editor.strokeWidth = progress / 2f;
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void apply(TextSticker sticker, int progress) {
        sticker.strokePaint.setStrokeWidth(editor.strokeWidth);
    }
}
