package unnamed;

import android.widget.SeekBar;

import frame.studio.indianarmy.activity.Activity_Editor_Army;

/**
 * Sets the shadow's radius and offsets, kept for the next shadow colour, and gives the selected
 * text sticker that shadow in its present colour.
 */
public class ShadowSeekListener extends EditorSeekListener {
    public ShadowSeekListener(Activity_Editor_Army editor) {
        super(editor);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Radius 0 would remove the shadow layer, so the radius is never below 1. Example:
        // progress 30 gives radius 11 and offsets 6.
        editor.shadowRadius = 1 + progress / 3;
        editor.shadowDx = progress / 5;
        editor.shadowDy = progress / 5;
        // Set before the superclass call, because apply reads these fields rather than the
        // progress.
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void apply(TextSticker sticker, int progress) {
        // Keeps the colour already on the text paint, so only the geometry changes. The stroke
        // gets the same colour.
        int color = sticker.textPaint.getShadowLayerColor();
        sticker.textPaint.setShadowLayer(editor.shadowRadius, editor.shadowDx, editor.shadowDy, color);
        sticker.strokePaint.setShadowLayer(editor.shadowRadius, editor.shadowDx, editor.shadowDy, color);
    }
}
