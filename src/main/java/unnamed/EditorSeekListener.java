package unnamed;

import android.widget.SeekBar;

import frame.studio.indianarmy.activity.Activity_Editor_Army;

/**
 * A slider of the text tools: its progress goes to the selected text sticker, which is laid out
 * and drawn again. With no text sticker selected the stickers are left alone.
 */
public class EditorSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Activity_Editor_Army editor;

    public EditorSeekListener(Activity_Editor_Army editor) {
        this.editor = editor;
    }

    /**
     * Does nothing here; subclasses set their property on the sticker. It runs before resizeText,
     * so the layout uses the new value.
     */
    public void apply(TextSticker sticker, int progress) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no text sticker current, the progress is dropped, unless a subclass has stored it
        // before calling super.
        if (editor.stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) editor.stickerView.getCurrentSticker();
            apply(sticker, progress);
            sticker.resizeText();
            editor.stickerView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
